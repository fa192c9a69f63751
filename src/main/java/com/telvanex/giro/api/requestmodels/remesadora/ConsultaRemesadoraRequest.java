/*
 * Collects the parameters of a remittance-provider query, which Gson serializes under snake_case
 * keys: the user, the two countries, the two currencies, the amount, the provider and a search id.
 * Each field is filled through its own setter, and only the user has a getter.
 */
package com.telvanex.giro.api.requestmodels.remesadora;

import com.telvanex.giro.api.models.user.UserIDM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ConsultaRemesadoraRequest implements Serializable {

    @SerializedName("user")
    private UserIDM user;

    /**
     * The four country and currency strings start empty rather than null, so one whose setter is
     * never called still holds an empty value.
     */
    @SerializedName("issuing_country")
    private String issuingCountry = "";

    /**
     * Amount is a whole int and stays 0 if setAmount is never called; provider behaves the same
     * way.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("reciving_country")
    private String recivingCountry = "";

    @SerializedName("issuing_currency")
    private String issuingCurrency = "";

    @SerializedName("reciving_currency")
    private String recivingCurrency = "";

    @SerializedName("provider")
    private int provider;

    /**
     * Unlike the country and currency strings, searchId starts null.
     */
    @SerializedName("search_id")
    private String searchId;

    public final UserIDM getUser() {
        return user;
    }

    public final void setUser(UserIDM user) {
        this.user = user;
    }

    public final void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setRecivingCountry(String recivingCountry) {
        this.recivingCountry = recivingCountry;
    }

    public final void setIssuingCurrency(String issuingCurrency) {
        this.issuingCurrency = issuingCurrency;
    }

    public final void setRecivingCurrency(String recivingCurrency) {
        this.recivingCurrency = recivingCurrency;
    }

    public final void setProvider(int provider) {
        this.provider = provider;
    }

    public final void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
