package app.helper;

import android.content.Context;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;

/**
 * Country flags, from the country picker's own flag images.
 */
public final class Helper {
    /**
     * The flag of the country with this two-letter code, or 0 when the code is unknown.
     */
    public static int getFlagDrawableId(String iso2, Context context) {
        CCPCountry country = iso2 == null ? null
                : CCPCountry.getCountryForNameCodeFromLibraryMasterList(context, CountryCodePicker.Language.SPANISH, iso2);
        return country != null ? country.getFlagID() : 0;
    }
}
