/*
 * Fetches a user's cards through the transaction service and hands them to the attached CardsView.
 * loadCards shows loading and enqueues the request. While a view is attached, each outcome ends in
 * one of two ways. Either onCards gets the list, or fail shows an error and calls onCards(null),
 * so the screen always gets an answer.
 */
package app.cards2;

import app.base.BasePresenter;
import app.base.LoadingView.AppUtils;
import app.data.DataHandler;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.responsemodels.cards.ResponseGetCards;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a user's cards and reports them to the view.
 */
public final class CardsPresenter extends BasePresenter<CardsView> {

    public CardsPresenter(CardsView view) {
        super(view);
    }

    public final void loadCards(String userId) {
        if (view != null) {
            view.showLoading();
        }
        DataHandler.getInstance().getTransactionService().getUserCards(userId).enqueue(new Callback<ResponseGetCards>() {
            @Override
            public void onFailure(Call<ResponseGetCards> call, Throwable t) {
                fail(new Error("80001", "", null, 4));
            }

            @Override
            public void onResponse(Call<ResponseGetCards> call, Response<ResponseGetCards> response) {
                ResponseGetCards body = response.body();
                // A non-2xx HTTP status goes to fail with local code 80002. A transport failure in
                // onFailure uses 80001 instead.
                if (!response.isSuccessful()) {
                    fail(new Error("80002", "", null, 4));
                } else if (body == null || !"ok".equals(body.getResponse())) {
                    fail(body != null ? body.getError() : null);
                } else if (view != null) {
                    view.hideLoading();
                    // When data is missing, the view gets null, the same as on failure.
                    view.onCards(body.data != null ? body.data.getCards() : null);
                }
            }
        });
    }

    private void fail(Error error) {
        if (view != null) {
            AppUtils.showErrorWithDefaults(view, error, null, 2, null);
            view.onCards(null);
        }
    }
}
