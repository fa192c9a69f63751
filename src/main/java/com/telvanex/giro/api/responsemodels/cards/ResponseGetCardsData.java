/*
 * Holds the card list that Gson reads from "bank_cards". getCards returns that same list object,
 * not a copy, and returns null if the key was absent.
 */
package com.telvanex.giro.api.responsemodels.cards;

import com.telvanex.giro.api.models.emisor.CardM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class ResponseGetCardsData implements Serializable {

    @SerializedName("bank_cards")
    private ArrayList<CardM> cards;

    public final ArrayList<CardM> getCards() {
        return cards;
    }
}
