/*
 * Serves as the base type for the response models: Gson fills an error from "error" and a string
 * from "response", and each stays null when its key is absent.
 */
package com.telvanex.giro.api.responsemodels.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("error")
    private com.telvanex.giro.api.models.error.Error error;

    @SerializedName("response")
    public String response;

    public final com.telvanex.giro.api.models.error.Error getError() {
        return error;
    }

    public final String getResponse() {
        return response;
    }


}
