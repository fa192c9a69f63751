/*
 * Shows one result screen whose icon, texts and extra controls depend on an integer mode from the
 * launching intent, then sends the user on when btnAction is tapped. onCreate reads the "mode" and
 * "action_destination" extras, fills the layout through updateView and binds btnAction to
 * showNext. Mode 2 also reveals a password prompt whose button opens a dialog leading to
 * ConfigurarContrasennaActivity.
 */
package com.telvanex.giro.ui.screen.informacion;

import app.dialog.BaseDialog;
import app.base.LoadingView.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.giro.R;
import com.telvanex.giro.ui.base.BaseActivity;
import com.telvanex.giro.ui.screen.configurarcontrasenna.ConfigurarContrasennaActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.valoracion.ValoracionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InformacionActivity extends BaseActivity {

    /**
     * Copy of the "mode" extra taken in onCreate; setMode only stores a value and does not redraw
     * the screen.
     */
    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 4 is the only variant that replaces the icon. btnAction is relabelled as a retry, but
     * where it leads still comes from action_destination, not from the mode.
     */
    private final void crearCardKO() {
        ((ImageView) findViewById(R.id.ivIcon)).setImageResource(R.drawable.ic_bad);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.info_add_card_ko_title);
        ((TextView) findViewById(R.id.tvSubtitle)).setText(R.string.info_add_card_ko_subtitle);
        Button btnAction = (Button) findViewById(R.id.btnAction);
        Intrinsics.checkNotNullExpressionValue(btnAction, "btnAction");
        btnAction.setText(getString(R.string.btn_action_volver_intentar));
    }

    /**
     * Mode 3 keeps the layout's default icon; only the texts and the button label change.
     */
    private final void crearCardOK() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.info_add_card_ok_title);
        ((TextView) findViewById(R.id.tvSubtitle)).setText(R.string.info_add_card_ok_subtitle);
        Button btnAction = (Button) findViewById(R.id.btnAction);
        Intrinsics.checkNotNullExpressionValue(btnAction, "btnAction");
        btnAction.setText(getString(R.string.btn_action_ver_tarjetas));
    }

    private final void crearCuenta() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.info_transaccion_ok_title);
        ((TextView) findViewById(R.id.tvSubtitle)).setText(R.string.info_transaccion_ok_subtitle);
        ((TextView) findViewById(R.id.tvExtra)).setText(R.string.info_transaccion_ok_extra);
    }

    /**
     * Mode 2 uses the same texts as crearCuenta, then makes the password hint and button visible
     * and wires the button to showDialogContrasenna.
     */
    private final void crearCuentaNoUser() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.info_transaccion_ok_title);
        ((TextView) findViewById(R.id.tvSubtitle)).setText(R.string.info_transaccion_ok_subtitle);
        ((TextView) findViewById(R.id.tvExtra)).setText(R.string.info_transaccion_ok_extra);
        TextView tvExtraContrasenna = (TextView) findViewById(R.id.tvExtraContrasenna);
        // checkNotNullExpressionValue throws a NullPointerException naming the view when the id is
        // not found in the inflated layout.
        Intrinsics.checkNotNullExpressionValue(tvExtraContrasenna, "tvExtraContrasenna");
        AppUtils.setVisible(tvExtraContrasenna);
        Button btnContrasenna = (Button) findViewById(R.id.btnContrasenna);
        Intrinsics.checkNotNullExpressionValue(btnContrasenna, "btnContrasenna");
        AppUtils.setVisible(btnContrasenna);
        ((Button) findViewById(R.id.btnContrasenna)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showDialogContrasenna();
            }
        });
    }

    private final void mensajeSoporteOK() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.info_mensaje_soporte_ok_title);
        ((TextView) findViewById(R.id.tvSubtitle)).setText(R.string.info_mensaje_soporte_ok_subtitle);
    }

    private final void showDialogContrasenna() {
        final BaseDialog dialog = new BaseDialog();
        String title = getString(R.string.dialog_crear_contrasenna_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_crear_contrasenna_title)");
        dialog.setTitle(title);
        String description = getString(R.string.dialog_crear_contrasenna_info);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.dialog_crear_contrasenna_info)");
        dialog.setDescription(description);
        String confirmText = getString(R.string.btn_action_crear);
        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.btn_action_crear)");
        dialog.setConfirmText(confirmText);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismissed before navigating, so the dialog is no longer showing over this
                // activity.
                dialog.dismiss();
                AppUtils.navigateToActivityDefault(InformacionActivity.this, ConfigurarContrasennaActivity.class, null, 2);
            }
        });
        dialog.showClose = true;
        dialog.show(getSupportFragmentManager(), "dialogcontrasenna");
    }

    /**
     * 0 goes to MainActivity through the clear-top helper, 1 opens ValoracionActivity, and
     * anything else finishes this screen. onCreate defaults the extra to 0, so an intent without
     * it leads to MainActivity. The argument arrives autoboxed from an int, so the null checks
     * never fail on that path.
     */
    private final void showNext(Integer destination) {
        if (destination != null && destination.intValue() == 0) {
            AppUtils.navigateToActivityClearTop(this, MainActivity.class, null, 2);
        } else if (destination != null && destination.intValue() == 1) {
            AppUtils.navigateToActivityDefault(this, ValoracionActivity.class, null, 2);
        } else {
            finish();
        }
    }

    /**
     * 1 calls crearCuenta, 2 crearCuentaNoUser, 3 crearCardOK, 4 crearCardKO and 5
     * mensajeSoporteOK; any other value leaves the layout as inflated. Example: i = 4 passes the
     * != 2 and != 3 tests, fails != 4, and lands in crearCardKO.
     */
    private final void updateView(int i) {
        if (i == 1) {
            crearCuenta();
        } else if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i == 5) {
                        mensajeSoporteOK();
                    }
                } else {
                    crearCardKO();
                }
            } else {
                crearCardOK();
            }
        } else {
            crearCuentaNoUser();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_informacion);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(getResources().getColor(R.color.colorBackground, getTheme()));
        }
        ImageView btnBarBack = (ImageView) findViewById(R.id.btnBarBack);
        Intrinsics.checkNotNullExpressionValue(btnBarBack, "btnBarBack");
        AppUtils.setInvisible(btnBarBack);
        int intExtra = getIntent().getIntExtra("mode", 0);
        mode = intExtra;
        // finish() only requests the close, so for mode 0 the code below still runs and binds the
        // button.
        if (intExtra != 0) {
            updateView(intExtra);
        } else {
            finish();
        }
        // Read once and captured, so the button always uses the value present when the screen was
        // created.
        final int actionDestination = getIntent().getIntExtra("action_destination", 0);
        ((Button) findViewById(R.id.btnAction)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showNext(actionDestination);
            }
        });
    }
}
