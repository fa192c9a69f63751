/*
 * Gson target for card creation and transaction detail replies: base response fields plus a public
 * "data" object.
 */
package com.telvanex.giro.api.responsemodels.payments;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseTransaction extends BaseResponse implements Serializable {

    @SerializedName("data")
    public ResponseTransactionData data;
}
