/*
 * Adds to the base error and response fields a nested payload that Gson reads from "data". getData
 * returns it, and it is null when the key is absent.
 */
package com.telvanex.giro.api.responsemodels.crearreceptor;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseCreateReceptor extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ResponseCreateReceptorData data;

    public final ResponseCreateReceptorData getData() {
        return data;
    }

}
