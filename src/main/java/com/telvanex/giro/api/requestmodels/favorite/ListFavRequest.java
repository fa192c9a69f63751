/*
 * Pairs a user identifier model with paging data, which Gson serializes under "user" and "page";
 * both fields are public and start null.
 */
package com.telvanex.giro.api.requestmodels.favorite;

import com.telvanex.giro.api.models.filtro.PageM;
import com.telvanex.giro.api.models.user.UserIDM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ListFavRequest implements Serializable {

    @SerializedName("user")
    public UserIDM user;

    @SerializedName("page")
    public PageM page;

}
