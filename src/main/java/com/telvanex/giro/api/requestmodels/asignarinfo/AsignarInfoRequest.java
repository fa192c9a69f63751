/*
 * Wraps a UserM under the user key, so the request JSON nests the profile as {"user": {...}};
 * getUser returns the same object that was set.
 */
package com.telvanex.giro.api.requestmodels.asignarinfo;

import com.telvanex.giro.api.models.user.UserM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AsignarInfoRequest implements Serializable {

    @SerializedName("user")
    private UserM user;

    //region GETTERS
    public final UserM getUser() {
        return this.user;
    }
    //endregion
    //region SETTERS
    
    public final void setUser(UserM user) {
        this.user = user;
    }
    //endregion
}
