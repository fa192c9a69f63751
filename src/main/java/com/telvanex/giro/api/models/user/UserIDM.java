/*
 * Carries a single id under the id key; TransactionM nests it as its user field.
 */
package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserIDM implements Serializable {

    @SerializedName("id")
    private String id;

    //region GETTERS
    public final String getId() {
        return this.id;
    }
    //endregion
    //region SETTERS
    
    public final void setId(String id) {
        this.id = id;
    }
    //endregion


}
