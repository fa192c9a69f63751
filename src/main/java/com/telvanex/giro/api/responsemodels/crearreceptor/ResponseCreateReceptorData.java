/*
 * Holds the Receptor that Gson reads from the JSON key "receiver". It also inherits the base error
 * and response fields, so those keys are read at this nested level too.
 */
package com.telvanex.giro.api.responsemodels.crearreceptor;

import com.telvanex.giro.api.models.receptor.Receptor;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseCreateReceptorData extends BaseResponse implements Serializable {

    @SerializedName("receiver")
    private Receptor receiver;

    public final Receptor getReceiver() {
        return receiver;
    }
}
