package com.telvanex.giro.api.models.emisor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Phone number and area code serialized as number and area_code. The fields are public, and number
 * has a setter but no getter.
 */
public final class PhoneM implements Serializable {

    @SerializedName("number")
    public String number;

    @SerializedName("area_code")
    public String areacode;

    public final void setAreaCode(String areacode) {
        this.areacode = areacode;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getAreaCode() { return areacode; }
}
