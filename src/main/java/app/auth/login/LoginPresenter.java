/*
 * Starts a login. loadLogin shows loading and builds a request holding the e-mail and the MD5 hex
 * of the password. It wraps that through BaseRequest and RequestGenerator into a request body and
 * enqueues it on the user service from DataHandler. LoginCallback then reports the reply to this
 * presenter's view.
 */
package app.auth.login;

import app.api.TransferRepository;
import app.base.BasePresenter;
import app.data.DataHandler;

import com.telvanex.giro.api.models.user.UserLoginM;
import com.telvanex.giro.api.requestmodels.base.BaseRequest;
import com.telvanex.giro.api.requestmodels.login.LoginRequest;
import com.telvanex.giro.api.utils.BodyGenerator;
import com.telvanex.giro.api.utils.RequestGenerator;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LoginPresenter extends BasePresenter<LoginView> {
    public final TransferRepository apiRepository;

    public LoginPresenter(LoginView loginView) {
        super(loginView);
        apiRepository = new TransferRepository();
    }

    /**
     * Sends the e-mail and the password's hash; LoginCallback reports the reply to the view.
     */
    public final void loadLogin(String email, String password) {
        if (view != null) {
            view.showLoading();
        }
        UserLoginM user = new UserLoginM();
        user.setEmail(email);
        // The plain password goes into the request only as its hash.
        user.setPassword(md5Hex(password));
        LoginRequest request = new LoginRequest();
        request.setUser(user);
        DataHandler.getInstance().userService
                .login(BodyGenerator.Companion.toRequestBody(new RequestGenerator(new BaseRequest(request))))
                .enqueue(new LoginCallback(this));
    }

    /**
     * The password as the backend keeps it: the lowercase hex MD5 of its bytes.
     */
    public static String md5Hex(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashing the UTF-8 bytes gives the same digest whatever the device charset is; a null
            // password throws NullPointerException here.
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff turns the signed byte into 0 to 255 and %02x pads it, so each of the 16
                // digest bytes gives two characters and the result is 32 long; for example, byte
                // -1 gives "ff" and byte 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
