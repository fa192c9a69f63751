package com.telvanex.giro.api.models.emisor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson body carrying only an is_favorite flag, with no accessors.
 */
public class CardFavM implements Serializable {
    @SerializedName("is_favorite")
    private boolean isFavorite;

}
