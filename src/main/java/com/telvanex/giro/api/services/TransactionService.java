package com.telvanex.giro.api.services;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.telvanex.giro.api.responsemodels.cards.ResponseGetCards;
import com.telvanex.giro.api.responsemodels.envios.ResponseEnvio;
import com.telvanex.giro.api.responsemodels.envios.ResponseGetEnvios;
import com.telvanex.giro.api.responsemodels.payments.ResponseTransaction;
import com.telvanex.giro.api.responsemodels.remittance.ResponseGetRemittances;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.RequestBody;

/**
 * Interfaz utilizado para la consulta y actualizacion de transacciones asociadas a un usuario.
 */

public interface TransactionService {
    /**
     * Carga la información de las cartas bancarias vigentes asociadas a un usuario.
     *
     * @param id Identificador único del usuario.
     */
    @GET("transaction-microservice/bank_card/user/{id}")
    Call<ResponseGetCards> getUserCards(@Path("id") String id);

    /**
     * Carga la información de todas las transacciones asociadas a un usuario.
     *
     * @param transactionForm Campos extra para la consulta
     */
    @POST("transaction-microservice/transaction/list")
    Call<ResponseGetEnvios> listTransactions(@Body RequestBody transactionForm);
    /**
     * Carga la información de una transacción.
     *
     * @param idTransaction ID de la transaccion
     */
    @GET("transaction-microservice/transaction/{idEnvio}")
    Call<ResponseEnvio> getTransaction(@Path("idEnvio") String idTransaction);

    /**
     * Permite crear una carta bancaria.
     *
     * @param bankCard Campos extra para la consulta
     */
    @POST("transaction-microservice/bank_card")
    Call<ResponseTransaction> createBankCard(@Body RequestBody bankCard);

    /**
     * Crea una transacción.
     *
     * @param transactionForm Campos extra para la consulta
     */
    @POST("transaction-microservice/transaction")
    Call<BaseResponse> createTransaction(@Body RequestBody transactionForm);

    /**
     * Carga el detalle de una transacción.
     *
     * @param idTransaction Id único de la transacción.
     */
    @GET("transaction-microservice/transaction/{idTransaction}")
    Call<ResponseTransaction> getTransactionDetail(@Path("idTransaction") String idTransaction);

    /**
     * Carga la información de todas las busquedas de un usuario.
     *
     * @param searchForm Campos extra para la consulta
     */
    @POST("transaction-microservice/search/list_favorites")
    Call<ResponseGetRemittances> listFavoriteRemittances(@Body RequestBody searchForm);

    /**
     * Consulta las remesas disponibles.
     *
     * @param searchForm Campos extra para la consulta
     */
    @POST("transaction-microservice/remittance/consult_all")
    Call<ResponseGetRemittances> consultRemittances(@Body RequestBody searchForm);

    /**
     * Actualiza una carta bancaria.
     *
     * @param idCard      Identificador único de la carta.
     * @param updateCards Nuevos datos de la carta.
     */
    @POST("transaction-microservice/bank_card/{id}")
    Call<BaseResponse> updateBankCard(@Path("id") int idCard, @Body RequestBody updateCards);

    /**
     * Actualiza el flag de favorito de una búsqueda.
     *
     * @param favorito Flag de favorito
     */
    @POST("transaction-microservice/search/update_favorite")
    Call<BaseResponse> updateFavorite(@Body RequestBody favorito);

    /**
     * Actualiza un proveedor de la búsqueda en micros eg. {@link #consultRemittances(RequestBody)}.
     *
     * @param searchID   el ID de la búsqueda.
     * @param providerID El proveedor.
     *
     * @see #consultRemittances(RequestBody)
     */
    @GET("transaction-microservice/search/{searchID}/update_provider/{providerID}")
    Call<BaseResponse> updateProvider(@Path("searchID") String searchID, @Path("providerID") int providerID);

    /**
     * Envia la calificación/comentario de un proveedor a Micros.
     *
     * @param providerId  el ID del proveedor
     * @param description comentario del servicio.
     */
    @POST("transaction-microservice/provider/{providerId}/rate")
    Call<BaseResponse> rateProvider(@Path("providerId") int providerId, @Body RequestBody description);

    /**
     * Permite enviar una transaccion para procesamiento.
     *
     * @param idTransaction ID de la transaccion
     */
    @GET("transaction-microservice/transaction/{idTransaction}/send")
    Call<BaseResponse> sendTransaction(@Path("idTransaction") String idTransaction);

}
