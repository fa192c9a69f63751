/*
 * Asks the server to send an e-mail for a given envioID and reports the result to the view.
 * sendEmail shows loading and hands the ID to RemittanceRepository.sendEmail with an anonymous
 * callback. That callback hides loading on any HTTP reply. It calls onEmaiEnvioOK for a 2xx reply
 * whose status is "ok" and onEmaiEnvioKO otherwise. A null view is skipped at each step.
 */
package app.email2;

import app.api.RemittanceRepository;
import app.base.BasePresenter;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EnvioEmailPresenter extends BasePresenter<EnvioEmailView> {

    public final RemittanceRepository emailRepository;

    public EnvioEmailPresenter(EnvioEmailView view) {
        super(view);
        emailRepository = new RemittanceRepository();
    }

    /**
     * Nothing is returned, and the outcome is delivered only through the callback passed below.
     */
    public final void sendEmail(String envioID) {
        EnvioEmailView envioEmailView = this.view;
        if (envioEmailView != null) {
            envioEmailView.showLoading();
        }
        emailRepository.sendEmail(envioID, new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable th) {
                // No HTTP reply was obtained, so a local error with code 80001 is reported.
                EnvioEmailView view = EnvioEmailPresenter.this.view;
                if (view != null) {
                    view.onEmaiEnvioKO(new Error("80001", "", null, 4));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The view is read from EnvioEmailPresenter.this inside the callback rather than
                // captured earlier, so whichever view the presenter holds when the reply comes is
                // the one notified.
                EnvioEmailView view = EnvioEmailPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                }
                if (response.isSuccessful()) {
                    BaseResponse body = response.body();
                    // A null body or null status counts as not "ok" and is handled by the error
                    // branch.
                    if (Intrinsics.areEqual(body != null ? body.getResponse() : null, "ok")) {
                        EnvioEmailView view2 = EnvioEmailPresenter.this.view;
                        if (view2 != null) {
                            view2.onEmaiEnvioOK();
                        }
                    } else {
                        EnvioEmailView view3 = EnvioEmailPresenter.this.view;
                        if (view3 != null) {
                            BaseResponse errorBody = response.body();
                            // Passes the server's error from the body, or null when there is no
                            // body.
                            view3.onEmaiEnvioKO(errorBody != null ? errorBody.getError() : null);
                        }
                    }
                } else {
                    EnvioEmailView view4 = EnvioEmailPresenter.this.view;
                    if (view4 != null) {
                        // A non-2xx status gets a local 80002 error, and the body is not
                        // inspected.
                        view4.onEmaiEnvioKO(new Error("80002", "", null, 4));
                    }
                }
            }
        });
    }
}
