package com.telvanex.giro.api.services;

import retrofit2.Call;
import retrofit2.http.GET;

import okhttp3.ResponseBody;

/**
 * Interfaz utilizado para la consulta de la IP del dispositivo.
 */

public interface IpService {

    /**
     * Obtiene la IP.
     */
    @GET(".")
    Call<ResponseBody> getIp();

    /**
     * Obtiene la IP desde un servicio alternativo.
     */
    @GET(".")
    Call<ResponseBody> getIpFallback();

}
