package app.email;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import j.b;
import j.b0;
import j.d_2;

/**
 * Reports one email change; the constructor's email goes to onCambiarEmailOK.
 */
public final class ChangeEmailCallback implements d_2<BaseResponse> {
    public final String email;
    public final ChangeEmailPresenter presenter;

    public ChangeEmailCallback(ChangeEmailPresenter changeEmailPresenter, String mail) {
        presenter = changeEmailPresenter;
        email = mail;
    }

    // Called when the request completes with an HTTP response.
    @Override
    public void b(b<BaseResponse> call, b0<BaseResponse> response) {
        // Loading is hidden first; each later view use is null-checked again.
        if (presenter.view != null) {
            LoadingView loadingView = presenter.view;
            loadingView.hideLoading();
        }
        if (response.a()) {
            if (!g.j.b.d_2.a(response.b != null ? response.b.getResponse() : null, "ok")) {
                if (presenter.view != null) {
                    ChangeEmailView assignView = presenter.view;
                    // With a null body, onCambiarEmailKO receives a null error.
                    assignView.onCambiarEmailKO(response.b != null ? response.b.getError() : null);
                }
            } else if (presenter.view != null) {
                ChangeEmailView onCrearCuentaKO = presenter.view;
                onCrearCuentaKO.onCambiarEmailOK(email);
            }
        } else if (presenter.view != null) {
            ChangeEmailView assignView2 = presenter.view;
            // 80002 marks the path where response.a() is false; a() uses 80001.
            assignView2.onCambiarEmailKO(new Error("80002", "", null, 4));
        }
    }

    // Called when the request fails.
    @Override
    public void a(b<BaseResponse> call, Throwable t) {
        if (presenter.view != null) {
            ChangeEmailView assignView = presenter.view;
            assignView.onCambiarEmailKO(new Error("80001", "", null, 4));
        }
    }
}
