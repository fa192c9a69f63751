/*
 * Screen callbacks for the result of sending an e-mail, plus loading.
 */
package app.email2;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface EnvioEmailView extends LoadingView {

    void onEmaiEnvioKO(Error error);

    void onEmaiEnvioOK();
}
