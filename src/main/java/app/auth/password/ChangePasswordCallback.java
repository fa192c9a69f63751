/*
 * Maps the reply to a password-change request onto the view. A 2xx reply with status "ok" calls
 * onCambiarPasswordOK, and every other outcome calls onCambiarPasswordKO with an error. The
 * presenter's view is looked up at each call and skipped when null.
 */
package app.auth.password;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChangePasswordCallback implements Callback<BaseResponse> {

    public final ChangePasswordPresenter presenter;

    public ChangePasswordCallback(ChangePasswordPresenter changePasswordPresenter) {
        this.presenter = changePasswordPresenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable th) {
        ChangePasswordView view = presenter.view;
        if (view != null) {
            view.onCambiarPasswordKO(new Error("80001", "", null, 4));
        }
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        ChangePasswordView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
        if (response.isSuccessful()) {
            // A missing body gives a null status, which fails the "ok" check below and goes to the
            // error branch.
            String status = response.body() != null ? response.body().getResponse() : null;
            if (Intrinsics.areEqual(status, "ok")) {
                ChangePasswordView view2 = presenter.view;
                if (view2 != null) {
                    view2.onCambiarPasswordOK();
                }
            } else {
                ChangePasswordView view3 = presenter.view;
                if (view3 != null) {
                    BaseResponse errorBody = response.body();
                    // The body's own error is passed on, or null when the body is missing.
                    view3.onCambiarPasswordKO(errorBody != null ? errorBody.getError() : null);
                }
            }
        } else {
            ChangePasswordView view4 = presenter.view;
            if (view4 != null) {
                // A non-2xx status gets a locally made 80002 error, and the body is not read.
                view4.onCambiarPasswordKO(new Error("80002", "", null, 4));
            }
        }
    }
}
