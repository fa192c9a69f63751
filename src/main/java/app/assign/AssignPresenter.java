/*
 * Presenter for the assign screen; it binds an AssignView through BasePresenter and creates its
 * own TransferRepository.
 */
package app.assign;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class AssignPresenter extends BasePresenter<AssignView> {
    public final TransferRepository repository = new TransferRepository();

    public AssignPresenter(AssignView view) {
        super(view);
    }
}
