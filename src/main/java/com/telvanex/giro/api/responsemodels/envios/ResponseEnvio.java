/*
 * Gson target for a single-transaction reply: the inherited base response fields plus the JSON
 * "data" object.
 */
package com.telvanex.giro.api.responsemodels.envios;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseEnvio extends BaseResponse implements Serializable {

    @SerializedName("data")
    public ResponseEnvioData data;
}
