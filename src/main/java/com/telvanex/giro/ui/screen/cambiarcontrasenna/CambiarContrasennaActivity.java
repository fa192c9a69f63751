/*
 * Screen for changing the password: it wires its close and save buttons to ButtonClickListener
 * with codes 0 and 1, and starts a helper view with a single help text. The presenter is created
 * with this activity as its view. On success a dialog is shown whose confirm button dismisses it
 * and closes the screen; on failure the error object is shown.
 */
package com.telvanex.giro.ui.screen.cambiarcontrasenna;

import app.auth.password.ChangePasswordPresenter;
import app.auth.password.ChangePasswordView;
import app.base.LoadingView;
import app.dialog.BaseDialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.customs_views.asistente.AsistenteStartView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class CambiarContrasennaActivity extends BaseActivity implements ChangePasswordView {
    /**
     * Built at field initialisation with this activity, before onCreate runs, so it already exists
     * when the save listener fetches it.
     */
    private final ChangePasswordPresenter presenter = new ChangePasswordPresenter(this);

    /**
     * Read by ButtonClickListener on a save click to show loading and send the request.
     */
    public final ChangePasswordPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCambiarPasswordOK() {
        BaseDialog dialog = new BaseDialog();
        String description = this.getString(R.string.dialog_cambiar_password_info);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.dialog_cambiar_password_info)");
        dialog.setDescription(description);
        String text = this.getString(R.string.btn_action_aceptar);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.btn_action_aceptar)");
        dialog.setConfirmText(text);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.dismiss();
                // finish runs after dismiss, so the screen closes only once the user confirms the
                // success dialog.
                CambiarContrasennaActivity.this.finish();
            }
        });
        dialog.show(this.getSupportFragmentManager(), "dialogdefaulterror");
    }

    @Override
    public void onCambiarPasswordKO(com.telvanex.giro.api.models.error.Error error) {
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_contrasenna);
        Window window = this.getWindow();
        if (window != null) {
            // The status bar takes the background colour resolved against the current theme; this
            // step is skipped when there is no window.
            window.setStatusBarColor(this.getResources().getColor(R.color.colorBackground, this.getTheme()));
        }

        ImageView closeButton = (ImageView) this.findViewById(R.id.btnBarClose);
        // Code 0 makes the listener call onBackPressed; code 1 on the save button runs validation
        // and submission.
        closeButton.setOnClickListener(new ButtonClickListener(0, this));
        ((Button) this.findViewById(R.id.btnGuardar)).setOnClickListener(new ButtonClickListener(1, this));
        ((AsistenteStartView) this.findViewById(R.id.asistenteView)).setImagen(R.drawable.ic_chica_pregunta);
        AsistenteStartView asistenteView = (AsistenteStartView) this.findViewById(R.id.asistenteView);
        // singletonList gives exactly one help text. The image and the texts are set before
        // showLayout and startSequence are called.
        List<String> textos = Collections.singletonList(this.getString(R.string.recuperar_contrasenna_ayuda4));
        Intrinsics.checkNotNullExpressionValue(textos, "java.util.Collections.singletonList(element)");
        asistenteView.setTextos(textos);
        ((AsistenteStartView) this.findViewById(R.id.asistenteView)).showLayout();
        ((AsistenteStartView) this.findViewById(R.id.asistenteView)).startSequence();
    }
}
