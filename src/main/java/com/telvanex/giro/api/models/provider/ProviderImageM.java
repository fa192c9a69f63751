package com.telvanex.giro.api.models.provider;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo de imagen del proveedor;
 *
 * @param image id de la imagen;
 * @param rating puntaje;
 * @param url direccion de la imagen;
 */
public final class ProviderImageM implements Serializable {

  /**
   * This class only has getters, so values come from JSON. A missing key keeps rating 1 and "" for
   * the strings.
   */
  @SerializedName(value = "image")
  private String image = "";

  @SerializedName(value = "rating")
  private int rating = 1;

  @SerializedName(value = "url")
  private String url = "";

  public final String getImage() {
    return this.image;
  }

  public final int getRating() {
    return this.rating;
  }

  public final String getUrl() {
    return this.url;
  }

}
