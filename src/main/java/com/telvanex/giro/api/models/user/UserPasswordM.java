/*
 * Password-change body holding the new password under the password key and the current one under
 * old_password; both are null until set.
 */
package com.telvanex.giro.api.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserPasswordM implements Serializable {

    @SerializedName("password")
    private String password;

    @SerializedName("old_password")
    private String oldPassword;

    //region SETTERS
    
    public final void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
    //endregion
}
