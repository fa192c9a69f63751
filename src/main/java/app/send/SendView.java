/*
 * Loading view with a single success hook; failures are shown through the shared error helper
 * instead.
 */
package app.send;

import app.base.LoadingView;

public interface SendView extends LoadingView {

  void onSendOK();

}
