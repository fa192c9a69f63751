/*
 * Gson target for the remittance consult and favorite-search replies: base response fields plus a
 * "data" object with results and search state.
 */
package com.telvanex.giro.api.responsemodels.remittance;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseGetRemittances extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ResponseGetRemittancesData data;

    public ResponseGetRemittancesData getData() {
        return data;
    }
}
