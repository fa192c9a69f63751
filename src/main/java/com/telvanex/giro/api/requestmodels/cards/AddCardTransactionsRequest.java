/*
 * Holds a public UserCardBankM that Gson reads and writes under the JSON key "user"; there are no
 * accessors, so code uses the field directly.
 */
package com.telvanex.giro.api.requestmodels.cards;

import com.telvanex.giro.api.models.user.UserCardBankM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AddCardTransactionsRequest implements Serializable {

    @SerializedName("user")
    public UserCardBankM user;

}
