/*
 * Holds the "user" and "transaction" objects of that payload; Gson fills the private fields by
 * reflection and only the getters expose them.
 */
package com.telvanex.giro.api.responsemodels.envios;

import com.telvanex.giro.api.models.transaction.TranEnviosM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ResponseEnvioData implements Serializable {

    @SerializedName("user")
    private UserCardBankM user;

    /**
     * The JSON key "transaction" lands in a field named envio.
     */
    @SerializedName("transaction")
    private TranEnviosM envio;

    public UserCardBankM getUser() {
        return user;
    }

    public TranEnviosM getEnvio() {
        return envio;
    }

}
