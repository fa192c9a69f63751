/*
 * Links a card to an id and a pincode for Gson; the card can be both set and read, and the id is
 * public, but its setter rejects null.
 */
package com.telvanex.giro.api.models.user;

import com.telvanex.giro.api.models.emisor.CardM;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserCardBankM implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("pincode")
    private String pincode;
    @SerializedName("bank_card")
    private CardM card;

    //region GETTERS
    public final CardM getCard() {
        return this.card;
    }
    //endregion
    //region SETTERS
    
    public final void setCard(CardM card) {
        this.card = card;
    }

    public final void setId(String id) {
        // Throws on null before assigning, though direct writes to the public field bypass this
        // check.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }
    //endregion
}
