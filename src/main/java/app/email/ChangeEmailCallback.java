/*
 * Delivers the outcome of an e-mail update to ChangeEmailView. Loading is hidden, then
 * onCambiarEmailOK receives the e-mail sent in the request, or onCambiarEmailKO receives an error.
 * ChangeEmailPresenter creates one of these per request, and every view call is skipped when the
 * presenter's view is null.
 */
package app.email;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class ChangeEmailCallback implements Callback<BaseResponse> {
    /**
     * The address from the request, echoed back on success because the reply body's data is not
     * read here.
     */
    public final String email;
    public final ChangeEmailPresenter presenter;

    public ChangeEmailCallback(ChangeEmailPresenter changeEmailPresenter, String mail) {
        presenter = changeEmailPresenter;
        email = mail;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.isSuccessful()) {
            // On a 2xx reply the outcome rests on the body's response field alone; any value other
            // than "ok" passes the body's error, possibly null, to onCambiarEmailKO.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(response.body() != null ? response.body().getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    ChangeEmailView changeEmailView = presenter.view;
                    changeEmailView.onCambiarEmailKO(response.body() != null ? response.body().getError() : null);
                }
            } else if (presenter.view != null) {
                ChangeEmailView changeEmailView = presenter.view;
                changeEmailView.onCambiarEmailOK(email);
            }
        } else if (presenter.view != null) {
            ChangeEmailView changeEmailView2 = presenter.view;
            // 80002 marks a response that is not successful; onFailure uses 80001.
            changeEmailView2.onCambiarEmailKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (presenter.view != null) {
            ChangeEmailView changeEmailView = presenter.view;
            changeEmailView.onCambiarEmailKO(new Error("80001", "", null, 4));
        }
    }
}
