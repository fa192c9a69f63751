package com.telvanex.giro.api.models.filtro;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Modelo del filto de usuario
 *
 * @param idUser id del usuario
 * @param page {@link PageM}
 *
 * @see PageM
 */
public final class FiltroTranM implements Serializable {

  /**
   * Starts as page 1, size 20.
   */
  @SerializedName(value = "page")
  private PageM page = new PageM();

  @SerializedName(value = "user_id")
  private String idUser = "";

  public final PageM getPage() {
    return this.page;
  }

  public final void setIdUser(final String idUser) {
    this.idUser = idUser;
  }

  public final void setPage(PageM page) {
    // "<set-?>" is the parameter name reported when page is null; null is never stored through
    // this setter.
    Intrinsics.checkNotNullParameter(page, "<set-?>");
    this.page = page;
  }


}
