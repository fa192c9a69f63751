// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (task executors: a runs on the main thread).
package a.g.a.c.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class g_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
