/*
 * A password-change screen that does its own validation and submission in an inline click handler,
 * for the user id held by the application instance. It sets up the top bar to show a title, with
 * the logo made invisible and the support and close buttons set gone. On save it checks the three
 * fields in order, stops at the first failure and marks that field. When every check passes and a
 * user id is present, it shows the presenter's loading view and builds a request holding MD5 hex
 * digests of both the current and the new password. It then queues an update call for that user
 * id, with a callback built on the presenter; the two ChangePasswordView methods show a closing
 * dialog on success and the error on failure.
 */
package com.telvanex.giro.ui.screen.cambiarcontrasennarojo;

import app.data.DataHandler;
import app.auth.password.ChangePasswordCallback;
import app.auth.password.ChangePasswordPresenter;
import app.auth.password.ChangePasswordView;
import app.base.LoadingView;
import app.dialog.BaseDialog;
import app.api.TransferRepository;

import app.tools.view.text.InputUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.user.UserPasswordM;
import com.telvanex.giro.api.requestmodels.asignarpassword.PasswordRequest;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;
import com.telvanex.giro.ui.base.BaseActivity;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

public final class CambiarContrasenaRojoActivity extends BaseActivity implements ChangePasswordView {
    /**
     * Final and set in the constructor with this activity as its view, so one presenter serves the
     * whole activity instance.
     */
    private final ChangePasswordPresenter presenter;

