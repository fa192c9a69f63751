/*
 * Retrofit callback for the first fetch of a new search. On any HTTP reply it hides the loading
 * indicator, then passes body.data to onRemesadorasOK when the body says "ok". Otherwise it
 * reports onRemesadorasKO, with the server's Error or a locally built one for an HTTP error status
 * or a transport failure.
 */
package app.remittance.search;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittances;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchRemittancesCallback implements Callback<ResponseGetRemittances> {

    public final SearchPresenter presenter;

    public SearchRemittancesCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseGetRemittances> call, Throwable t) {
        // Transport failure with no reply; it uses the same local code 80001 as the other
        // callbacks.
        RemittanceSearchView view = this.presenter.view;
        if (view != null)
            view.onRemesadorasKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<ResponseGetRemittances> call, Response<ResponseGetRemittances> response) {
        LoadingView view = this.presenter.view;
        if (view != null)
            view.hideLoading();

        Intrinsics.checkNotNull(response);
        if (response.isSuccessful()) {
            ResponseGetRemittances body = response.body();
            String msg = (body != null ? body.getResponse() : null);

            if (Intrinsics.areEqual(msg, "ok")) {
                RemittanceSearchView view1 = this.presenter.view;
                if (view1 != null) {
                    ResponseGetRemittances body1 = response.body();
                    view1.onRemesadorasOK((body1 != null ? body1.getData() : null));
                }
            } else {
                RemittanceSearchView view2 = this.presenter.view;
                // The body says something other than "ok", or is absent, in which case the Error
                // passed is null.
                if (view2 != null)
                    view2.onRemesadorasKO((response.body() != null) ? response.body().getError() : null);
            }
        } else {
            // An HTTP error status takes code 80002, which separates it from a transport failure.
            RemittanceSearchView view3 = this.presenter.view;
            if (view3 != null)
                view3.onRemesadorasKO(new Error("80002", "", null, 4));
        }
    }
}
