/*
 * Wraps a UserPasswordM under the user key, so the JSON body nests the new and old passwords
 * inside a user object.
 */
package com.telvanex.giro.api.requestmodels.asignarpassword;

import com.telvanex.giro.api.models.user.UserPasswordM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PasswordRequest implements Serializable {

    @SerializedName("user")
    private UserPasswordM user;

    //region GETTERS
    public final UserPasswordM getUser() {
        return this.user;
    }
    //endregion
    //region SETTERS
    
    public final void setUser(UserPasswordM user) {
        this.user = user;
    }
    //endregion
}
