/*
 * Holds the "transactions" array of the list reply; it also extends the base response, so status
 * fields at this level are read too.
 */
package com.telvanex.giro.api.responsemodels.envios;

import com.telvanex.giro.api.models.transaction.TranEnviosM;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResponseGetEnviosData extends BaseResponse implements Serializable {

    /**
     * Starts empty, so getEnvios gives an empty list rather than null when the key is missing.
     */
    @SerializedName("transactions")
    private ArrayList<TranEnviosM> envios = new ArrayList<>();

    public ArrayList<TranEnviosM> getEnvios() {
        return envios;
    }
}
