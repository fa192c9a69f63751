/*
 * Results of a password change as seen by the screen, plus loading control.
 */
package app.auth.password;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface ChangePasswordView extends LoadingView {
    void onCambiarPasswordKO(Error error);

    void onCambiarPasswordOK();
}
