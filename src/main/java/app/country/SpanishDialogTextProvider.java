/*
 * Supplies fixed Spanish texts for the country picker dialog: the title, the search hint and the
 * no-results message. Each method ignores both the requested language and the library's default
 * text.
 */
package app.country;

import com.hbb20.CountryCodePicker;

/**
 * Spanish texts of the country picker's dialog.
 */
public final class SpanishDialogTextProvider implements CountryCodePicker.CustomDialogTextProvider {
    @Override
    public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultTitle) {
        return "Selecciona un país";
    }

    @Override
    public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultSearchHintText) {
        return "Buscar...";
    }

    @Override
    public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultNoResultACK) {
        return "Sin resultados";
    }
}
