/*
 * Loading view told of delete outcomes; onDeleteKO may receive a null error.
 */
package app.delete;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface DeleteView extends LoadingView {

  void onDeleteOK();

  void onDeleteKO(Error error);
}
