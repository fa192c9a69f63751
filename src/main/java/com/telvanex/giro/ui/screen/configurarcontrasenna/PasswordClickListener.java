/*
 * Handles clicks on the password screen, with the action code given at construction choosing the
 * behaviour. Saving reads both fields and checks, in order, that each is non-empty, that the first
 * meets the strength pattern, and that the two match. It stops at the first failure, marking the
 * field or showing a dialog. When the input is valid and a user id is known, it shows loading and
 * hashes the password into the request. It then enqueues the update call with a callback that
 * holds the presenter and the entered password.
 */
package com.telvanex.giro.ui.screen.configurarcontrasenna;

import app.data.DataHandler;
import app.base.LoadingView;
import app.assign.AssignCallback;
import app.assign.AssignPresenter;
import app.assign.AssignView;

import android.view.View;
import android.widget.EditText;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.R;
import com.telvanex.giro.api.models.user.UserPasswordM;
import com.telvanex.giro.api.requestmodels.asignarpassword.PasswordRequest;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import java.security.MessageDigest;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

public final class PasswordClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Declared as Object, but every branch casts it to ConfigurarContrasennaActivity, so any other
     * target fails with ClassCastException on click.
     */
    public final Object target;

    public PasswordClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // Action 0 saves the password, action 1 closes the screen.
    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action == 1) {
                ((ConfigurarContrasennaActivity) this.target).onBackPressed();
            } else {
                // Any action code other than 0 or 1 makes the click throw NullPointerException.
                throw null;
            }
        } else {
            ConfigurarContrasennaActivity activity = (ConfigurarContrasennaActivity) this.target;
            EditText editText = (EditText) activity.findViewById(R.id.edtContrasenna);
            String password = editText.getText().toString();
            EditText editText2 = (EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtReContrasenna);
            String repeatedPassword = editText2.getText().toString();
            // The empty checks run first and show the "required" message, so the strength rule
            // appears only once both fields hold text.
            if (password.length() == 0) {
                ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtContrasenna)).setError(((ConfigurarContrasennaActivity) this.target).getString(R.string.error_text_requerido), null);
                ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtContrasenna)).requestFocus();
            } else if (repeatedPassword.length() == 0) {
                ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtReContrasenna)).setError(((ConfigurarContrasennaActivity) this.target).getString(R.string.error_text_requerido), null);
                ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtReContrasenna)).requestFocus();
            } else {
                // The pattern needs at least one lowercase letter, one uppercase letter, one
                // digit, and six or more characters overall; for example "Abc123" passes, while
                // "abc123" fails for lacking an uppercase letter.
                if (password.length() == 0 || !Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{6,}$").matcher(password).matches()) {
                    ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtContrasenna)).setError(((ConfigurarContrasennaActivity) this.target).getString(R.string.password_rules), null);
                    ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtContrasenna)).requestFocus();
                } else if (!password.equals(repeatedPassword)) {
                    // On a mismatch, both fields are cleared so the user retypes both, and focus
                    // returns to the first field.
                    LoadingView.AppUtils.showStringErrorWithDefaults((ConfigurarContrasennaActivity) this.target, ((ConfigurarContrasennaActivity) this.target).getString(R.string.error_password_not_equals), null, 2, null);
                    EditText editText3 = (EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtContrasenna);
                    editText3.setText((CharSequence) null);
                    EditText editText4 = (EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtReContrasenna);
                    editText4.setText((CharSequence) null);
                    ((EditText) ((ConfigurarContrasennaActivity) this.target).findViewById(R.id.edtContrasenna)).requestFocus();
                } else {
                    String userId = GeltGiroApp.getInstance().userId;
                    // With no user id nothing more happens: no loading indicator and no request.
                    if (userId != null) {
                        AssignPresenter presenter = ((ConfigurarContrasennaActivity) this.target).getPresenter();
                        AssignView assignView = presenter.view;
                        if (assignView != null) {
                            // Loading is shown through the presenter's view before the request is
                            // built and sent.
                            assignView.showLoading();
                        }
                        // The callback receives the password as typed, not the digest computed
                        // below.
                        AssignCallback callback = new AssignCallback(presenter, password);
                        PasswordRequest request = new PasswordRequest();
                        request.setUser(new UserPasswordM());
                        UserPasswordM userPassword = request.getUser();
                        if (userPassword != null) {
                            // The password is sent as a hex-encoded MD5 digest
                            String hash;
                            try {
                                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                                // getBytes() encodes with the platform default charset, so
                                // passwords with non-ASCII characters hash according to that
                                // encoding.
                                messageDigest.update(password.getBytes());
                                byte[] digest = messageDigest.digest();
                                StringBuilder builder = new StringBuilder();
                                for (int j = 0; j < digest.length; j++) {
                                    String hex;
                                    // Masking with 0xff maps negative bytes to 0–255 (for example
                                    // -1 becomes "ff"). Integer.toHexString drops leading zeros,
                                    // so the loop pads each byte to two digits: 0x0A gives "a" and
                                    // then "0a". A 16-byte MD5 digest therefore yields 32 hex
                                    // characters.
                                    for (hex = Integer.toHexString(digest[j] & 0xff); hex.length() < 2; hex = "0" + hex) {}
                                    builder.append(hex);
                                }
                                hash = builder.toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the digest cannot be computed, the password field is set to
                                // an empty string and the request is still sent.
                                hash = "";
                            }
                            userPassword.setPassword(hash);
                        }
                        // The request is nested in BaseRequest and RequestGenerator before
                        // BodyGenerator turns it into an OkHttp body.
                        RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
                        DataHandler dataHandler = DataHandler.instance;
                        // enqueue sends the call asynchronously, and the callback handles the
                        // response or failure.
                        dataHandler.userService.updateInitPassword(userId, body).enqueue(callback);
                    }
                }
            }
        }
    }
}
