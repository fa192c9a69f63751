/*
 * Confirms logout from the settings dialog: it logs the user out through the application object,
 * then opens AccesoActivity with the back stack cleared.
 */
package app.ui.personalizar;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.LoadingView;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final PersonalizarFragment fragment;
    public LogoutClickListener(PersonalizarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GeltGiroApp.getInstance().logout();

        // If the fragment is already detached, the logout still happens but no navigation follows.
        final FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            LoadingView.AppUtils.navigateToActivityClearStack(activity, AccesoActivity.class, null, 2);
        }
    }
}
