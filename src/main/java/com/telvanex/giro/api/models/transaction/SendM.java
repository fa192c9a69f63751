/*
 * Holds the sender and receiver names and phones for a transaction; with no accessors, Gson reads
 * and writes the fields only through their sent_ and receiver_ keys.
 */
package com.telvanex.giro.api.models.transaction;

import com.telvanex.giro.api.models.emisor.PhoneM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SendM implements Serializable {

    @SerializedName("sent_name")
    private String sendName;
    @SerializedName("sent_phone")
    private PhoneM sendPhone;
    @SerializedName("receiver_phone")
    private PhoneM receiverPhone;
    @SerializedName("receiver_name")
    private String receiverName;
}
