/*
 * Starts the e-mail change: it shows loading, builds the request body and enqueues the call, so
 * that ChangeEmailCallback later hides loading and reports the result.
 */
package app.email;

import app.api.TransferRepository;
import app.base.BasePresenter;
import app.data.DataHandler;

import com.telvanex.giro.api.models.user.UserEmailM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.cambiaremail.CambiarEmailRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

public final class ChangeEmailPresenter extends BasePresenter<ChangeEmailView> {
    public final TransferRepository repository = new TransferRepository();

    public ChangeEmailPresenter(ChangeEmailView view) {
        super(view);
    }

    /**
     * Sends the user's new e-mail; ChangeEmailCallback reports the reply to the view.
     */
    public final void changeEmail(String userId, String email) {
        if (view != null) {
            view.showLoading();
        }
        // The request nests the address as UserEmailM inside CambiarEmailRequest inside
        // BaseRequest; RequestGenerator and BodyGenerator then turn that into the HTTP body.
        UserEmailM user = new UserEmailM();
        user.setEmail(email);
        CambiarEmailRequest request = new CambiarEmailRequest();
        request.setUser(user);
        // enqueue runs the call asynchronously, so changeEmail returns at once and the view's
        // loading stays shown until the callback runs.
        DataHandler.getInstance().userService
                .updateUser(userId, BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request))))
                .enqueue(new ChangeEmailCallback(this, email));
    }
}
