package com.telvanex.giro.api.services;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.telvanex.giro.api.responsemodels.crearreceptor.ResponseCreateReceptor;
import com.telvanex.giro.api.responsemodels.createuser.ResponseCreateUser;
import com.telvanex.giro.api.responsemodels.login.ResponseLogin;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.RequestBody;

/**
 * Interfaz utilizado para la autenticación y actualización del usuario.
 */

public interface UserService {

    /**
     * Carga la información de un usaurio a partir del email y password del usuario.
     *
     * @param loginForm Campos extra para la autenticación
     */
    @POST("user-microservice/user/login")
    Call<ResponseLogin> login(@Body RequestBody loginForm);


    /**
     * Permite crear un usaurio a partir de los datos básicos.
     *
     * @param signupForm Campos extra para el registro de un usaurio
     */
    @POST("user-microservice/user-signup")
    Call<ResponseLogin> signUp(@Body RequestBody signupForm);

    /**
     * Actualiza los datos de un usuario en particular.
     *
     * @param id           Identificador único del usuario.
     * @param updateModels Nuevos datos del usuario.
     */
    @POST("user-microservice/user/{id}/update")
    Call<BaseResponse> updateUser(@Path("id") String id, @Body RequestBody updateModels);

    /**
     * Sube el documento de identidad del usuario.
     *
     * @param response Respuesta del reconocimiento.
     */
    @POST("user-microservice/user/identity_card/upload")
    Call<BaseResponse> uploadIdentityCard(@Body RequestBody response);

    /**
     * Inicializa los datos de un usuario en particular.
     *
     * @param id           Identificador único del usuario.
     * @param updateModels Nuevos datos del usuario.
     */
    @POST("user-microservice/user-init/{id}")
    Call<BaseResponse> initUser(@Path("id") String id, @Body RequestBody updateModels);

    /**
     * Crea un usuario en particular.
     *
     * @param createModels Nuevos datos del usuario.
     */
    @POST("user-microservice/user-init")
    Call<ResponseCreateUser> createUser(@Body RequestBody createModels);

    /**
     * Crea un receptor para un usuario en particular.
     *
     * @param createModels Datos del receptor.
     */
    @POST("user-microservice/receiver-init/{id}")
    Call<ResponseCreateReceptor> createReceptor(@Path("id") String id, @Body RequestBody createModels);

    /**
     * Actualiza la contraseña inicial de un usuario en particular.
     *
     * @param createModels Nuevos datos del usuario.
     */
    @POST("user-microservice/user-init/{id}/password")
    Call<BaseResponse> updateInitPassword(@Path("id") String id, @Body RequestBody createModels);


    /**
     * Actualiza la contraseña de un usuario en particular.
     *
     * @param id           Identificador único del usuario.
     * @param updateModels Nuevos datos del usuario.
     */
    @POST("user-microservice/user/{id}/password")
    Call<BaseResponse> updatePassword(@Path("id") String id, @Body RequestBody updateModels);

    /**
     * Elimina un usuario en particular.
     *
     * @param id Identificador único del usuario.
     */
    @DELETE("user-microservice/user/{id}")
    Call<BaseResponse> deleteUser(@Path("id") String id);


    /**
     * Solicita la recuperación de la contraseña.
     *
     * @param userModels Nuevos datos del usuario.
     */
    @POST("user-microservice/user/recovery_password")
    Call<BaseResponse> recoverPassword(@Body RequestBody userModels);

    /**
     * Consulta la recuperación de contraseña de un usuario.
     *
     * @param email Correo electrónico del usuario.
     */
    @GET("user-microservice/user/recovery_password/{email}")
    Call<BaseResponse> getPasswordRecovery(@Path("email") String email);


}
