package com.telvanex.giro.api.models.support;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Who writes to support: name and e-mail, null when nobody is signed in.
 */
public final class SupportSenderM implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
