/*
 * Turns the reply to a favorite request into onFavOK or onFavKO on the presenter's view,
 * re-reading the view before each call and skipping it when null. The favorite flag given at
 * construction is echoed to onFavOK, since only the response field and the error are read from the
 * body.
 */
package app.cards.ui;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FavoriteCallback implements Callback<BaseResponse> {
    public final CardsPresenter presenter;
    public final boolean favorite;
    public FavoriteCallback(CardsPresenter presenter, boolean favorite) {
        super();
        this.presenter = presenter;
        this.favorite = favorite;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        CardsView view = presenter.view;
        if (view != null) view.onFavKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        CardsView view = presenter.view;
        if (view != null) view.hideLoading();

        if (response.isSuccessful()) {
            final BaseResponse body = response.body();
            if ("ok".equals(body != null ? body.getResponse() : null)) {
                view = presenter.view;
                if (view != null) view.onFavOK(favorite);
            } else {
                view = presenter.view;
                if (view != null) view.onFavKO(body != null ? body.getError() : null);
            }
        } else {
            view = presenter.view;
            // A non-2xx HTTP status gets code "80002", which separates it from the transport
            // failure code "80001" used in onFailure.
            if (view != null) view.onFavKO(new Error("80002", "", null, 4));
        }
    }
}
