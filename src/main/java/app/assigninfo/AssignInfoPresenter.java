package app.assigninfo;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class AssignInfoPresenter extends BasePresenter<AssignInfoView> {
    /**
     * Each presenter creates its own TransferRepository; instances never share one.
     */
    public final TransferRepository repository = new TransferRepository();

    public AssignInfoPresenter(AssignInfoView view) {
        super(view);
    }
}
