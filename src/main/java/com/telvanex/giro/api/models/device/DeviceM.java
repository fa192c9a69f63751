/*
 * Device record sent as JSON under the SerializedName keys. The constructor fills it from the
 * DeviceInfo singleton, the app's IP address and the default locale; no setters exist, so these
 * values stay as built.
 */
package com.telvanex.giro.api.models.device;

import app.data.DeviceInfo;

import com.google.gson.annotations.SerializedName;
import com.telvanex.giro.GeltGiroApp;

import java.io.Serializable;
import java.util.Locale;

public final class DeviceM implements Serializable {

    @SerializedName("trustable")
    private boolean trustable;

    @SerializedName("notification_token")
    private String notificationToken;

    @SerializedName("udid")
    private String udid;

    @SerializedName("os")
    private String os;

    @SerializedName("ip")
    private String ip;

    @SerializedName("version")
    private String version;

    @SerializedName("app_version")
    private String versionApp;

    @SerializedName("model")
    private String model;

    @SerializedName("brand")
    private String brand;

    @SerializedName("carrier")
    private String carrier;

    @SerializedName("language")
    private String language;

    /**
     * A null from either getInstance call throws NullPointerException here.
     */
    public DeviceM() {
        trustable = true;
        notificationToken = "";
        udid = DeviceInfo.getInstance().udid;
        // This assignment replaces the empty string above, so it is the token that gets
        // serialized.
        notificationToken = "NOTIFICATION_TOKEN_PLACEHOLDER";
        // The os value is fixed, not read from DeviceInfo.
        os = "ANDROID";
        ip = GeltGiroApp.getInstance().getIpAddress();
        version = DeviceInfo.getInstance().osVersion;
        versionApp = DeviceInfo.getInstance().appVersion;
        model = DeviceInfo.getInstance().model;
        brand = DeviceInfo.getInstance().brand;
        carrier = DeviceInfo.getInstance().carrier;
        // Language comes from the default locale, e.g. "es" becomes "ES".
        // toUpperCase() without a Locale uses the default locale's rules.
        language = Locale.getDefault().getLanguage().toUpperCase();
        // Last write wins: a rooted device is not trustable, whatever was set above.
        trustable = !DeviceInfo.getInstance().rooted;
    }
}
