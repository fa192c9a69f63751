/*
 * Retrofit callback that stores a successful, trimmed response body as the app's IP address
 * without cutting it, so commas stay in. A failed call, a non-success status or a missing body
 * calls DataLoader.fetchData with the target. That starts a fresh lookup handled by
 * MessageCallback, not by this class, so this path retries only once.
 */
package app.base;

import com.telvanex.giro.GeltGiroApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RetryCallback implements Callback<ResponseBody> {

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
      // fetchData rejects a null target with a NullPointerException.
      DataLoader.fetchData(this.target);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      try {
        Intrinsics.checkNotNull(response);
        if (response.isSuccessful()) {
          ResponseBody body = response.body();
          String text = null;
          if (body != null) {
            text = body.string();
            if (text != null) {
              text = StringsKt.trim(text).toString();
            }
          }

          if (text != null) {
            GeltGiroApp.getInstance().setIpAddress(text);
          } else {
            DataLoader.fetchData(this.target);
          }
        } else {
          DataLoader.fetchData(this.target);
        }
      } catch (Throwable thrown) {
        // Read errors from body.string() propagate unchecked instead of triggering a retry.
        throw sneakyThrow(thrown);
      }

    }
    public RetryCallback(DataLoader target) {
      super();
      this.target = target;
    }

// rethrows any throwable without declaring it
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
}
    public final DataLoader target;
}
