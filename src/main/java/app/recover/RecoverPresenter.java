package app.recover;

import app.api.TransferRepository;
import app.base.BasePresenter;

/**
 * Holds the view RecoverCallback reports to; each presenter creates its own repository.
 */
public final class RecoverPresenter extends BasePresenter<RecoverView> {

  public final TransferRepository service = new TransferRepository();

  public RecoverPresenter(RecoverView view) {
    super(view);
  }

}
