/*
 * Presenter for the remittance search screen. It starts searches, fetches the offers of a running
 * search, records the chosen provider and toggles favorites, each as an asynchronous Retrofit call
 * whose callback reports to the view inherited from BasePresenter. Each call that shows the
 * loading indicator is paired with a callback that hides it in onResponse, and the view is
 * null-checked at every use.
 */
package app.remittance.search;

import app.api.RemittanceRepository;
import app.base.BasePresenter;
import app.base.LoadingView;
import app.data.DataHandler;

import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchPresenter extends BasePresenter<RemittanceSearchView> {

    public final RemittanceRepository model;

    public SearchPresenter(RemittanceSearchView view) {
        super(view);
        this.model = new RemittanceRepository();
    }

    /**
     * Toggles the favorite flag for searchID. position and active are final so the anonymous
     * callback can pass them back to onFavOK once the reply says "ok".
     */
    public final void search(String searchID, final int position, final boolean active) {
        Intrinsics.checkNotNullParameter(searchID, "searchID");

        LoadingView view = this.view;
        if (view != null) view.showLoading();

        this.model.setFavorite(searchID, position, active, new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                RemittanceSearchView searchView = SearchPresenter.this.view;
                if (searchView != null)
                    searchView.onFavKO(new Error("80001", "", null, 4));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoadingView view1 = SearchPresenter.this.view;
                if (view1 != null)
                    view1.hideLoading();

                Intrinsics.checkNotNull(response);
                if (response.isSuccessful()) {
                    BaseResponse body = response.body();
                    // A missing body yields a null message, which is not "ok", so onFavKO then
                    // receives a null Error.
                    String msg = (body != null) ? body.getResponse() : null;
                    if (Intrinsics.areEqual(msg, "ok")) {
                        RemittanceSearchView view2 = SearchPresenter.this.view;
                        if (view2 != null)
                            view2.onFavOK(position, active);
                    } else {
                        RemittanceSearchView view3 = SearchPresenter.this.view;
                        if (view3 != null)
                            view3.onFavKO((response.body() != null) ? response.body().getError() : null);
                    }
                } else {
                    RemittanceSearchView view4 = SearchPresenter.this.view;
                    if (view4 != null)
                        view4.onFavKO(new Error("80002", "", null, 4));
                }
            }
        });
    }

    /**
     * Starts a search of offers for the transfer; SearchRemittancesCallback reports the first ones.
     */
    public final void onGetRemittances(String userId, EnvioM envio) {
        if (view != null) view.showLoading();
        // Passing null as searchId here, where the other overload passes an existing one, is the
        // only difference between the two requests.
        model.fetchRemittances(userId, envio, null, new SearchRemittancesCallback(this));
    }

    /**
     * Asks for the offers of a running search; PinningCallback reports them.
     */
    public final void onGetRemittances(String userId, EnvioM envio, String searchId) {
        // No showLoading here: PinningCallback never calls hideLoading, so the two stay balanced.
        model.fetchRemittances(userId, envio, searchId, new PinningCallback(this));
    }

    /**
     * Records the provider chosen in a search; UpdateSearchCallback reports the reply.
     */
    public final void updateSearch(String searchId, int providerId) {
        if (view != null) view.showLoading();
        // This goes straight to the transaction service of the DataHandler singleton rather than
        // through model. enqueue returns at once, and UpdateSearchCallback handles the reply.
        DataHandler.getInstance().getTransactionService().updateProvider(searchId, providerId).enqueue(new UpdateSearchCallback(this));
    }
}
