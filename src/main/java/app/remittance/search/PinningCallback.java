package app.remittance.search;

import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittances;

import g.j.b.Intrinsics;

import j.Call;
import j.Callback;
import j.Response;

/**
 * Silent request: loading is never touched. Network failures, HTTP errors and any status other
 * than "ok" reach no view method.
 */
public final class PinningCallback implements Callback<ResponseGetRemittances> {

    public final SearchPresenter presenter;

    public PinningCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseGetRemittances> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<ResponseGetRemittances> call, Response<ResponseGetRemittances> response) {
        Intrinsics.checkNotNull(response);
        if (response.isSuccessful()) {
            ResponseGetRemittances body = response.body;
            String msg = (body != null ? body.getStatus() : null);

            if (Intrinsics.areEqual(msg, "ok")) {
                SearchView2 view = (SearchView2) this.presenter.view;
                if (view != null) {
                    ResponseGetRemittances body1 = response.body;
                    // The data passed on may be null.
                    view.onRemesadorasPinnigOK((body1 != null ? body1.getData() : null));
                }
            }
        }
    }
}
