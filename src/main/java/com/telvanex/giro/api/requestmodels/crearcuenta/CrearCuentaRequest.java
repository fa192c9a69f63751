/*
 * Carries a UserCrearM that Gson maps to the JSON key "user". The field stays null until setUser
 * sets it, and getUser returns it as stored.
 */
package com.telvanex.giro.api.requestmodels.crearcuenta;

import com.telvanex.giro.api.models.user.UserCrearM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CrearCuentaRequest implements Serializable {

    @SerializedName("user")
    private UserCrearM user;

    public final UserCrearM getUser() {
        return user;
    }

    public final void setUser(UserCrearM user) {
        this.user = user;
    }
}
