/*
 * Loads one page of a user's transactions from the server and reports the outcome to a
 * TransactionsView. loadTransactions shows the loading indicator, builds a GetTransactionsRequest,
 * wraps it into a request body and enqueues it on the shared transaction service. The anonymous
 * Retrofit callback then routes the result to at most one of showTransactions or showLoadError.
 * The view field from BasePresenter is read afresh in every branch and may be null, in which case
 * that branch does nothing.
 */
package app.envios.adapter;

import app.api.RemittanceRepository;
import app.base.BasePresenter;
import app.base.LoadingView;
import app.data.DataHandler;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.filtro.FiltroTranM;
import com.telvanex.giro.api.models.filtro.PageM;
import com.telvanex.giro.api.models.transaction.TranEnviosM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.transaction.GetTransactionsRequest;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.telvanex.giro.api.responsemodels.envios.ResponseGetEnvios;
import com.telvanex.giro.api.responsemodels.envios.ResponseGetEnviosData;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import okhttp3.RequestBody;

public final class TransactionsPresenter extends BasePresenter<TransactionsView> {
    public final RemittanceRepository transactionsApi = new RemittanceRepository();

    public TransactionsPresenter(TransactionsView view) {
        super(view);
    }

    /**
     * page becomes the filter's page number as given. size is optional: when it is null no size is
     * set on the PageM, so whatever default the PageM carries stays in the request. Results arrive
     * later through the callback.
     */
    public final void loadTransactions(String idUser, int page, Integer size) {
        LoadingView loadingView = this.view;
        if (loadingView != null) {
            loadingView.showLoading();
        }

        Callback<ResponseGetEnvios> callback = new Callback<ResponseGetEnvios>() {
            @Override
            public void onFailure(Call<ResponseGetEnvios> call, Throwable t) {
                // A transport failure, where no HTTP response arrives, reports a locally built
                // Error with code 80001.
                TransactionsView view = TransactionsPresenter.this.view;
                if (view != null) {
                    view.showLoadError(new Error("80001", "", null, 4));
                }
            }

            @Override
            public void onResponse(Call<ResponseGetEnvios> call, Response<ResponseGetEnvios> response) {
                // Loading is hidden first for every HTTP response, before the outcome is
                // inspected.
                LoadingView loadingView = TransactionsPresenter.this.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }

                // Throws NullPointerException if a null response is handed over, before any view
                // call.
                Intrinsics.checkNotNull(response);
                ArrayList<TranEnviosM> envios = null;
                // isSuccessful covers HTTP 2xx; any other status goes to the 80002 branch below
                // without reading the body.
                if (response.isSuccessful()) {
                    BaseResponse responseBody = response.body();
                    // The application-level status must equal "ok". areEqual tolerates a null
                    // body, so a 2xx reply with no body falls to the else branch and reports a
                    // null error.
                    if (Intrinsics.areEqual(responseBody != null ? responseBody.getResponse() : null, "ok")) {
                        TransactionsView view = TransactionsPresenter.this.view;
                        if (view != null) {
                            ResponseGetEnvios envelope = response.body();
                            if (envelope != null) {
                                ResponseGetEnviosData data = envelope.getData();
                                if (data != null) {
                                    envios = data.getEnvios();
                                }
                            }
                            // envios is passed as null when the body or its data is missing, so
                            // showTransactions must accept null.
                            view.showTransactions(envios);
                        }
                    } else {
                        TransactionsView view = TransactionsPresenter.this.view;
                        if (view != null) {
                            BaseResponse errorBody = response.body();
                            view.showLoadError(errorBody != null ? errorBody.getError() : null);
                        }
                    }
                } else {
                    TransactionsView view = TransactionsPresenter.this.view;
                    if (view != null) {
                        // A non-2xx HTTP status is reported as a locally built Error with code
                        // 80002.
                        view.showLoadError(new Error("80002", "", null, 4));
                    }
                }
            }
        };

        GetTransactionsRequest request = new GetTransactionsRequest();
        request.filter = new FiltroTranM();
        request.getFilter().setIdUser(idUser);
        request.getFilter().setPage(new PageM());
        request.getFilter().getPage().setNumber(page);
        // Example: size 20 sets page size 20; size null leaves the size unset.
        if (size != null) {
            int intValue = size.intValue();
            request.getFilter().getPage().setSize(intValue);
        }
        // The request is wrapped in BaseRequest, then RequestGenerator, and turned into an OkHttp
        // body by BodyGenerator.
        RequestBody body = BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
        // enqueue is asynchronous, so this method returns before either callback method runs.
        DataHandler.instance.transactionService.listTransactions(body).enqueue(callback);
    }
}
