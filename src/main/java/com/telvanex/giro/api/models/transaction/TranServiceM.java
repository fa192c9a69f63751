/*
 * Wraps a transaction and a code for Gson; the transaction is public and is read directly.
 */
package com.telvanex.giro.api.models.transaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TranServiceM implements Serializable {

    @SerializedName("transaction")
    public TransactionM transaction;

    @SerializedName("code")
    private String code;
}
