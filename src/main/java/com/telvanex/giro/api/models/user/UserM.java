/*
 * Gson model of a user profile with an id, names, phone, email, session token and identity card.
 * Text fields other than secondSurname start empty, so the getters return "" instead of null when
 * the JSON omits them. The id and session token have no setters, so they keep what Gson read.
 * Name, surname, email and phone can be changed and sent back, for example inside
 * AsignarInfoRequest.
 */
package com.telvanex.giro.api.models.user;

import com.telvanex.giro.api.models.emisor.PhoneM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserM implements Serializable {

    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("first_surname")
    private String firstSurname = "";
    /**
     * Has no initial value, unlike the other names, so it is null when the JSON omits it.
     */
    @SerializedName("second_surname")
    private String secondSurname;
    @SerializedName("phone")
    private PhoneM phone;
    @SerializedName("email")
    private String email = "";
    @SerializedName("session_token")
    private String sessionToken = "";
    @SerializedName("identity_card")
    private DniM dni;

    //region GETTERS
    public final String getEmail() {
        return this.email;
    }

    public final String getFirstSurname() {
        return this.firstSurname;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final PhoneM getPhone() {
        return this.phone;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }
    //endregion
    //region SETTERS
    
    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(PhoneM phone) {
        this.phone = phone;
    }
    //endregion
}
