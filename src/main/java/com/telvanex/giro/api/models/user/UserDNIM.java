/*
 * Pairs a user id with an identity document for Gson; callers set both, and getDni hands back the
 * same DniM, so later edits to it show up here.
 */
package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserDNIM implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("identity_card")
    private DniM dni;

    //region GETTERS
    public final DniM getDni() {
        return this.dni;
    }
    //endregion
    //region SETTERS
    
    public final void setDni(DniM dni) {
        this.dni = dni;
    }

    public final void setId(String id) {
        this.id = id;
    }
    //endregion
}
