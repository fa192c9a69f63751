// Stand-in for the currency picker's lib.currency.picker.model.CurrencyItem: one currency (ISO 4217
// code, display name, symbol, flag drawable id), and the lookup of a country's currency.
package lib.currency.picker.model;

import android.content.Context;

import java.util.Currency;
import java.util.Locale;

import lib.flags.CurrencyFlags;

public class CurrencyItem {
    private final String code;
    private final String name;
    private final String symbol;
    private final int flag;

    public CurrencyItem(String code, String name, String symbol, int flag) {
        this.code = code;
        this.name = name;
        this.symbol = symbol;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    /**
     * The currency used in the country with the given ISO 3166 alpha-2 code, named in the
     * context's language; null for an unknown country or one without a currency.
     */
    public static CurrencyItem find(String countryCode, Context context) {
        Currency currency;
        try {
            currency = Currency.getInstance(new Locale("", countryCode));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (currency == null) {
            return null;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String code = currency.getCurrencyCode();
        return new CurrencyItem(code, currency.getDisplayName(locale), currency.getSymbol(locale),
                CurrencyFlags.flagFor(code, context));
    }
}
