/*
 * Turns the reply to a card delete request into a single onDeleteOK or onDeleteKO call on the
 * presenter's current view. The view is re-read from the presenter before each call and skipped
 * when null, so a detached screen receives nothing.
 */
package app.cards.ui;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCardCallback implements Callback<BaseResponse> {
    public final CardsPresenter presenter;
    public DeleteCardCallback(CardsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        CardsView view = presenter.view;
        // Transport failures, where no HTTP reply was received, are reported with code "80001".
        if (view != null) view.onDeleteKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        CardsView view = presenter.view;
        if (view != null) view.hideLoading();

        if (response.isSuccessful()) {
            final BaseResponse body = response.body();
            // Success needs both an HTTP 2xx status and a body whose response field equals "ok"; a
            // missing body falls through to onDeleteKO with a null error.
            if ("ok".equals(body != null ? body.getResponse() : null)) {
                view = presenter.view;
                if (view != null) view.onDeleteOK();
            } else {
                view = presenter.view;
                if (view != null) view.onDeleteKO(body != null ? body.getError() : null);
            }
        } else {
            view = presenter.view;
            if (view != null) view.onDeleteKO(new Error("80002", "", null, 4));
        }
    }
}
