/*
 * A plain View that stores toggle state in public fields: mode, index, a checked flag, an enabled
 * flag and an OnToggledListener. Each setter only assigns its field; none calls the listener,
 * redraws or changes View's own state.
 */
package app.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;

public class ToggleView extends View {

    public int mode;

    public int index;

    public boolean checked;

    public boolean enabled;

    public OnToggledListener toggledListener;

    public ToggleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isEnabled() {
        // This returns the own field, not View's built-in enabled state, because setEnabled below
        // does not call super.
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // View's internal enabled flag is left unchanged, so touch handling based on it does not
        // follow this value.
        this.enabled = enabled;
    }

    public void setOn(boolean checked) {
        this.checked = checked;
    }

    public void setOnToggledListener(OnToggledListener toggledListener) {
        // Stored only; setOn does not notify it.
        this.toggledListener = toggledListener;
    }
}
