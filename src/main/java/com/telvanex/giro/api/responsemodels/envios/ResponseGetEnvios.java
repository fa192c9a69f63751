/*
 * Gson target for the transaction list reply: base response fields plus a "data" object read
 * through getData, null if the key is absent.
 */
package com.telvanex.giro.api.responsemodels.envios;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseGetEnvios extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ResponseGetEnviosData data;

    public ResponseGetEnviosData getData() {
        return data;
    }

}
