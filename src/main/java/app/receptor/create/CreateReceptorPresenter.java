/*
 * Creates a receptor for a user through TransferRepository and passes the server's reply to the
 * view. createReceptor shows loading and hands the user ID, the receptor and an anonymous callback
 * to the repository. The callback hides loading on any HTTP reply. When a 2xx reply has status
 * "ok", it sends the receptor from the reply's data to onCreateReceptorOK; in every other case it
 * sends an error to onCreateReceptorKO. The view is fetched from the presenter at each step and
 * skipped when null.
 */
package app.receptor.create;

import app.api.TransferRepository;
import app.base.BasePresenter;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.receptor.Receptor;
import com.telvanex.giro.api.responsemodels.crearreceptor.ResponseCreateReceptor;
import com.telvanex.giro.api.responsemodels.crearreceptor.ResponseCreateReceptorData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreateReceptorPresenter extends BasePresenter<CreateReceptorView> {

    /**
     * The repository used by every createReceptor call on this presenter.
     */
    public final TransferRepository apiRepository;

    public CreateReceptorPresenter(CreateReceptorView createReceptorView) {
        super(createReceptorView);
        apiRepository = new TransferRepository();
    }

    public final void createReceptor(String userID, Receptor receptor) {
        CreateReceptorView createReceptorView = this.view;
        if (createReceptorView != null) {
            createReceptorView.showLoading();
        }
        apiRepository.createReceptor(userID, receptor, new Callback<ResponseCreateReceptor>() {
            @Override
            public void onFailure(Call<ResponseCreateReceptor> call, Throwable th) {
                CreateReceptorView view = CreateReceptorPresenter.this.view;
                if (view != null) {
                    view.onCreateReceptorKO(new Error("80001", "", null, 4));
                }
            }

            @Override
            public void onResponse(Call<ResponseCreateReceptor> call, Response<ResponseCreateReceptor> response) {
                CreateReceptorView view = CreateReceptorPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                }
                if (response.isSuccessful()) {
                    ResponseCreateReceptor statusBody = response.body();
                    // Compared with Intrinsics.areEqual, so a null body or null status is simply
                    // not "ok" and takes the else branch.
                    if (Intrinsics.areEqual(statusBody != null ? statusBody.getResponse() : null, "ok")) {
                        CreateReceptorView view2 = CreateReceptorPresenter.this.view;
                        if (view2 != null) {
                            // Success is reported even when the body, its data or the receiver is
                            // missing; the view then gets null, so onCreateReceptorOK must accept
                            // a null receptor.
                            Receptor created = null;
                            ResponseCreateReceptor body = response.body();
                            if (body != null) {
                                ResponseCreateReceptorData data = body.getData();
                                if (data != null) {
                                    created = data.getReceiver();
                                }
                            }
                            view2.onCreateReceptorOK(created);
                        }
                    } else {
                        CreateReceptorView view3 = CreateReceptorPresenter.this.view;
                        if (view3 != null) {
                            ResponseCreateReceptor errorBody = response.body();
                            // The server's error from the body, or null if the body is absent.
                            view3.onCreateReceptorKO(errorBody != null ? errorBody.getError() : null);
                        }
                    }
                } else {
                    CreateReceptorView view4 = CreateReceptorPresenter.this.view;
                    if (view4 != null) {
                        // A non-2xx status gets a local 80002 error without reading the body.
                        view4.onCreateReceptorKO(new Error("80002", "", null, 4));
                    }
                }
            }
        });
    }
}
