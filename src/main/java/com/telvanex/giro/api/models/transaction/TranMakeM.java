/*
 * Body for creating a transaction: callers set only the amount, while type stays 4 and ip is
 * copied from the application instance when the object is built.
 */
package com.telvanex.giro.api.models.transaction;

import com.telvanex.giro.GeltGiroApp;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TranMakeM implements Serializable {

    @SerializedName("type")
    private int type = 4;
    @SerializedName("amount")
    private int amount;
    @SerializedName("ip")
    private String ip;

    {
        ip = GeltGiroApp.getInstance().ipAddress;
    }

    //region SETTERS
    
    public final void setAmount(int amount) {
        this.amount = amount;
    }
    //endregion
}
