package com.telvanex.giro.api.requestmodels.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable context carrying only the is_mock flag; nothing in this class changes it.
 */
public final class BaseContextM implements Serializable {

    // Mock flag of the build; this build has it switched off.
    @SerializedName("is_mock")
    private boolean mock = false;
}
