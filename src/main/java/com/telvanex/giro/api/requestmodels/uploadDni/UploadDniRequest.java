/*
 * Carries a UserDNIM that Gson maps to the JSON key "user". The field stays null until setUser
 * sets it, and getUser returns it as stored.
 */
package com.telvanex.giro.api.requestmodels.uploadDni;

import com.telvanex.giro.api.models.user.UserDNIM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UploadDniRequest implements Serializable {

    @SerializedName("user")
    private UserDNIM user;

    public final UserDNIM getUser() {
        return user;
    }

    public final void setUser(UserDNIM user) {
        this.user = user;
    }
}
