/*
 * Presenter for the recovery screen that holds a RecoverView and a TransferRepository; sendMail
 * starts the password-recovery request and hands the reply to RecoverCallback.
 */
package app.recover;

import app.api.TransferRepository;
import app.base.BasePresenter;
import app.data.DataHandler;

public final class RecoverPresenter extends BasePresenter<RecoverView> {
  public final TransferRepository service = new TransferRepository();

  public RecoverPresenter(RecoverView view) {
    super(view);
  }

  /**
   * Asks the backend to mail a recovery code to this address.
   */
  public final void sendMail(String email) {
    // Loading is shown before the request is queued, so RecoverCallback can hide it on the reply.
    if (view != null) {
      view.showLoading();
    }
    // The call is asynchronous, and the callback reads this presenter's view only when the reply
    // arrives.
    DataHandler.getInstance().userService.getPasswordRecovery(email).enqueue(new RecoverCallback(this));
  }
}
