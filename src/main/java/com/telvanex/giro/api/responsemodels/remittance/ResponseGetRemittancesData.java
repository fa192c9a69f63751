/*
 * Holds the remittance results of a search with its search ID and finished flag; it extends the
 * base response, so status fields at this level are read too.
 */
package com.telvanex.giro.api.responsemodels.remittance;

import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResponseGetRemittancesData extends BaseResponse implements Serializable {

    /**
     * Starts empty, so getRemittances gives an empty list rather than null when the key is
     * missing.
     */
    @SerializedName("remittance_results")
    private ArrayList<RemittanceM> remittances = new ArrayList<>();

    @SerializedName("search_id")
    private String searchID = "";

    /**
     * A primitive, so it reads false when the key is absent.
     */
    @SerializedName("search_finished")
    private boolean searchFinished;

    public ArrayList<RemittanceM> getRemittances() {
        return remittances;
    }

    public boolean getSearchFinished() {
        return searchFinished;
    }

    public String getSearchID() {
        return searchID;
    }
}
