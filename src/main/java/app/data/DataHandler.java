/*
 * Builds one Retrofit client per base URL, reading each URL from string resources, and creates the
 * backend service interfaces from those clients. The user, transaction and support services share
 * the API client. The two IP services each get a client of their own. The static instance starts
 * as null and is assigned from outside, as GeltGiroApp.initialize does. getInstance returns null
 * until that happens.
 */
package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telvanex.giro.R;
import com.telvanex.giro.api.services.IpService;
import com.telvanex.giro.api.services.SupportService;
import com.telvanex.giro.api.services.TransactionService;
import com.telvanex.giro.api.services.UserService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's services, built from the base URLs in the app's settings.
 */
public final class DataHandler {
    public static DataHandler instance;

    public final UserService userService;
    public final TransactionService transactionService;
    public final SupportService supportService;
    public final IpService ipifyService;
    public final IpService awsIpService;

    public DataHandler(Context context) {
        Retrofit api = retrofit(context.getString(R.string.api_base_url));
        userService = api.create(UserService.class);
        transactionService = api.create(TransactionService.class);
        supportService = api.create(SupportService.class);
        // Both IP services use the same IpService interface but are built on two different base
        // URLs.
        ipifyService = retrofit(context.getString(R.string.ipify_base_url)).create(IpService.class);
        awsIpService = retrofit(context.getString(R.string.aws_ip_base_url)).create(IpService.class);
    }

    public static DataHandler getInstance() {
        return instance;
    }

    public TransactionService getTransactionService() {
        return transactionService;
    }

    /**
     * Each call builds a new client. The callbacks of every call made through that client are
     * posted to the main looper, so presenters can touch their views directly in onResponse and
     * onFailure.
     */
    private static Retrofit retrofit(String baseUrl) {
        // Replies are handled on the main thread, as on a device.
        return new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
