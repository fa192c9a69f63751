/*
 * Write-only Gson payload that marks a search as favorite or not: callers fill the provider,
 * search id and flag through the setters, and Gson writes them under the provider_id, id and
 * is_favorite keys.
 */
package com.telvanex.giro.api.models.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SearchFavM implements Serializable {

    @SerializedName("provider_id")
    private int providerID;
    @SerializedName("id")
    private String searchID;
    @SerializedName("is_favorite")
    private boolean isFavorite;

    //region SETTERS
    
    public final void setProviderID(int providerID) {
        this.providerID = providerID;
    }

    public final void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public final void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
    //endregion
}
