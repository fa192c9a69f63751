package com.telvanex.giro.api.models.emisor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson body wrapping a single token string, with no accessors.
 */
public final class CardTokenM implements Serializable {

    @SerializedName("token")
    private String token;

}
