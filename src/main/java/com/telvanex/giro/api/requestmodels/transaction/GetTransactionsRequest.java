/*
 * Carries a transaction filter model under the JSON key "filter"; code sets it through the public
 * field and reads it through getFilter or the field.
 */
package com.telvanex.giro.api.requestmodels.transaction;

import com.telvanex.giro.api.models.filtro.FiltroTranM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GetTransactionsRequest implements Serializable {

    @SerializedName("filter")
    public FiltroTranM filter;

    public final FiltroTranM getFilter() {
        return filter;
    }

}
