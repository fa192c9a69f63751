/*
 * Holds a UserCardBankM that Gson serializes under the JSON key "user". The field is public, so
 * the getter and setter are not the only way to reach it.
 */
package com.telvanex.giro.api.requestmodels.cards;

import com.telvanex.giro.api.models.user.UserCardBankM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UpdateCardRequest implements Serializable {

    @SerializedName("user")
    public UserCardBankM user;

    public final UserCardBankM getUser() {
        return user;
    }

    public final void setUser(UserCardBankM user) {
        this.user = user;
    }

}
