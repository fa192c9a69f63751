/*
 * Carries the "transaction" and "user" objects of that payload; the transaction is a public field,
 * while the user is private and read through getUser.
 */
package com.telvanex.giro.api.responsemodels.payments;

import com.telvanex.giro.api.models.transaction.TransactionM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseTransactionData implements Serializable {

    @SerializedName("transaction")
    public TransactionM transaction;

    @SerializedName("user")
    private UserCardBankM user;

    public UserCardBankM getUser() {
        return user;
    }
}
