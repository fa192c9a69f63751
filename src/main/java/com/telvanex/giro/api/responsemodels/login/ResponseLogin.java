/*
 * Gson target for the login and sign-up replies: base response fields plus a "data" object
 * carrying the user.
 */
package com.telvanex.giro.api.responsemodels.login;

import com.telvanex.giro.api.responsemodels.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseLogin extends BaseResponse implements Serializable {

    @SerializedName("data")
    private ResponseLoginData data;

    public ResponseLoginData getData() {
        return data;
    }

}
