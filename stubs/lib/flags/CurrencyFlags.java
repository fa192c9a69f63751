// Stand-in for lib.flags.CurrencyFlags: the flag drawable for a currency, taken from the country
// whose ISO 3166 code starts the ISO 4217 code (USD -> us, EUR -> eu). The app's own drawable
// "flag_<iso2>" wins; otherwise the country code picker library's flag for that country; otherwise
// the app's "flag_default"; 0 when none of these exists.
package lib.flags;

import android.content.Context;
import android.content.res.Resources;

import com.hbb20.CCPCountry;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CurrencyFlags {
    private static Map<String, Integer> pickerFlags;

    private CurrencyFlags() {
    }

    public static int flagFor(String currencyCode, Context context) {
        Resources resources = context.getResources();
        String iso2 = currencyCode.length() >= 2 ? currencyCode.substring(0, 2).toLowerCase(Locale.ROOT) : "";
        int id = resources.getIdentifier("flag_" + iso2, "drawable", context.getPackageName());
        if (id == 0) {
            Integer pickerFlag = pickerFlags().get(iso2);
            id = pickerFlag != null ? pickerFlag
                    : resources.getIdentifier("flag_default", "drawable", context.getPackageName());
        }
        return id;
    }

    private static synchronized Map<String, Integer> pickerFlags() {
        if (pickerFlags == null) {
            pickerFlags = new HashMap<>();
            for (CCPCountry country : CCPCountry.getLibraryMasterCountriesEnglish()) {
                pickerFlags.put(country.getNameCode().toLowerCase(Locale.ROOT), country.getFlagID());
            }
        }
        return pickerFlags;
    }
}
