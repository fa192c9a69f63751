/*
 * Holds the user identifier model that Gson reads from "user". Because it extends the base
 * response, it also takes "error" and "response" keys inside the nested data object.
 */
package com.telvanex.giro.api.responsemodels.createuser;

import com.telvanex.giro.api.models.user.UserIDM;
import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseCreateUserData extends BaseResponse implements Serializable {

    @SerializedName("user")
    private UserIDM user;

    public final UserIDM getUser() {
        return user;
    }
}
