/*
 * Collects a transfer's route countries and currencies, provider id, fee, amount and exchange rate
 * through setters for Gson to serialize under snake_case keys. Unlike RemittanceM, it has no
 * *Units getters, so each value stays in whatever scale the caller set. The country and currency
 * Strings default to "", while the numeric fields default to zero.
 */
package com.telvanex.giro.api.models.remittance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modelo de remittance de tranferencia;
 */
public final class RemittanceTranM implements Serializable {
  @SerializedName(value = "issuing_country")
  private String issuingCountry = "";

  @SerializedName(value = "reciving_currency")
  private String recivingCurrency = "";

  @SerializedName(value = "issuing_currency")
  private String issuingCurrency = "";

  /**
   * An unset provider id stays 0 and, as a primitive, is always written to the JSON rather than
   * omitted.
   */
  @SerializedName(value = "provider_id")
  private int providerId;

  @SerializedName(value = "reciving_country")
  private String recivingCountry = "";

  /**
   * The fee and exchange rate default to 0.0, so if they are never set they are sent as zero
   * instead of being left out.
   */
  @SerializedName(value = "remittance_fee")
  private double remittanceFee;

  /**
   * This field is serialized under the key amount, so an amount entry in the JSON maps here even
   * though the Java name is remittanceAmount.
   */
  @SerializedName(value = "amount")
  private double remittanceAmount;

  @SerializedName(value = "exchange_rate")
  private double exchangeRate;

  public final void setExchangeRate(double exchangeRate) {
    this.exchangeRate = exchangeRate;
  }

  public final void setIssuingCountry(String issuingCountry) {
    this.issuingCountry = issuingCountry;
  }

  public final void setIssuingCurrency(String issuingCurrency) {
    this.issuingCurrency = issuingCurrency;
  }


  public final void setProviderId(int providerId) {
    this.providerId = providerId;
  }

  public final void setRecivingCountry(String recivingCountry) {
    this.recivingCountry = recivingCountry;
  }

  public final void setRecivingCurrency(String recivingCurrency) {
    this.recivingCurrency = recivingCurrency;
  }

  public final void setRemittanceAmount(double remittanceAmount) {
    this.remittanceAmount = remittanceAmount;
  }

  public final void setRemittanceFee(double remittanceFee) {
    this.remittanceFee = remittanceFee;
  }

  public final String getIssuingCountry() { return issuingCountry; }

  public final String getRecivingCurrency() { return recivingCurrency; }

  public final String getIssuingCurrency() { return issuingCurrency; }

  public final int getProviderId() { return providerId; }

  public final String getRecivingCountry() { return recivingCountry; }

  public final double getRemittanceFee() { return remittanceFee; }

  public final double getRemittanceAmount() { return remittanceAmount; }

  public final double getExchangeRate() { return exchangeRate; }
}
