/*
 * Handles clicks in the navigation drawer header by action code, with target cast to MainActivity
 * on each click. Both cases first schedule the drawer to close and then start another activity: 0
 * starts the account-creation screen and 1 starts the edit-data screen. These codes match what
 * MainActivity.onResume passes for the no-user header and the signed-in header.
 */
package com.telvanex.giro.ui.screen.main;

import app.base.LoadingView.AppUtils;

import android.view.View;

import com.telvanex.giro.ui.screen.crearcuenta.CrearCuentaActivity;
import com.telvanex.giro.ui.screen.editarmisdatos.EditarMisDatosActivity;

public final class HeaderClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public HeaderClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public void onClick(final View v) {
        switch (action) {
            case 0: {
                ((MainActivity) target).closeDrawer();
                AppUtils.navigateToActivityDefault((MainActivity) target, CrearCuentaActivity.class, null, 2);
            }
            break;
            case 1: {
                ((MainActivity) target).closeDrawer();
                AppUtils.navigateToActivityDefault((MainActivity) target, EditarMisDatosActivity.class, null, 2);
            }
            break;
            default:
                // Other codes raise a NullPointerException on click.
                throw null;
        }
    }
}
