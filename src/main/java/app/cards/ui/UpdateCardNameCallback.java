/*
 * Turns the reply to a rename request into onUpdateOK or onUpdateKO on the presenter's view,
 * re-reading the view before each call and skipping it when null. On success the view gets the
 * alias stored at construction, since only the response field and the error are read from the
 * body.
 */
package app.cards.ui;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateCardNameCallback implements Callback<BaseResponse> {
    public final CardsPresenter presenter;
    public final String name;
    public UpdateCardNameCallback(CardsPresenter presenter, String name) {
        super();
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        CardsView view = presenter.view;
        if (view != null) view.onUpdateKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        CardsView view = presenter.view;
        if (view != null) view.hideLoading();

        if (response.isSuccessful()) {
            final BaseResponse body = response.body();
            // For example, a 200 reply whose body response is "error" goes to onUpdateKO with the
            // body's error, while a 500 reply goes to onUpdateKO with code "80002".
            if ("ok".equals(body != null ? body.getResponse() : null)) {
                view = presenter.view;
                if (view != null) view.onUpdateOK(name);
            } else {
                view = presenter.view;
                if (view != null) view.onUpdateKO(body != null ? body.getError() : null);
            }
        } else {
            view = presenter.view;
            if (view != null) view.onUpdateKO(new Error("80002", "", null, 4));
        }
    }
}
