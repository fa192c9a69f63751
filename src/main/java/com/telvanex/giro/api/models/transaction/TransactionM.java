/*
 * Gson model of a transaction carrying amounts, codes, the user, a card token and a payment link.
 * Most fields are public and read directly; status, the amounts and send are private, and only
 * status has a getter.
 */
package com.telvanex.giro.api.models.transaction;

import com.telvanex.giro.api.models.emisor.CardTokenM;
import com.telvanex.giro.api.models.user.UserIDM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TransactionM implements Serializable {


    @SerializedName("id")
    public String id;
    @SerializedName("status")
    private int status;
    @SerializedName("amount")
    private int amount;
    @SerializedName("commission")
    private int comission;
    @SerializedName("commission_amount")
    private int commissionAmount;
    @SerializedName("product_code")
    public String product_code;
    @SerializedName("concept")
    public String concept;
    @SerializedName("send")
    private SendM send;
    @SerializedName("user")
    public UserIDM user;
    @SerializedName("bank_card")
    private CardTokenM bank_card;
    @SerializedName("url")
    public String payLink;
    @SerializedName("merchant_code")
    public String merchant_code;

    @SerializedName("reference")
    public String reference;

    {
        // Runs on each construction, so a transaction whose JSON lacks a status key reports 1
        // rather than 0.
        status = 1;
    }

    //region GETTERS
    public final int getStatus() {
        return this.status;
    }
    //endregion
}
