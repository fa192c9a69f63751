/*
 * Pairs a support message with its sender for JSON exchange through Gson, so both nested objects
 * appear as nested JSON objects under the message and sender keys.
 */
package com.telvanex.giro.api.models.support;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SupportM implements Serializable {

    /**
     * Null until it is set or filled by Gson; the getters return this same reference, so changes
     * made through it change this object.
     */
    @SerializedName("message")
    private SupportMessageM message;
    @SerializedName("sender")
    private SupportSenderM sender;

    //region GETTERES
    public final SupportMessageM getMessage() {
        return this.message;
    }

    public final SupportSenderM getSender() {
        return this.sender;
    }
    //endregion
    //region SETTERS
    
    public final void setMessage(SupportMessageM message) {
        this.message = message;
    }

    public final void setSender(SupportSenderM sender) {
        this.sender = sender;
    }
    //endregion
}
