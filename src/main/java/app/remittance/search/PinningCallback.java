/*
 * Retrofit callback for fetching the offers of a search that is already running. It acts only on
 * an HTTP success whose body says "ok", passing body.data to onRemesadorasPinnigOK. Errors, non-ok
 * replies and transport failures produce no view call. It never hides the loading indicator, which
 * matches the onGetRemittances overload that never shows it.
 */
package app.remittance.search;

import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittances;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
            ResponseGetRemittances body = response.body();
            String msg = (body != null ? body.getResponse() : null);

            if (Intrinsics.areEqual(msg, "ok")) {
                RemittanceSearchView view = this.presenter.view;
                if (view != null) {
                    ResponseGetRemittances body1 = response.body();
                    view.onRemesadorasPinnigOK((body1 != null ? body1.getData() : null));
                }
            }
        }
    }
}
