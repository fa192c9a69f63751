package app.email;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class ChangeEmailPresenter extends BasePresenter<ChangeEmailView> {
    /**
     * Each presenter creates its own TransferRepository; instances never share one.
     */
    public final TransferRepository repository = new TransferRepository();

    public ChangeEmailPresenter(ChangeEmailView view) {
        super(view);
    }
}
