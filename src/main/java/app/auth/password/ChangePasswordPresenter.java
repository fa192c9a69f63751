/*
 * Holds the password-change view and a TransferRepository; both password callbacks read the view
 * from here to report results.
 */
package app.auth.password;

import app.api.TransferRepository;
import app.base.BasePresenter;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public final TransferRepository apiRepository;

    public ChangePasswordPresenter(ChangePasswordView changePasswordView) {
        super(changePasswordView);
        apiRepository = new TransferRepository();
    }
}
