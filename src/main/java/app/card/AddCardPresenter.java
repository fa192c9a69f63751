/*
 * Adds a bank card for a user and reports the outcome to the attached AddCardView. addCard shows
 * loading, sends the card request through the transaction service, and lets an anonymous callback
 * map the reply. A successful HTTP reply whose response field is "ok" and that holds a transaction
 * goes to onAddCardOK. Other successful replies go to onAddCardKO with the body's error. A failed
 * call or an unsuccessful HTTP code shows a generic error. The view field is read again inside the
 * callback and every use of it is null-checked.
 */
package app.card;

import app.base.BasePresenter;
import app.base.LoadingView;
import app.base.LoadingView.AppUtils;
import app.api.RemittanceRepository;
import app.data.DataHandler;

import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.transaction.TransactionM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.cards.AddCardTransactionsRequest;
import com.telvanex.giro.api.responsemodels.payments.ResponseTransaction;
import com.telvanex.giro.api.utils.RequestGenerator;

import retrofit2.Response;

import java.util.Objects;

import okhttp3.RequestBody;

public final class AddCardPresenter extends BasePresenter<AddCardView> {
    public final RemittanceRepository repository = new RemittanceRepository();

    public final void addCard(String userId, CardM bankCard) {
        AddCardView currentView = this.view;
        if (currentView != null) {
            currentView.showLoading();
        }

        // The callback is built before the request, but nothing runs until enqueue below starts
        // the call.
        retrofit2.Callback<ResponseTransaction> callback = new retrofit2.Callback<ResponseTransaction>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseTransaction> call, Throwable t) {
                AddCardView failedView = AddCardPresenter.this.view;
                if (failedView != null) {
                    // A transport failure, where there is no response at all, is shown as a
                    // generic error with code 80001, apart from the 80002 used for unsuccessful
                    // HTTP replies.
                    AppUtils.showErrorWithDefaults(failedView, new Error("80001", "", null, 4), null, 2, null);
                }

            }

            @Override
            public void onResponse(retrofit2.Call<ResponseTransaction> call, Response<ResponseTransaction> response) {
                LoadingView loadingView = AddCardPresenter.this.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }

                // Throws at once if no response object was passed, rather than failing later
                // inside the branches.
                Objects.requireNonNull(response);
                TransactionM transaction;
                if (response.isSuccessful()) {
                    ResponseTransaction statusBody = response.body();
                    // Only an exact "ok" counts; a null body or a value such as "error" goes to
                    // the else branch, which passes the body's error or null to onAddCardKO.
                    if (Objects.equals(statusBody != null ? statusBody.getResponse() : null, "ok")) {
                        ResponseTransaction body = response.body();
                        if (body != null) {
                            // An ok reply without a transaction is reported with the body's error.
                            transaction = body.data != null ? body.data.transaction : null;
                            // For example, an "ok" body whose data is null gives a null
                            // transaction and is reported through onAddCardKO.
                            if (AddCardPresenter.this.view != null && transaction != null) {
                                AddCardPresenter.this.view.onAddCardOK(transaction);
                            } else if (AddCardPresenter.this.view != null) {
                                AddCardPresenter.this.view.onAddCardKO(body.getError());
                            }
                        }
                    } else if (AddCardPresenter.this.view != null) {
                        ResponseTransaction errorResponse = response.body();
                        AddCardPresenter.this.view.onAddCardKO(errorResponse != null ? errorResponse.getError() : null);
                    }
                } else if (AddCardPresenter.this.view != null) {
                    // Reported when the response is not successful; the body is not read in this case.
                    AppUtils.showErrorWithDefaults(AddCardPresenter.this.view, new Error("80002", "", null, 4), null, 2, null);
                }

            }
        };

        AddCardTransactionsRequest request = new AddCardTransactionsRequest();
        UserCardBankM cardUser = new UserCardBankM();
        // The nested user model is assigned directly, and only its id and card are set before
        // sending.
        request.user = cardUser;

        request.user.setId(userId);
        request.user.setCard(bankCard);
        RequestBody body = com.telvanex.giro.api.utils.BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
        DataHandler dataHandler = DataHandler.getInstance();
        retrofit2.Call<ResponseTransaction> call = dataHandler.getTransactionService().createBankCard(body);
        call.enqueue(callback);
    }

    public AddCardPresenter(AddCardView view) {
        super(view);
    }
}
