// Stand-in for the currency picker's lib.currency.picker.model.CurrencyComparator: orders currencies
// by code, the text the app's currency spinners show.
package lib.currency.picker.model;

import java.util.Comparator;

public class CurrencyComparator implements Comparator<CurrencyItem> {
    @Override
    public int compare(CurrencyItem a, CurrencyItem b) {
        return a.getCode().compareToIgnoreCase(b.getCode());
    }
}
