/*
 * One-field Gson payload that carries an email under the email key, set through its setter.
 */
package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserEmailM implements Serializable {

    @SerializedName("email")
    private String email;

    //region SETTERS
    
    public final void setEmail(String email) {
        this.email = email;
    }
    //endregion
}
