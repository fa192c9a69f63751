/*
 * Reports a create-user result to the screen: the new user id, or an error.
 */
package app.send.home;

import app.base.LoadingView;

import com.telvanex.giro.api.models.error.Error;

public interface CreateUserView extends LoadingView {
    void onCreateUserOK(String userID);
    void onCreateUserKO(Error error);
}
