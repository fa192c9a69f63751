/*
 * Identity document payload with a number and front and back image strings, filled through the
 * setters and serialized by Gson.
 */
package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DniM implements Serializable {

    /**
     * Starts empty, so getNumber returns "" rather than null until a number is set or read from
     * JSON.
     */
    @SerializedName("number")
    private String number = "";
    @SerializedName("front_image")
    private String frontImage;
    @SerializedName("back_image")
    private String backImage;

    //region SETTERS
    
    public final void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public final void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public final void setNumber(String number) {
        this.number = number;
    }
    //endregion

    public final String getNumber() { return number; }
}
