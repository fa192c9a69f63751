package app.signup;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class CreateAccountPresenter extends BasePresenter<CreateAccountView> {
    /**
     * Each presenter creates its own TransferRepository; instances never share one.
     */
    public final TransferRepository repository = new TransferRepository();

    public CreateAccountPresenter(CreateAccountView view) {
        super(view);
    }
}
