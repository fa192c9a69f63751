/*
 * Gson body with an integer rating, a comment and an id. The comment starts empty and its setter
 * rejects null, so a rating sent without a setComment call carries an empty string.
 */
package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserValoracionM implements Serializable {

    @SerializedName("rating")
    private int rating;
    @SerializedName("comment")
    private String comment = "";
    @SerializedName("id")
    private String id;

    //region SETTERS
    
    public final void setComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "<set-?>");
        this.comment = comment;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setRating(int rating) {
        this.rating = rating;
    }
    //endregion
}
