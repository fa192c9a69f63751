package com.telvanex.giro.api.models.emisor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Card data that Gson maps from the SerializedName keys. getMaskedPan shows only the pan's last
 * characters, while bank_name, currency and country have no accessors here. The int fields read as
 * 0 when absent.
 */
public final class CardM implements Serializable {

    @SerializedName("brand")
    private String brand;

    /**
     * Starts as an empty string when the object comes from its no-argument constructor.
     */
    @SerializedName("alias")
    private String alias = "";

    @SerializedName("token")
    private String token;

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private int type;

    @SerializedName("status")
    private int status;

    /**
     * A boxed Long, so it can stay null, unlike the int fields.
     */
    @SerializedName("ts_expiry")
    private Long ts_expiry;

    @SerializedName("is_favorite")
    private boolean isFavorite;

    @SerializedName("bank_name")
    private String bankname;

    @SerializedName("pan")
    private String pan;

    @SerializedName("currency")
    private String currency;

    @SerializedName("country")
    private String country;

    public final String getMaskedPan() {
        if (pan != null) {
            StringBuilder builder = new StringBuilder("**** **** **** ");
            String panValue = pan;
            // Keeps at most the last four characters: "4111111111111111" gives "**** **** ****
            // 1111", and "12" gives "**** **** **** 12".
            int length = panValue.length();
            // last four digits
            String lastDigits = panValue.substring(length - (4 > length ? length : 4));
            return builder.append(lastDigits).toString();
        } else {
            return "**** **** **** ****";
        }
    }

    public final String getAlias() {
        return alias;
    }

    public final String getBrand() {
        return brand;
    }

    public final int getId() {
        return id;
    }

    public final int getStatus() {
        return status;
    }

    public final String getToken() {
        return token;
    }

    public final int getType() {
        return type;
    }

    public final boolean isFavorite() {
        return isFavorite;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
