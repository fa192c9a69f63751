/*
 * Closes the dialog it was built with when clicked; it serves as the accept action of the email
 * confirmation dialog.
 */
package com.telvanex.giro.ui.screen.detalleenvio;

import app.dialog.BaseDialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public DismissClickListener(BaseDialog baseDialog) {
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
