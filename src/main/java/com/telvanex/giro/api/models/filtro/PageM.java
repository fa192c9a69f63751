package com.telvanex.giro.api.models.filtro;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo de Page
 *
 * @param number numero de la pagina
 * @param size tamaño de etiquetas
 */
public final class PageM implements Serializable {

  /**
   * These defaults are sent unless changed. The setters do no range check, so zero or negative
   * values go out as given.
   */
  @SerializedName(value = "number")
  private int number = 1;

  @SerializedName(value = "size")
  private int size = 20;


  public final void setNumber(int number) {
    this.number = number;
  }

  public final void setSize(int size) {
    this.size = size;
  }

}
