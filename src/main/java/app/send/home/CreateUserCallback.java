/*
 * Turns the reply to a create-user request into onCreateUserOK or onCreateUserKO on the
 * presenter's view, re-reading the view before each call and skipping it when null. Unlike the
 * card callbacks, any HTTP 2xx reply counts as success without checking a response field.
 */
package app.send.home;

import com.telvanex.giro.api.models.error.Error;
import com.telvanex.giro.api.models.user.UserIDM;
import com.telvanex.giro.api.responsemodels.createuser.ResponseCreateUser;
import com.telvanex.giro.api.responsemodels.createuser.ResponseCreateUserData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreateUserCallback implements Callback<ResponseCreateUser> {
    public final CreateUserPresenter presenter;
    public CreateUserCallback(CreateUserPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseCreateUser> call, Throwable t) {
        CreateUserView view = presenter.view;
        if (view != null) view.onCreateUserKO(new Error("80001", "", null, 4));
    }

    @Override
    public void onResponse(Call<ResponseCreateUser> call, Response<ResponseCreateUser> response) {
        CreateUserView view = presenter.view;
        if (view != null) view.hideLoading();

        if (response.isSuccessful()) {
            view = presenter.view;
            if (view != null) {
                // The id is taken from body, data and user in turn; a null at any step leaves it
                // null, and onCreateUserOK is still called. For example, a 2xx reply whose data
                // has no user gives onCreateUserOK(null).
                String userID = null;
                ResponseCreateUser responseCreateUser = response.body();
                if (responseCreateUser != null) {
                    ResponseCreateUserData data = responseCreateUser.getData();
                    if (data != null) {
                        UserIDM user = data.getUser();
                        if (user != null) userID = user.getId();
                    }
                }
                view.onCreateUserOK(userID);
            }
        } else {
            view = presenter.view;
            if (view != null) view.onCreateUserKO(new Error("80002", "", null, 4));
        }
    }
}
