/*
 * Runs the screen where a user sets a password. The save button and the close icon are wired to
 * PasswordClickListener with actions 0 and 1. That listener validates the input and starts the
 * request through the presenter, and the presenter reports back via onAsignarOK or onAsignarKO. On
 * success, the app-wide emisor gets the password and user id and is persisted, a sign_up event is
 * tagged, and the valoracion screen opens.
 */
package com.telvanex.giro.ui.screen.configurarcontrasenna;

import app.data.SecurePrefs;
import app.base.LoadingView;
import app.assign.AssignPresenter;
import app.assign.AssignView;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.screen.valoracion.ValoracionActivity;

public final class ConfigurarContrasennaActivity extends BaseActivity implements AssignView {
    /**
     * The presenter takes this activity as its view, so its results arrive in onAsignarOK and
     * onAsignarKO; PasswordClickListener reaches it through getPresenter.
     */
    private final AssignPresenter presenter = new AssignPresenter(this);

    public final AssignPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_configurar_contrasenna);
        ((Button) findViewById(R.id.btnGuardar)).setOnClickListener(new PasswordClickListener(0, this));
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(new PasswordClickListener(1, this));
    }

    @Override
    public void onAsignarKO(com.telvanex.giro.api.models.error.Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onAsignarOK(String password) {
        // The application singleton's emisor is read afresh before each step, and each read is
        // null-checked on its own, so a missing emisor skips that step without failing.
        Emisor emisor = GeltGiroApp.getInstance().emisor;
        if (emisor != null) {
            emisor.setPassword(password);
        }
        String userId = GeltGiroApp.getInstance().userId;
        if (userId != null) {
            Emisor emisor2 = GeltGiroApp.getInstance().emisor;
            if (emisor2 != null) {
                emisor2.setId(userId);
            }
            Bundle bundle = new Bundle();
            bundle.putString("item_id", userId);
            // The sign_up event is tagged only when a user id is known.
            tagEvent("sign_up", bundle);
        }
        Emisor emisor3 = GeltGiroApp.getInstance().emisor;
        if (emisor3 != null) {
            // Saving comes after the password and id are set, so the stored emisor carries both.
            SecurePrefs.instance.saveEmisor(emisor3);
        }
        LoadingView.AppUtils.navigateToActivityDefault(this, ValoracionActivity.class, null, 2);
    }
}
