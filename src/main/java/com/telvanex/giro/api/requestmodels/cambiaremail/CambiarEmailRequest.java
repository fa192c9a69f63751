/*
 * Carries a UserEmailM that Gson maps to the JSON key "user". The field stays null until setUser
 * sets it, and getUser returns it as stored.
 */
package com.telvanex.giro.api.requestmodels.cambiaremail;

import com.telvanex.giro.api.models.user.UserEmailM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CambiarEmailRequest implements Serializable {

    @SerializedName("user")
    private UserEmailM user;

    public final UserEmailM getUser() {
        return user;
    }

    public final void setUser(UserEmailM user) {
        this.user = user;
    }
}
