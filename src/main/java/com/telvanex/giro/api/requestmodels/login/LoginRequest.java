/*
 * Carries a UserLoginM that Gson maps to the JSON key "user". The field stays null until setUser
 * sets it, and getUser returns it as stored.
 */
package com.telvanex.giro.api.requestmodels.login;

import com.telvanex.giro.api.models.user.UserLoginM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LoginRequest implements Serializable {

    @SerializedName("user")
    private UserLoginM user;

    public final UserLoginM getUser() {
        return user;
    }

    public final void setUser(UserLoginM user) {
        this.user = user;
    }
}
