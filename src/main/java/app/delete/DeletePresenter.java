/*
 * Presenter for the delete screen: BasePresenter keeps the DeleteView, and each presenter creates
 * its own TransferRepository.
 */
package app.delete;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class DeletePresenter extends BasePresenter<DeleteView> {

  public final TransferRepository service = new TransferRepository();

  public DeletePresenter(DeleteView view) {
    super(view);
  }

}
