/*
 * Bundles the four parts of a transaction submission, each serialized by Gson under its own key:
 * user card data, transaction details, receptor and remittance. All four fields are public and
 * start null, and only the user has a getter.
 */
package com.telvanex.giro.api.requestmodels.transaction;

import com.telvanex.giro.api.models.receptor.ReceptorTypo;
import com.telvanex.giro.api.models.remittance.RemittanceTranM;
import com.telvanex.giro.api.models.transaction.TranMakeM;
import com.telvanex.giro.api.models.user.UserCardBankM;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MakeTransactionsRequest implements Serializable {


    @SerializedName("user")
    public UserCardBankM user;

    @SerializedName("transaction")
    public TranMakeM transaction;

    @SerializedName("receptor")
    public ReceptorTypo receptor;

    @SerializedName("remittance")
    public RemittanceTranM remittance;

    public final UserCardBankM getUser() {
        return user;
    }

}
