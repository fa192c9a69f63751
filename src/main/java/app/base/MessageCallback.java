/*
 * Retrofit callback that sets the app's IP address from a lookup response. A successful response
 * with a body is trimmed and cut at its first comma. A failed call, a non-success status or a
 * missing body falls back to NetworkUtils.getIpAddress(true).
 */
package app.base;

import app.util.network.NetworkUtils;

import com.telvanex.giro.GeltGiroApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageCallback implements Callback<ResponseBody> {

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
      GeltGiroApp.getInstance().setIpAddress(NetworkUtils.getIpAddress(true));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      try {
        Intrinsics.checkNotNull(response);
        if (response.isSuccessful()) {
          ResponseBody body = response.body();
          String text = null;
          if (body != null) {
            // string() reads the whole body and may throw an IOException, which the catch below
            // rethrows unchanged.
            text = body.string();
            if (text != null) {
              text = StringsKt.trim(text).toString();
            }
          }

          if (text != null) {
            GeltGiroApp app = GeltGiroApp.getInstance();
            // keep only the part before the first comma
            String ip = StringsKt.substringBefore(text, ",", text);
            app.setIpAddress(ip);
          } else {
            GeltGiroApp.getInstance().setIpAddress(NetworkUtils.getIpAddress(true));
          }
        } else {
          GeltGiroApp.getInstance().setIpAddress(NetworkUtils.getIpAddress(true));
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }

    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op, so the original throwable propagates as it is,
        // checked or not.
        throw (T) thrown;
    }
}
