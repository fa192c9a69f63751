/*
 * Wraps a SupportM that Gson serializes under the JSON key "support"; the field is public and has
 * no accessors.
 */
package com.telvanex.giro.api.requestmodels.support;

import com.telvanex.giro.api.models.support.SupportM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SupportRequest implements Serializable {

    @SerializedName("support")
    public SupportM support;

}
