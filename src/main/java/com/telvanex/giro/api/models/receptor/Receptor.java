package com.telvanex.giro.api.models.receptor;

import com.telvanex.giro.api.models.emisor.PhoneM;
import com.telvanex.giro.api.models.user.DniM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo del receptor;
 *
 * @param id id del recptor;
 * @param name nombre del receptor;
 * @param firstSurname apellido del receptor;
 * @param accountNumber numero de cuenta del receptor;
 * @param pointReceiver punto del receptor {@link PuntoReceptor};
 * @param email email del receptor;
 * @param type tipo de receptor;
 * @param phone teléfono del receptor {@link PhoneM}
 * @param identityCard datos del documento del receptor {@link DniM};
 *
 * @see PuntoReceptor
 * @see PhoneM
 * @see DniM
 */
public final class Receptor implements Serializable {
  /**
   * id, name and firstSurname start as "". accountNumber, pointReceiver, email, phone and
   * identityCard start as null, so their getters may return null.
   */
  @SerializedName(value = "id")
  private String id = "";

  @SerializedName(value = "name")
  private String name = "";

  @SerializedName(value = "first_surname")
  private String firstSurname = "";

  /**
   * accountNumber and email have setters but no getters here, and stay out of Gson output while
   * null.
   */
  @SerializedName(value = "account_number")
  private String accountNumber;

  /**
   * PuntoReceptor also serializes its own "point_receiver" string, so the JSON nests
   * point_receiver inside point_receiver.
   */
  @SerializedName(value = "point_receiver")
  private PuntoReceptor pointReceiver;

  @SerializedName(value = "email")
  private String email;

  /**
   * Defaults to 1 until setType is called. Any int is accepted.
   */
  @SerializedName(value = "type")
  private int type = 1;

  @SerializedName(value = "phone")
  private PhoneM phone;

  @SerializedName(value = "identity_card")
  private DniM identityCard;

  /**
   * id has no setter and is filled from JSON.
   */
  public final String getId() {
    return this.id;
  }

  public final DniM getIdentityCard() {
    return this.identityCard;
  }


  public final PhoneM getPhone() {
    return this.phone;
  }

  public final PuntoReceptor getPointReceiver()  {
    return this.pointReceiver;
  }

  public final int getType() {
    return this.type;
  }

  public final void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  public final void setEmail(String email) {
    this.email = email;
  }

  public final void setFirstSurname(String firstSurname) {
    this.firstSurname = firstSurname;
  }

  public final void setIdentityCard(DniM identityCard) {
    this.identityCard = identityCard;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final void setPhone(PhoneM phone) {
    this.phone = phone;
  }

  public final void setPointReceiver(PuntoReceptor pointReceiver) {
    this.pointReceiver = pointReceiver;
  }

  public final void setType(int type) {
    this.type = type;
  }

  public final String getName() { return name; }

  public final String getFirstSurname() { return firstSurname; }

  public final String getAccountNumber() { return accountNumber; }

  public final String getEmail() { return email; }
}
