/*
 * Holds one send's origin, destination, currencies and amount as a Gson model. Each
 * @SerializedName fixes the JSON key, so renaming a Java field leaves the wire format unchanged,
 * while editing an annotation value changes it. The String fields start as empty strings, so an
 * instance whose setters were never called serializes them as "" instead of leaving them out. The
 * amount is stored as an int and scaled down on read, and the provider can only be read because it
 * is filled from deserialized JSON.
 */
package com.telvanex.giro.api.models.envio;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo de envio;
 */
public final class EnvioM implements Serializable {

  /**
   * Stored scaled by 100 relative to getAmountUnits; setAmount takes the scaled value.
   */
  @SerializedName(value = "amount")
  private int amount;

  @SerializedName(value = "issuing_country")
  private String issuingCountry = "";

  @SerializedName(value = "issuing_country_name")
  private String issuingCountryName = "";

  /**
   * Gson matches keys exactly, so this key and the "reciving" keys below map only when the JSON
   * spells them exactly as written.
   */
  @SerializedName(value = "issuing_country2")
  private String issuingCountryISO2 = "";

  @SerializedName(value = "reciving_country2")
  private String recivingCountryISO2 = "";

  @SerializedName(value = "issuing_currency")
  private String issuingCurrency = "";

  /**
   * There is no setter for this field, so it only takes a value through deserialization.
   */
  @SerializedName(value = "provider")
  private int provider;

  @SerializedName(value = "reciving_country")
  private String recivingCountry = "";

  @SerializedName(value = "reciving_country_name")
  private String recivingCountryName = "";

  @SerializedName(value = "reciving_currency")
  private String recivingCurrency = "";

  public final int getAmount() {
    return amount;
  }

  /**
   * Integer division truncates toward zero and drops the remainder: 1999 gives 19, and -150 gives
   * -1.
   */
  public final int getAmountUnits() {
    return amount / 100;
  }

  public final String getIssuingCountry() {
    return issuingCountry;
  }

  public final String getIssuingCountryISO2() {
    return issuingCountryISO2;
  }

  public final String getIssuingCountryName() {
    return issuingCountryName;
  }

  public final String getIssuingCurrency() {
    return issuingCurrency;
  }

  public final int getProvider() {
    return provider;
  }

  public final String getRecivingCountry() {
    return recivingCountry;
  }

  public final String getRecivingCountryISO2() {
    return recivingCountryISO2;
  }

  public final String getRecivingCountryName() {
    return recivingCountryName;
  }

  public final String getRecivingCurrency() {
    return recivingCurrency;
  }

  public final void setAmount(final int amount) {
    this.amount = amount;
  }

  public final void setIssuingCountry(final String issuingCountry) {
    this.issuingCountry = issuingCountry;
  }

  public final void setIssuingCountryISO2(final String issuingCountryISO2) {
    this.issuingCountryISO2 = issuingCountryISO2;
  }

  public final void setIssuingCountryName(final String issuingCountryName) {
    this.issuingCountryName = issuingCountryName;
  }

  public final void setIssuingCurrency(final String issuingCurrency) {
    this.issuingCurrency = issuingCurrency;
  }

  public final void setRecivingCountry(final String recivingCountry) {
    this.recivingCountry = recivingCountry;
  }

  public final void setRecivingCountryISO2(final String recivingCountryISO2) {
    this.recivingCountryISO2 = recivingCountryISO2;
  }

  public final void setRecivingCountryName(final String recivingCountryName) {
    this.recivingCountryName = recivingCountryName;
  }

  public final void setRecivingCurrency(final String recivingCurrency) {
    this.recivingCurrency = recivingCurrency;
  }
}
