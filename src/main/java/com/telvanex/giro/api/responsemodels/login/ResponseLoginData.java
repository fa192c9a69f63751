/*
 * Wraps the "user" object of the login payload in a public field that Gson fills directly.
 */
package com.telvanex.giro.api.responsemodels.login;

import com.telvanex.giro.api.models.user.UserM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseLoginData implements Serializable {

    @SerializedName("user")
    public UserM user;

}
