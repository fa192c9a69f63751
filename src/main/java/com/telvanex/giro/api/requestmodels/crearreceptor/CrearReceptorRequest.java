/*
 * Carries a Receptor that Gson maps to the JSON key "receiver", not to the field's own name; only
 * a setter is provided, so code can write it but not read it.
 */
package com.telvanex.giro.api.requestmodels.crearreceptor;

import com.telvanex.giro.api.models.receptor.Receptor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CrearReceptorRequest implements Serializable {

    @SerializedName("receiver")
    private Receptor receptor;

    public final void setReceptor(Receptor receptor) {
        this.receptor = receptor;
    }

}
