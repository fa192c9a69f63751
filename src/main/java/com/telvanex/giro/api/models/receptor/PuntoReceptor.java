/*
 * Holds a receiver's city, postal code and point under the JSON keys city, zip_code and
 * point_receiver. Fields start as "", so unset ones serialize as empty strings. The setters accept
 * null, and Gson by default omits null fields from its output.
 */
package com.telvanex.giro.api.models.receptor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo del punto del receptor;
 *
 * @param city  ciudad;
 * @param zipCode código postal;
 * @param pointReceiver punto del receptor;
 */
public final class PuntoReceptor implements Serializable {
  @SerializedName(value = "city")
  private String city = "";

  @SerializedName(value = "zip_code")
  private String zipCode = "";

  @SerializedName(value = "point_receiver")
  private String pointReceiver = "";

  public final void setCity(String city) {
    this.city = city;
  }

  public final void setPointReceiver(String pointReceiver) {
    this.pointReceiver = pointReceiver;
  }

  public final void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  public final String getCity() { return city; }

  public final String getZipCode() { return zipCode; }

  public final String getPointReceiver() { return pointReceiver; }
}
