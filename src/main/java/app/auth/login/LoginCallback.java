/*
 * Turns the reply to a login request into calls on the presenter's view. On a 2xx reply whose
 * status is "ok", it stores the user's session token in the app instance and passes an Emisor
 * built from the user to loginOK. Every other outcome goes to loginKO with an error. The view is
 * read from the presenter at each use and skipped when null.
 */
package app.auth.login;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.user.UserM;
import com.telvanex.giro.api.responsemodels.login.ResponseLogin;
import com.telvanex.giro.api.responsemodels.login.ResponseLoginData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<ResponseLogin> {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onFailure(Call<ResponseLogin> call, Throwable th) {
        LoginView view = presenter.view;
        if (view != null) {
            view.loginKO(new Error("80001", "", null, 4));
        }
    }

    @Override
    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        LoginView view = presenter.view;
        if (view != null) {
            // Loading is hidden first, for every HTTP reply, before any branch is chosen.
            view.hideLoading();
        }
        if (response.isSuccessful()) {
            ResponseLogin statusBody = response.body();
            // Intrinsics.areEqual accepts nulls, so a missing body or a null status simply counts
            // as not "ok" and falls to the else branch.
            if (Intrinsics.areEqual(statusBody != null ? statusBody.getResponse() : null, "ok")) {
                ResponseLogin body = response.body();
                if (body != null) {
                    ResponseLoginData data = body.getData();
                    // If data or its user is null, the callback ends without notifying the view.
                    if (data != null && data.user != null) {
                        UserM user = data.user;
                        // The token is stored app-wide before the view is told, so code run from
                        // loginOK can already read it.
                        GeltGiroApp.getInstance().setSessionToken(user.getSessionToken());
                        // The Emisor copies id, name, phone and email from the user, with the
                        // first surname used as the last name.
                        Emisor emisor = new Emisor();
                        emisor.setId(user.getId());
                        emisor.setFirstName(user.getName());
                        emisor.setLastName(user.getFirstSurname());
                        emisor.setPhone(user.getPhone());
                        emisor.setEmail(user.getEmail());
                        LoginView view2 = presenter.view;
                        if (view2 != null) {
                            view2.loginOK(emisor);
                        }
                    }
                }
            } else {
                LoginView view3 = presenter.view;
                if (view3 != null) {
                    ResponseLogin errorBody = response.body();
                    // The server refused the login, so its own error object from the body is
                    // passed on as is, or null when the body is missing.
                    view3.loginKO(errorBody != null ? errorBody.getError() : null);
                }
            }
        } else {
            LoginView view4 = presenter.view;
            if (view4 != null) {
                // A non-2xx status gets a locally built error with code 80002, and the body is not
                // read.
                view4.loginKO(new Error("80002", "", null, 4));
            }
        }
    }
}
