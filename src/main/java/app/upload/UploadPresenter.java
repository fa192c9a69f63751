/*
 * Presenter for the upload screen: BasePresenter keeps the UploadView, and each instance creates
 * its own TransferRepository.
 */
package app.upload;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class UploadPresenter extends BasePresenter<UploadView> {

  public final TransferRepository service = new TransferRepository();

  public UploadPresenter(UploadView view) {
    super(view);
  }

}
