package com.telvanex.giro.api.models.emisor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Issuer record whose Spanish JSON keys back English-named accessors. The string fields start
 * empty, and phone is null until set.
 */
public final class Emisor implements Serializable {

    @SerializedName("id")
    private String id = "";

    /**
     * Serialized under contrasenna; it is written through setPassword and has no getter.
     */
    @SerializedName("contrasenna")
    private String password = "";

    @SerializedName("nombre")
    private String nombre = "";

    @SerializedName("apellido")
    private String apellido = "";

    @SerializedName("phone")
    private PhoneM phone;

    @SerializedName("email")
    private String email = "";

    @SerializedName("docIdentidad")
    private String docIdentidad = "";

    /**
     * Joins with one space: "Ana" and "Ruiz" give "Ana Ruiz", two empty names give " ", and a null
     * nombre yields "null Ruiz".
     */
    public final String getFullName() {
        return new StringBuilder(nombre + " ").append(apellido).toString();
    }

    public final String getLastName() { return apellido; }
    public final String getEmail() { return email; }
    public final String getId() { return id; }
    public final String getFirstName() { return nombre; }
    public final PhoneM getPhone() { return phone; }
    public final void setLastName(String apellido) {
        this.apellido = apellido;
    }
    public final void setEmail(String email) { this.email = email; }
    public final void setId(String id) {
        this.id = id;
    }
    public final void setFirstName(String nombre) {
        this.nombre = nombre;
    }
    public final void setPassword(String password) {
        this.password = password; }
    public final void setPhone(PhoneM phone) {
        this.phone = phone;
    }
}
