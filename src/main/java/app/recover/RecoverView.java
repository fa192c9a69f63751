/*
 * Loading view told of recovery outcomes; onRecuperarKO may receive a null error.
 */
package app.recover;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface RecoverView extends LoadingView {

  void onRecuperarOK();

  void onRecuperarKO(Error error);
}
