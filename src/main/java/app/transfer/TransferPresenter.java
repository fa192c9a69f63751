/*
 * Builds a transaction request from the user id, a card token, the receiver, the amount and the
 * chosen remittance offer, and posts it to the transaction service. makeTransaction shows loading
 * before the request is sent. While a view is attached, the reply becomes exactly one call,
 * onMakeTransOK or onMakeTransKO. For any HTTP reply, hideLoading is called before that.
 */
package app.transfer;

import app.base.BasePresenter;
import app.data.DataHandler;

import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.receptor.ReceptorTypo;
import com.telvanex.giro.api.models.remittance.RemittanceTranM;
import com.telvanex.giro.api.models.transaction.TranMakeM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.transaction.MakeTransactionsRequest;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Makes a transfer: the user pays with the card of that token the amount to the receiver, through
 * the chosen offer.
 */
public final class TransferPresenter extends BasePresenter<TransferView> {

    public TransferPresenter(TransferView view) {
        super(view);
    }

    /**
     * amount is put into TranMakeM unchanged, and receptorType is copied to the receptor as given.
     */
    public final void makeTransaction(String userId, String cardToken, String receptorId, int receptorType,
                                      int amount, RemittanceTranM remittance) {
        MakeTransactionsRequest request = new MakeTransactionsRequest();
        request.user = new UserCardBankM();
        request.user.setId(userId);
        // The paying card is identified only by its token, with no card id. The delete flow, by
        // contrast, sends the id.
        CardM card = new CardM();
        card.setToken(cardToken);
        request.user.setCard(card);
        request.transaction = new TranMakeM();
        request.transaction.setAmount(amount);
        request.receptor = new ReceptorTypo();
        request.receptor.setId(receptorId);
        request.receptor.setType(receptorType);
        // The offer object itself goes into the request and is serialized with the rest of the
        // body.
        request.remittance = remittance;
        if (view != null) {
            view.showLoading();
        }
        // The same envelope as the card update: the request is wrapped in BaseRequest, and
        // BodyGenerator turns it into a RequestBody.
        DataHandler.getInstance().getTransactionService()
                .createTransaction(BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request))))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (view != null) {
                            // A transport failure is reported with local code 80001.
                            view.onMakeTransKO(new Error("80001", "", null, 4));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A reply that arrives after the view has detached is dropped entirely,
                        // including hideLoading.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        BaseResponse body = response.body();
                        // The HTTP status is checked first, and a non-2xx status gives 80002. Next
                        // the body's response field is checked. A 2xx body without "ok" reports
                        // its own error, or null when the body is missing.
                        if (!response.isSuccessful()) {
                            view.onMakeTransKO(new Error("80002", "", null, 4));
                        } else if (body != null && "ok".equals(body.getResponse())) {
                            view.onMakeTransOK();
                        } else {
                            view.onMakeTransKO(body != null ? body.getError() : null);
                        }
                    }
                });
    }
}
