package com.telvanex.giro.api.models.receptor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo de tipo de receptor;
 *
 * @param id id del recptor;
 * @param type tipo de receptor;
 */
public final class ReceptorTypo implements Serializable {
  @SerializedName(value = "id")
  private String id = "";

  /**
   * This field is written under "remittance_type", not "type", and defaults to 1.
   */
  @SerializedName(value = "remittance_type")
  private int type = 1;


  public final void setId(String id) {
    this.id = id;
  }

  public final void setType(int type) {
    this.type = type;
  }

}
