/*
 * Screen contract for the e-mail change, with loading control and outcome callbacks.
 */
package app.email;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface ChangeEmailView extends LoadingView {
    void onCambiarEmailOK(String email);
    void onCambiarEmailKO(Error error);
}
