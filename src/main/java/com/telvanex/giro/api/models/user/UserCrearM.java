/*
 * Gson body with a user's name, surnames, email, password, phone and identity card. Text fields
 * start empty, so unset ones serialize as empty strings; phone and dni stay null until set, and
 * under Gson's default settings null fields are left out of the output.
 */
package com.telvanex.giro.api.models.user;

import com.telvanex.giro.api.models.emisor.PhoneM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserCrearM implements Serializable {

    @SerializedName("name")
    private String name = "";
    @SerializedName("first_surname")
    private String firstSurname = "";
    @SerializedName("second_surname")
    private String secondSurname = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("password")
    private String password = "";
    @SerializedName("phone")
    private PhoneM phone;
    @SerializedName("identity_card")
    private DniM dni;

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

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPhone(PhoneM phone) {
        this.phone = phone;
    }
    //endregion
}
