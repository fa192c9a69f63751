/*
 * Retrofit callback for a favorite toggle in the remittance list. It carries the row position and
 * the requested flags so that, on an "ok" reply, the presenter's view can update that row through
 * setFavorite. Every other outcome goes to onFavKO.
 */
package app.remittance.list;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FavoriteCallback implements Callback<BaseResponse> {

    /**
     * Row index, favorite state and visibility, passed back unchanged to setFavorite on success.
     */
    public final int position;
    public final boolean active;
    public final boolean visible;
    public final RemittancesPresenter presenter;

    public FavoriteCallback(RemittancesPresenter presenter, int position, boolean active, boolean visible) {
        this.presenter = presenter;
        this.position = position;
        this.active = active;
        this.visible = visible;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Network-level failure with no HTTP reply, so the error is built locally with code 80001.
        RemittancesView view = this.presenter.view;
        if (view != null)
            view.onFavKO(new Error("80001", "", null, 4));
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

            // The compare is null-safe: a missing body gives a null message, falls to the else
            // branch and passes a null Error.
            if (Intrinsics.areEqual(msg, "ok")) {
                RemittancesView view1 = this.presenter.view;
                if (view1 != null)
                    view1.setFavorite(this.position, this.active, this.visible);
            } else {
                RemittancesView view2 = this.presenter.view;
                if (view2 != null)
                    view2.onFavKO((response.body() != null) ? response.body().getError() : null);
            }
        } else {
            // An HTTP error status uses code 80002, which keeps it apart from a transport failure.
            RemittancesView view3 = this.presenter.view;
            if (view3 != null)
                view3.onFavKO(new Error("80002", "", null, 4));
        }
    }
}
