/*
 * Runs the privacy screen, which offers account deletion, terms of use and the privacy policy.
 * Deletion first asks for confirmation in a BaseDialog. Then, if the app holds a user id, it shows
 * loading through the presenter's view and sends deleteUser with a DeleteCallback bound to the
 * presenter. The outcome arrives through the DeleteView methods onDeleteOK and onDeleteKO. The two
 * document items open URLs from string resources through navigateToWebView.
 */
package com.telvanex.giro.ui.screen.privacidad;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.delete.DeleteCallback;
import app.delete.DeletePresenter;
import app.delete.DeleteView;
import app.dialog.BaseDialog;
import app.base.LoadingView.AppUtils;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.screen.intro.IntroActivity;

import app.data.DataHandler;

public final class PrivacidadActivity extends BaseActivity implements DeleteView {

    /**
     * The presenter is built at field initialization with this activity as its view, so it already
     * exists when the confirm listener fetches it through getPresenter.
     */
    private final DeletePresenter presenter = new DeletePresenter(this);

    public final DeletePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacidad);

        // Unlike the menu screens, the logo here goes through setInvisible, while the support and
        // close buttons use setGone.
        AppUtils.setInvisible(findViewById(R.id.ivBarLogo));
        TextView tvPrivacidadTitle = findViewById(R.id.tvBarTitle);
        tvPrivacidadTitle.setText(getString(R.string.personalizar_item_privacidad));
        AppUtils.setVisible(tvPrivacidadTitle);
        AppUtils.setGone(findViewById(R.id.btnBarSupport));
        AppUtils.setGone(findViewById(R.id.btnBarClose));

        final TextView tvEliminarCuenta = findViewById(R.id.itemEliminar);
        tvEliminarCuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eliminarCuenta();
            }
        });

        final TextView tvCondicionesUso = findViewById(R.id.itemCondiciones);
        tvCondicionesUso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlTerminos = getString(R.string.url_terminos);
                AppUtils.navigateToWebView(PrivacidadActivity.this, urlTerminos);
            }
        });

        final TextView tvPolitica = findViewById(R.id.itemPrivacidad);
        tvPolitica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlPolitica = getString(R.string.url_politica);
                AppUtils.navigateToWebView(PrivacidadActivity.this, urlPolitica);
            }
        });
    }

    final void eliminarCuenta() {
        final BaseDialog dialog = new BaseDialog();
        dialog.setTitle(getString(R.string.dialog_eliminar_cuenta_titulo));
        dialog.setDescription(getString(R.string.dialog_eliminar_cuenta_descripcion));
        dialog.setConfirmText(getString(R.string.btn_action_eliminar_cuenta));
        // The close button and the cancelable dialog let the user back out. Only the confirm
        // button starts deletion, and the dialog is dismissed before the request is made.
        dialog.showClose = true;
        dialog.setCancelable(true);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String userId = GeltGiroApp.getInstance().userId;
                // With no user id the dialog just closes, so no loading is shown and no request is
                // sent.
                if (userId != null) {
                    DeletePresenter presenter = PrivacidadActivity.this.getPresenter();
                    // The presenter's view is null-checked before showLoading rather than assumed
                    // to be this activity.
                    DeleteView view = presenter.view;
                    if (view != null) {
                        view.showLoading();
                    }
                    // The callback reports the result back to the presenter
                    DeleteCallback callback = new DeleteCallback(presenter);
                    DataHandler.getInstance().userService.deleteUser(userId).enqueue(callback);
                }
            }
        });

        dialog.show(getSupportFragmentManager(), "dialogsesion");
    }

    @Override
    public void onDeleteOK() {
        // The session is cleared before navigating, so IntroActivity starts without the deleted
        // user, and finish also closes this screen.
        GeltGiroApp.getInstance().clearSession();
        AppUtils.navigateToActivityClearStack(this, IntroActivity.class, null, 2);
        finish();
    }

    @Override
    public void onDeleteKO(com.telvanex.giro.api.models.error.Error error) {
        // On failure this screen stays open, and because its listener is still set, the delete
        // item can be used again.
        AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }
}
