/*
 * Extends the base response with a public data field that Gson fills from the JSON key "data".
 */
package com.telvanex.giro.api.responsemodels.cards;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseGetCards extends BaseResponse implements Serializable {

    @SerializedName("data")
    public ResponseGetCardsData data;

}
