/*
 * Completes sign-up from the server reply. On an "ok" body with data, it stores the returned
 * user's session token on the application instance and copies the user's fields into an Emisor for
 * onCrearCuentaOK. Other outcomes go to onCrearCuentaKO with the body's error or a locally built
 * Error. Loading is hidden first on every HTTP response, and view calls are skipped when the
 * presenter's view is null.
 */
package app.signup;

import app.base.LoadingView;

import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.user.UserM;
import com.telvanex.giro.api.responsemodels.login.ResponseLogin;
import com.telvanex.giro.api.responsemodels.login.ResponseLoginData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class CreateAccountCallback implements Callback<ResponseLogin> {
    public final CreateAccountPresenter presenter;

    public CreateAccountCallback(CreateAccountPresenter createAccountPresenter) {
        presenter = createAccountPresenter;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.isSuccessful()) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    CreateAccountView createAccountView = presenter.view;
                    createAccountView.onCrearCuentaKO(response.body() != null ? response.body().getError() : null);
                }
            } else {
                // If an "ok" body carries no data, neither view callback runs and the view only
                // sees loading hidden.
                ResponseLogin loginResponse = response.body();
                if (loginResponse != null) {
                    ResponseLoginData data = loginResponse.getData();
                    if (data != null) {
                        UserM user = data.user;
                        // The token is stored before the view is checked, so it is kept even when
                        // the view has detached and onCrearCuentaOK is never called.
                        GeltGiroApp app = GeltGiroApp.getInstance();
                        String sessionToken = user.getSessionToken();
                        app.sessionToken = sessionToken;
                        // Emisor is filled field by field: name becomes first name and first
                        // surname becomes last name, along with id, phone and e-mail.
                        Emisor emisor = new Emisor();
                        emisor.setId(user.getId());
                        emisor.setFirstName(user.getName());
                        emisor.setLastName(user.getFirstSurname());
                        emisor.setPhone(user.getPhone());
                        emisor.setEmail(user.getEmail());
                        if (presenter.view != null) {
                            CreateAccountView createAccountView2 = presenter.view;
                            createAccountView2.onCrearCuentaOK(emisor);
                        }
                    }
                }
            }
        } else if (presenter.view != null) {
            CreateAccountView createAccountView3 = presenter.view;
            // 80002 marks a response that is not successful; onFailure uses 80001.
            createAccountView3.onCrearCuentaKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void onFailure(Call<ResponseLogin> call, Throwable t) {
        if (presenter.view != null) {
            CreateAccountView createAccountView = presenter.view;
            createAccountView.onCrearCuentaKO(new Error("80001", "", null, 4));
        }
    }
}
