/*
 * Retrofit callback for recording the chosen provider. On any HTTP reply it hides the loading
 * indicator, then calls onUpdateSearchOK if the body says "ok" and onUpdateSearchKO otherwise. The
 * failure call carries the server's Error, or a local one for an HTTP error status or a transport
 * failure. No data from the body is used on success.
 */
package app.remittance.search;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateSearchCallback implements Callback<BaseResponse> {

    public final SearchPresenter presenter;

    public UpdateSearchCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Transport failure: local code 80001, as in the search callbacks.
        RemittanceSearchView view = this.presenter.view;
        if (view != null)
            view.onUpdateSearchKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        LoadingView view = this.presenter.view;
        if (view != null)
            view.hideLoading();

        Intrinsics.checkNotNull(response);
        if (response.isSuccessful()) {
            BaseResponse body = response.body();
            String msg = (body != null ? body.getResponse() : null);

            if (Intrinsics.areEqual(msg, "ok")) {
                RemittanceSearchView view1 = this.presenter.view;
                if (view1 != null)
                    view1.onUpdateSearchOK();
            } else {
                RemittanceSearchView view2 = this.presenter.view;
                // Any other message or a missing body; a missing body sends a null Error.
                if (view2 != null)
                    view2.onUpdateSearchKO((response.body() != null) ? response.body().getError() : null);
            }
        } else {
            RemittanceSearchView view3 = this.presenter.view;
            if (view3 != null)
                view3.onUpdateSearchKO(new Error("80002", "", null, 4));
        }
    }
}
