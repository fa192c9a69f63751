/*
 * Describes one remittance as parsed by Gson: the route's countries and currencies, the provider's
 * id, name and image, the exchange rate, amounts, timing, fee, KYC level and favorite flag. Money
 * values arrive scaled by 100 and are exposed through the *Units getters, which divide by 100.0.
 * Only the favorite flag has a setter, so every other field is set only during deserialization.
 */
package com.telvanex.giro.api.models.remittance;

import com.telvanex.giro.api.models.provider.ProviderImageM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Moedelo de remittance;
 */
public final class RemittanceM implements Serializable {
  @SerializedName(value = "issuing_country")
  private String issuingCountry = "";


  @SerializedName(value = "issuing_currency")
  private String issuingCurrency = "";

  @SerializedName(value = "reciving_country")
  private String recivingCountry = "";

  @SerializedName(value = "reciving_currency")
  private String recivingCurrency = "";

  @SerializedName(value = "provider_id")
  private int providerId;

  @SerializedName(value = "provider_name")
  private String providerName = "";

  @SerializedName(value = "provider")
  private ProviderImageM provider;

  @SerializedName(value = "exchange_rate")
  private double exchangeRate;


  @SerializedName(value = "amount")
  private double amount;

  /**
   * Keeps 8800 when the JSON has no transaction_time_hour key.
   */
  @SerializedName(value = "transaction_time_hour")
  private double transactionTimeHoras = 8800;

  @SerializedName(value = "transaction_time")
  private String transactionTime = "";

  @SerializedName(value = "remittance_fee")
  private double remittanceFee;

  @SerializedName(value = "remittance_type")
  private int remittanceType = 1;

  @SerializedName(value = "kyc")
  private int kyc;

  /**
   * This field has no initializer, so it stays null when the key is absent, unlike the String
   * fields that default to "".
   */
  @SerializedName(value = "search_id")
  private String searchID;

  /**
   * This field has no raw getter and is read only as units through getReceiverNetAmountUnits.
   */
  @SerializedName(value = "receiver_net_amount")
  private double receiverNetAmount;

  @SerializedName(value = "favorite")
  private boolean isFavorite;

  /**
   * Gson can use this no-arg constructor, so the field initializers run and their defaults survive
   * for keys missing from the JSON.
   */
  public RemittanceM() { }

  public final double getAmount() {
    return this.amount;
  }
  public final double getExchangeRate() {
    return this.exchangeRate;
  }
  public final String getIssuingCountry() {
    return this.issuingCountry;
  }

  public final String getIssuingCurrency() {
    return this.issuingCurrency;
  }

  public final int getKyc() {
    return this.kyc;
  }

  public final ProviderImageM getProvider() {
    return this.provider;
  }

  public final int getProviderId() {
    return this.providerId;
  }

  public final String getProviderName() {
    return this.providerName;
  }

  public final String getRecivingCountry() {
    return this.recivingCountry;
  }

  public final String getRecivingCurrency() {
    return this.recivingCurrency;
  }

  public final double getRemittanceFee() {
    return this.remittanceFee;
  }

  public final int getRemittanceType() {
    return this.remittanceType;
  }

  public final String getSearchID() {
    return this.searchID;
  }


  public final boolean isFavorite() {
    return this.isFavorite;
  }

  public final void setFavorite(boolean isFavorite) {
    this.isFavorite = isFavorite;
  }


  public final String getTransactionTime() {
    return this.transactionTime;
  }

  public final double getTransactionTimeHoras() {
    return this.transactionTimeHoras;
  }

  /**
   * Floating division keeps the fraction: an amount of 1999 gives 19.99, whereas
   * EnvioM.getAmountUnits would truncate it to 19.
   */
  public final double getAmountUnits() {
    return this.amount / 100.0;
  }

  public final double getRemittanceFeeUnits() {
    return this.remittanceFee / 100.0;
  }

  public final double getReceiverNetAmountUnits() {
    return this.receiverNetAmount / 100.0;
  }

}
