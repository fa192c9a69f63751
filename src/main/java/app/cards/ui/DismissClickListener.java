package app.cards.ui;

import android.view.View;

import app.dialog.BaseDialog;

/**
 * Only dismisses the dialog, with the same flags DeleteCardClickListener uses.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public DismissClickListener(BaseDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
