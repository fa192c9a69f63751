package app.tools.view.text;

import android.widget.EditText;

import java.util.Objects;

/**
 * Reads the text typed in a field; name labels the field when it is missing.
 */
public final class InputUtils {
    public static String getText(EditText editText, String name) {
        Objects.requireNonNull(editText, name);
        return editText.getText().toString();
    }
}
