/*
 * Carries a UserValoracionM that Gson maps to the JSON key "user". The field stays null until
 * setUser sets it, and getUser returns it as stored.
 */
package com.telvanex.giro.api.requestmodels.valoracion;

import com.telvanex.giro.api.models.user.UserValoracionM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ValoracionRequest implements Serializable {

    @SerializedName("user")
    private UserValoracionM user;

    public final UserValoracionM getUser() {
        return user;
    }

    public final void setUser(UserValoracionM user) {
        this.user = user;
    }
}
