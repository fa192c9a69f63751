/*
 * Carries a position report for Gson, made of a type, latitude and longitude as strings, and an
 * accuracy. Equality compares all four fields, so reports with identical fields are equal and
 * share a hash.
 */
package com.telvanex.giro.api.models.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Modelo de Location
 *
 * @param type Tipo
 * @param lat Latitud
 * @param lon Longitud
 * @param accuracy Precision
 */
public final class LocationM implements Serializable {

  @SerializedName(value = "type")
  private int type;

  @SerializedName(value = "lat")
  private String lat;

  @SerializedName(value = "lon")
  private String lon;

  @SerializedName(value = "accuracy")
  private int accuracy;

  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof LocationM) {
        LocationM other = (LocationM)o;
        if (this.type == other.type && Intrinsics.areEqual(this.lat, other.lat) && Intrinsics.areEqual(this.lon, other.lon) && this.accuracy == other.accuracy) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public int hashCode() {
    // Computes ((type*31 + hash(lat))*31 + hash(lon))*31 + accuracy, with a null lat or lon
    // counted as 0. For example, type 1 with both null and accuracy 5 gives (31*31)*31 + 5 =
    // 29796.
    int typeHash = this.type * 31;
    String value = this.lat;
    int lonHash = 0;
    int result = value != null ? value.hashCode() : 0;
    result = (typeHash + result) * 31;
    value = this.lon;
    if (value != null) {
      lonHash = value.hashCode();
    }

    return (result + lonHash) * 31 + this.accuracy;
  }

  public String toString() {
    return "LocationM(type=" + this.type + ", lat=" + this.lat + ", lon=" + this.lon + ", accuracy=" + this.accuracy + ")";
  }

}
