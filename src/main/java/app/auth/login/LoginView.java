/*
 * Callbacks through which login results reach the screen, besides loading control.
 */
package app.auth.login;

import app.base.LoadingView;

import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.error.Error;

public interface LoginView extends LoadingView {
    void loginKO(Error error);

    void loginOK(Emisor emisor);
}
