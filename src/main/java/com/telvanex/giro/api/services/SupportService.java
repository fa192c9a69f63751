package com.telvanex.giro.api.services;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Interfaz utilizado para el envío de solicitudes de soporte.
 */

public interface SupportService {

    /**
     * Envia un formulario de soporte
     */
    @POST("support-microservice/support")
    Call<BaseResponse> sendSupport(@Body RequestBody body);

}
