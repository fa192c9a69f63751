package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login body under the key user: the e-mail and the password as the lowercase MD5 hex that the
 * other password screens send.
 */
public final class UserLoginM implements Serializable {

    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