    /**
     * Fetched by the save handler to show loading and to build the callback.
     */
    public final ChangePasswordPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onCambiarPasswordOK() {
        BaseDialog dialog = new BaseDialog();
        String description = getString(R.string.dialog_cambiar_password_info);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.dialog_cambiar_password_info)");
        dialog.setDescription(description);
        String text = getString(R.string.btn_action_aceptar);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.btn_action_aceptar)");
        dialog.setConfirmText(text);
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.dismiss();
                // finish runs after dismiss, so the screen closes only once the user confirms the
                // success dialog.
                CambiarContrasenaRojoActivity.this.finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialogdefaulterror");
    }

    @Override
    public void onCambiarPasswordKO(com.telvanex.giro.api.models.error.Error error) {
        // The error object is passed whole to the shared error display; nothing is read from it
        // here.
        LoadingView.AppUtils.showErrorWithDefaults(this, error, null, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_contrasena_rojo);
        // Top bar setup: the logo is made invisible, the title text is set and the title made
        // visible, and the support and close buttons are set gone.
        ImageView barLogo = (ImageView) this.findViewById(R.id.ivBarLogo);
        Intrinsics.checkNotNullExpressionValue(barLogo, "ivBarLogo");
        LoadingView.AppUtils.setInvisible(barLogo);
        TextView barTitle = (TextView)this.findViewById(R.id.tvBarTitle);
        Intrinsics.checkNotNullExpressionValue(barTitle, "tvBarTitle");
        barTitle.setText(this.getString(R.string.cambiar_contrasenna_title));

        barTitle = (TextView) this.findViewById(R.id.tvBarTitle);
        Intrinsics.checkNotNullExpressionValue(barTitle, "tvBarTitle");
        LoadingView.AppUtils.setVisible(barTitle);
        ImageView barButton = (ImageView) this.findViewById(R.id.btnBarSupport);
        Intrinsics.checkNotNullExpressionValue(barButton, "btnBarSupport");
        LoadingView.AppUtils.setGone(barButton);
        // The same local variable is reused for the close button after the support button has been
        // set gone.
        barButton = (ImageView) this.findViewById(R.id.btnBarClose);
        Intrinsics.checkNotNullExpressionValue(barButton, "btnBarClose");
        LoadingView.AppUtils.setGone(barButton);
        ((Button)this.findViewById(R.id.btnGuardar)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The current and new passwords are read through InputUtils.getText, while the
                // repeat field is a TextInputEditText read with String.valueOf on its text.
                String oldpassword = InputUtils.getText((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtContrasenna), "edtContrasenna");
                String password = InputUtils.getText((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna), "edtNuevaContrasenna");
                TextInputEditText repeatField = (TextInputEditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtRepetirContrasenna);
                Intrinsics.checkNotNullExpressionValue(repeatField, "edtRepetirContrasenna");
                String confirmacioncontra = String.valueOf(repeatField.getText());
                // Checks run in a fixed order and the first failure stops the rest: empty current,
                // empty new, empty repeat, password rule, then mismatch. For example, an empty
                // current password flags only that field, even if the other two differ.
                boolean isEmpty = oldpassword.length() == 0;
                if (isEmpty) {
                    EditText oldPasswordField = (EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtContrasenna);
                    Intrinsics.checkNotNullExpressionValue(oldPasswordField, "edtContrasenna");
                    String requiredError = CambiarContrasenaRojoActivity.this.getString(R.string.error_text_requerido);
                    oldPasswordField.setError(requiredError);
                    ((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtContrasenna)).requestFocus();
                } else {
                    isEmpty = password.length() == 0;
                    if (isEmpty) {
                        ((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna))
                                .setError(CambiarContrasenaRojoActivity.this.getString(R.string.error_text_requerido), null);
                        ((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna)).requestFocus();
                    } else {
                        // Once the repeat field is non-empty, the new password must have at least
                        // one lowercase letter, one uppercase letter and one digit, with six or
                        // more characters in all: "abc123" fails for lack of an uppercase letter,
                        // and "Abc123" passes.
                        isEmpty = confirmacioncontra.length() == 0;
                        if (isEmpty) {
                            ((TextInputEditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtRepetirContrasenna))
                                    .setError(CambiarContrasenaRojoActivity.this.getString(R.string.error_text_requerido), null);
                            ((TextInputEditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtRepetirContrasenna)).requestFocus();
                        } else if (!Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{6,}$").matcher(password).matches()) {
                            ((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna))
                                    .setError(CambiarContrasenaRojoActivity.this.getString(R.string.password_rules), null);
                            ((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna)).requestFocus();
                        } else if (!password.equals(confirmacioncontra)) {
                            // A mismatch shows a message rather than a field error. Both
                            // new-password fields are cleared so they are typed again together,
                            // and focus goes back to the new-password field.
                            CambiarContrasenaRojoActivity activity = CambiarContrasenaRojoActivity.this;
                            LoadingView.AppUtils.showStringErrorWithDefaults(activity, activity.getString(R.string.error_password_not_equals), null, 2, null);
                            EditText newPasswordField = (EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna);
                            Intrinsics.checkNotNullExpressionValue(newPasswordField, "edtNuevaContrasenna");
                            newPasswordField.setText(null);
                            EditText repeatPasswordField = (TextInputEditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtRepetirContrasenna);
                            Intrinsics.checkNotNullExpressionValue(repeatPasswordField, "edtRepetirContrasenna");
                            repeatPasswordField.setText(null);
                            ((EditText) CambiarContrasenaRojoActivity.this.findViewById(R.id.edtNuevaContrasenna)).requestFocus();
                        } else {
                            // The request is built only when the application instance holds a user
                            // id; with a null id the click ends here with no request, no loading
                            // view and no message.
                            String userId = GeltGiroApp.getInstance().userId;
                            if (userId != null) {
                                // requireNonNull throws before anything is sent if no presenter is
                                // returned.
                                ChangePasswordPresenter presenter = CambiarContrasenaRojoActivity.this.getPresenter();
                                Objects.requireNonNull(presenter);
                                LoadingView loadingView = presenter.view;
                                if (loadingView != null) {
                                    // The loading view is shown before the request is built, and
                                    // only when the presenter holds a view.
                                    loadingView.showLoading();
                                }
                                TransferRepository repository = presenter.apiRepository;
                                ChangePasswordCallback callback = new ChangePasswordCallback(presenter);
                                // Throws here, before the request is built, if the presenter has
                                // no repository.
                                Objects.requireNonNull(repository);
                                PasswordRequest request = new PasswordRequest();
                                request.setUser(new UserPasswordM());
                                UserPasswordM oldPasswordModel = request.getUser();
                                // Holds the new password's digest once it is computed; if hashing
                                // throws, it keeps the value given here.
                                String hashedPassword = "";
                                // both passwords travel as lowercase hex MD5 digests
                                if (oldPasswordModel != null) {
                                    // Both passwords are hashed the same way: MD5 over the bytes
                                    // in the platform default charset, with the 16 digest bytes
                                    // written as 32 lowercase hex characters.
                                    String hashedOldPassword;
                                    try {
                                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                                        md5.update(oldpassword.getBytes());
                                        byte[] digest = md5.digest();
                                        StringBuilder builder = new StringBuilder();
                                        for (byte value : digest) {
                                            // value & 0xff turns the signed byte into 0..255, so
                                            // byte -1 gives "ff". Byte 10 gives "a", which the
                                            // loop pads to "0a" to keep two characters per byte.
                                            String hex = Integer.toHexString(value & 0xff);
                                            while (hex.length() < 2) {
                                                hex = "0" + hex;
                                            }
                                            builder.append(hex);
                                        }
                                        hashedOldPassword = builder.toString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // On failure the stack trace is printed and the current
                                        // password is set to the empty string; the request is
                                        // still built and sent.
                                        hashedOldPassword = "";
                                    }
                                    oldPasswordModel.setOldPassword(hashedOldPassword);
                                }
                                UserPasswordM newPasswordModel = request.getUser();
                                if (newPasswordModel != null) {
                                    try {
                                        MessageDigest md5 = MessageDigest.getInstance("MD5");
                                        // The same digest steps run again, this time on the new
                                        // password.
                                        md5.update(password.getBytes());
                                        byte[] digest = md5.digest();
                                        StringBuilder builder = new StringBuilder();
                                        for (byte value : digest) {
                                            String hex = Integer.toHexString(value & 0xff);
                                            while (hex.length() < 2) {
                                                hex = "0" + hex;
                                            }
                                            builder.append(hex);
                                        }
                                        hashedPassword = builder.toString();
                                    } catch (Exception e) {
                                        // On failure the stack trace is printed, and
                                        // hashedPassword keeps the value given at its declaration.
                                        e.printStackTrace();
                                    }
                                    newPasswordModel.setPassword(hashedPassword);
                                }
                                // The request is wrapped in BaseRequest and then RequestGenerator
                                // before BodyGenerator turns it into the HTTP body.
                                RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
                                DataHandler dataHandler = DataHandler.instance;
                                Intrinsics.checkNotNullExpressionValue(dataHandler, "DataHandler.getInstance()");
                                // The call goes to updatePassword with the user id and the body,
                                // and is queued with the callback; its result is delivered to that
                                // callback, not returned here.
                                dataHandler.userService.updatePassword(userId, body).enqueue(callback);
                            }
                        }
                    }
                }
            }
        }));
    }

    /**
     * The presenter is created here, so it exists before onCreate wires the save button that reads
     * it.
     */
    public CambiarContrasenaRojoActivity() {
        this.presenter = new ChangePasswordPresenter(this);
    }
}
