package com.telvanex.giro.api.models.transaction;

import common.util.text.strings.Strings;

import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field initializers act as defaults for keys the JSON omits, because Gson builds this through the
 * implicit no-arg constructor. An explicit JSON null still overwrites them.
 */
public final class TranEnviosM implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("ts_insert")
    private long tsInsert;
    @SerializedName("amount")
    private int amount;
    @SerializedName("user_id")
    private String userId = "";
    @SerializedName("status")
    private int status = 1;
    @SerializedName("type")
    private int type;
    @SerializedName("concept")
    private String concept = "";
    @SerializedName("is_transaction")
    private boolean isTransaction = true;
    @SerializedName("order")
    private String order = "";
    @SerializedName("user_name")
    private String userName = "";
    @SerializedName("user_first_surname")
    private String userFirstSurname = "";
    @SerializedName("receiver_name")
    private String receiverName = "";
    @SerializedName("receiver_first_surname")
    private String receiverFirstSurname = "";
    @SerializedName("remittance")
    private RemittanceM remittance;

    //region GETTERS
    public final int getAmount() {
        return this.amount;
    }

    public final String getId() {
        return this.id;
    }

    public final RemittanceM getRemittance() {
        return this.remittance;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTsInsert() {
        return this.tsInsert;
    }

    public final String getReceiverFullName() {
        // Receiver name, a space, then the first surname.
        return Strings.newBuilder(Strings.concat(this.receiverName, " ")).append(this.receiverFirstSurname).toString();
    }

    public final double getAmountUnits() {
        // Floating division keeps the cents: amount 1999 gives 19.99.
        return this.amount / 100.0;
    }
    //endregion
}
