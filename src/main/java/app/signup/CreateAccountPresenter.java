/*
 * Starts account creation: it shows loading, packs the sign-up fields into a UserCrearM inside
 * CrearCuentaRequest and BaseRequest, and enqueues userService.signUp. A CreateAccountCallback
 * later hides loading and reports the result.
 */
package app.signup;

import app.api.TransferRepository;
import app.auth.login.LoginPresenter;
import app.base.BasePresenter;
import app.data.DataHandler;

import com.telvanex.giro.api.models.emisor.PhoneM;
import com.telvanex.giro.api.models.user.UserCrearM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.crearcuenta.CrearCuentaRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

public final class CreateAccountPresenter extends BasePresenter<CreateAccountView> {
    public final TransferRepository repository = new TransferRepository();

    public CreateAccountPresenter(CreateAccountView view) {
        super(view);
    }

    /**
     * Creates the account; the second surname is sent as UserCrearM keeps it. CreateAccountCallback
     * reports the reply to the view.
     */
    public final void crearCuenta(String name, String firstSurname, String email, PhoneM phone,
                                  String secondSurname, String password) {
        if (view != null) {
            view.showLoading();
        }
        UserCrearM user = new UserCrearM();
        user.setName(name);
        user.setFirstSurname(firstSurname);
        user.setEmail(email);
        user.setPhone(phone);
        // Only the value returned by LoginPresenter.md5Hex for the password is placed in the
        // request, not the password as passed in.
        user.setPassword(LoginPresenter.md5Hex(password));
        CrearCuentaRequest request = new CrearCuentaRequest();
        request.setUser(user);
        // Sign-up takes no user id, unlike updateUser; the call is asynchronous, so crearCuenta
        // returns before any reply arrives.
        DataHandler.getInstance().userService
                .signUp(BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request))))
                .enqueue(new CreateAccountCallback(this));
    }
}
