/*
 * Presenter for the send screen: BasePresenter keeps the SendView, and each instance creates its
 * own AccountRepository.
 */
package app.send;

import app.api.AccountRepository;
import app.base.BasePresenter;

public final class SendPresenter extends BasePresenter<SendView> {

  public final AccountRepository service = new AccountRepository();

  public SendPresenter(SendView view) {
    super(view);
  }

}
