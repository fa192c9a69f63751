package app.auth.login;

import app.api.TransferRepository;
import app.base.BasePresenter;

/**
 * Holds the login view and a TransferRepository created for this presenter.
 */
public final class LoginPresenter extends BasePresenter<LoginView> {

    public final TransferRepository apiRepository;

    public LoginPresenter(LoginView loginView) {
        super(loginView);
        apiRepository = new TransferRepository();
    }
}
