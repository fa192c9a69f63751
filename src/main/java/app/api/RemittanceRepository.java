/*
 * Builds remittance requests and sends them asynchronously through the transaction service of the
 * shared DataHandler instance. fetchRemittances and setFavorite fill a request model, wrap it in
 * BaseRequest and RequestGenerator, and turn it into an OkHttp body with BodyGenerator. sendEmail
 * passes the id to the service as it is. Each method enqueues the Retrofit call and returns at
 * once, so any result reaches the caller only through its callback. No state is kept between
 * calls.
 */
package app.api;

import app.base.DataLoader;
import app.data.DataHandler;

import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.api.models.search.SearchFavM;
import com.telvanex.giro.api.models.user.UserIDM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.favorite.SetFavRequest;
import com.telvanex.giro.api.requestmodels.remesadora.ConsultaRemesadoraRequest;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittances;
import com.telvanex.giro.api.utils.RequestGenerator;

import okhttp3.RequestBody;

public final class RemittanceRepository extends DataLoader {
    /**
     * envio must not be null, since its provider, amount and country and currency fields are
     * copied one to one into the query.
     */
    public final void fetchRemittances(String userId, EnvioM envio, String searchId, retrofit2.Callback<ResponseGetRemittances> callback) {
        ConsultaRemesadoraRequest request = new ConsultaRemesadoraRequest();
        request.setUser(new UserIDM());
        UserIDM user = request.getUser();
        // The getter is checked even though a UserIDM was set on the line above.
        if (user != null) {
            user.setId(userId);
        }

        request.setProvider(envio.getProvider());
        request.setAmount(envio.getAmount());
        request.setIssuingCountry(envio.getIssuingCountry());
        request.setIssuingCurrency(envio.getIssuingCurrency());
        request.setRecivingCountry(envio.getRecivingCountry());
        request.setRecivingCurrency(envio.getRecivingCurrency());
        // A null searchId leaves the request's search id as the model's default, so a query can be
        // sent without one.
        if (searchId != null) {
            request.setSearchId(searchId);
        }

        RequestBody body = com.telvanex.giro.api.utils.BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
        DataHandler dataHandler = DataHandler.getInstance();
        retrofit2.Call<ResponseGetRemittances> call = dataHandler.getTransactionService().consultRemittances(body);
        // enqueue does not block; the callback runs later with either the parsed reply or the
        // failure.
        call.enqueue(callback);
    }

    public final void setFavorite(String searchId, int providerId, boolean isFavorite, retrofit2.Callback<BaseResponse> callback) {
        SetFavRequest request = new SetFavRequest();
        SearchFavM search = new SearchFavM();
        // The search model is assigned to the field directly and then filled through the getter.
        request.search = search;
        request.getSearch().setSearchID(searchId);
        request.getSearch().setProviderID(providerId);
        request.getSearch().setIsFavorite(isFavorite);
        RequestBody body = com.telvanex.giro.api.utils.BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request)));
        DataHandler dataHandler = DataHandler.getInstance();
        retrofit2.Call<BaseResponse> call = dataHandler.getTransactionService().updateFavorite(body);
        call.enqueue(callback);
    }

    /**
     * Asks the backend to e-mail the receipt of a transfer.
     */
    public final void sendEmail(String envioId, retrofit2.Callback<BaseResponse> callback) {
        DataHandler.getInstance().getTransactionService().sendTransaction(envioId).enqueue(callback);
    }
}
