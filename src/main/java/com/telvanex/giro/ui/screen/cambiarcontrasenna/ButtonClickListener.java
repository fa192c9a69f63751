/*
 * Handles the clicks of the password-change screen and picks its work from an action code fixed at
 * construction: code 0 goes back, and code 1 validates the three password fields and submits the
 * change. Validation reads the current, new and repeated passwords straight from the activity's
 * views. It stops at the first failing check and puts an error and focus on that field. When every
 * check passes, it shows the presenter's loading view and builds a password request holding the
 * typed current password and an MD5 hex digest of the new one. It then queues the request through
 * the shared data handler's user service, with a retry callback built on the same presenter.
 */
package com.telvanex.giro.ui.screen.cambiarcontrasenna;

import app.data.DataHandler;
import app.auth.password.ChangePasswordPresenter;
import app.auth.password.ChangePasswordRetryCallback;
import app.base.LoadingView;
import app.api.TransferRepository;

import android.view.View;
import android.widget.EditText;

import com.telvanex.giro.R;
import com.telvanex.giro.api.models.user.UserPasswordM;
import com.telvanex.giro.api.requestmodels.asignarpassword.PasswordRequest;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

/**
 * One class serves both the close button and the save button; the two are told apart only by the
 * action code given at construction.
 */
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to CambiarContrasennaActivity at every use, so any other target type
     * fails with a ClassCastException only when a button is clicked.
     */
    public final Object activity;
    /**
     * 0 means go back and 1 means validate and submit; any other value makes onClick throw a
     * NullPointerException.
     */
    public final int action;

    @Override
    public final void onClick(View it) {
        String confirmacioncontra;
        String password;
        ChangePasswordPresenter presenter;
        String oldPassword;
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            } else {
                oldPassword = ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtContrasenna)).getText().toString();
                password = ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna)).getText().toString();
                confirmacioncontra = ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtRepetirContrasenna)).getText().toString();
                // Checks run in a fixed order and the first failure wins: empty current, empty
                // new, empty repeat, password rule, then mismatch. For example, an empty current
                // password with a valid new one flags only the current field.
                if(oldPassword.length() == 0) {
                    ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtContrasenna)).setError (((CambiarContrasennaActivity) this.activity).getString(R.string.error_text_requerido));
                    ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtContrasenna)).requestFocus();
                } else if (password.length() == 0) {
                    ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna)).setError(((CambiarContrasennaActivity) this.activity).getString(R.string.error_text_requerido), null);
                    ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna)).requestFocus();
                } else if (confirmacioncontra.length() == 0) {
                    ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtRepetirContrasenna)).setError(((CambiarContrasennaActivity) this.activity).getString(R.string.error_text_requerido), null);
                    ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtRepetirContrasenna)).requestFocus();
                } else {
                    // The rule needs at least one lowercase letter, one uppercase letter and one
                    // digit, with six or more characters in all: "abc123" fails for lack of an
                    // uppercase letter, and "Abc123" passes.
                    if (!(Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{6,}$").matcher(password).matches())) {
                        ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna)).setError(((CambiarContrasennaActivity) this.activity).getString(R.string.password_rules), null);
                        ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna)).requestFocus();
                    } else if (!password.equals(confirmacioncontra)) {
                        // A mismatch shows a message rather than a field error. Both new-password
                        // fields are then cleared so the user types them again together, and focus
                        // goes back to the new-password field.
                        CambiarContrasennaActivity target = (CambiarContrasennaActivity) this.activity;
                        LoadingView.AppUtils.showStringErrorWithDefaults(target, target.getString(R.string.error_password_not_equals), null, 2, null);
                        EditText field = (EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna);
                        Intrinsics.checkNotNullExpressionValue(field, "edtNuevaContrasenna");
                        field.setText((CharSequence) null);
                        field = (EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtRepetirContrasenna);
                        Intrinsics.checkNotNullExpressionValue(field, "edtRepetirContrasenna");
                        field.setText((CharSequence) null);
                        ((EditText) ((CambiarContrasennaActivity) this.activity).findViewById(R.id.edtNuevaContrasenna)).requestFocus();
                    } else {
                        // requireNonNull throws before anything is sent if the activity returns no
                        // presenter.
                        presenter = ((CambiarContrasennaActivity) this.activity).getPresenter();
                        Objects.requireNonNull(presenter);
                        LoadingView loadingView = presenter.view;
                        if (loadingView != null) {
                            // The loading view is shown before the request is built, and only when
                            // the presenter holds a view.
                            loadingView.showLoading();
                        }
                        TransferRepository repository = presenter.apiRepository;
                        ChangePasswordRetryCallback callback = new ChangePasswordRetryCallback(presenter);
                        // Throws here, before the request is built, if the presenter has no
                        // repository.
                        Objects.requireNonNull(repository);
                        PasswordRequest request = new PasswordRequest();
                        request.setUser(new UserPasswordM());
                        UserPasswordM oldPasswordModel = request.getUser();
                        if (oldPasswordModel != null) {
                            // The current password is stored as typed, without hashing.
                            oldPasswordModel.setOldPassword(oldPassword);
                        }
                        UserPasswordM newPasswordModel = request.getUser();
                        if (newPasswordModel != null) {
                            // the new password travels as a lowercase hex MD5 digest
                            String hashedPassword = "";
                            try {
                                // MD5 over the new password's bytes in the platform default
                                // charset; the 16 digest bytes become 32 lowercase hex characters.
                                MessageDigest md5 = MessageDigest.getInstance("MD5");
                                md5.update(password.getBytes());
                                byte[] digest = md5.digest();
                                StringBuilder builder = new StringBuilder();
                                for (byte value : digest) {
                                    // value & 0xff turns the signed byte into 0..255, so byte -1
                                    // gives "ff" rather than a negative number. Byte 10 gives "a",
                                    // which the loop pads to "0a" to keep two characters per byte.
                                    String hex = Integer.toHexString(value & 0xff);
                                    while (hex.length() < 2) {
                                        hex = "0" + hex;
                                    }
                                    builder.append(hex);
                                }
                                hashedPassword = builder.toString();
                            } catch (Exception e) {
                                // On failure the stack trace is printed and the password keeps the
                                // value it was given before the try.
                                e.printStackTrace();
                            }
                            newPasswordModel.setPassword(hashedPassword);
                        }
                        // The request is wrapped in BaseRequest and then RequestGenerator before
                        // BodyGenerator turns it into the HTTP body.
                        RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
                        DataHandler dataHandler = DataHandler.instance;
                        Intrinsics.checkNotNullExpressionValue(dataHandler, "DataHandler.getInstance()");
                        // The call goes to recoverPassword and is queued with the retry callback;
                        // its result is delivered to that callback, not returned here.
                        dataHandler.userService.recoverPassword(body).enqueue(callback);
                    }
                }
            }
        } else {
            ((CambiarContrasennaActivity) this.activity).onBackPressed();
        }

    }

    /**
     * Only stores the code and the target; neither is checked until a click arrives.
     */
    public ButtonClickListener(int action, Object targetActivity) {
        this.action = action;
        this.activity = targetActivity;
    }
}
