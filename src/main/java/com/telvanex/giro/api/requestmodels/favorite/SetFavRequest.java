/*
 * Wraps a SearchFavM under the JSON key "search"; code reads it through getSearch or the public
 * field, but can set it only through the field.
 */
package com.telvanex.giro.api.requestmodels.favorite;

import com.telvanex.giro.api.models.search.SearchFavM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SetFavRequest implements Serializable {

    @SerializedName("search")
    public SearchFavM search;

    public final SearchFavM getSearch() {
        return search;
    }

}
