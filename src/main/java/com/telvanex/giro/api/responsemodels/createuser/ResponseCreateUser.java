/*
 * Adds to the base error and response fields a nested user payload that Gson reads from "data".
 * getData returns it, and it is null when the key is absent.
 */
package com.telvanex.giro.api.responsemodels.createuser;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseCreateUser extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ResponseCreateUserData data;

    public final ResponseCreateUserData getData() {
        return data;
    }

}
