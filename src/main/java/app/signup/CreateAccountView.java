/*
 * Screen contract for sign-up: loading control, success with the new user as an Emisor, and
 * failure with an error.
 */
package app.signup;

import app.base.LoadingView;

import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.error.Error;

public interface CreateAccountView extends LoadingView {
    void onCrearCuentaOK(Emisor user);
    void onCrearCuentaKO(Error error);
}
