// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (whether test-key signatures are accepted: only on eng and userdebug builds).
package a.g.a.c.b;

import android.content.Context;
import android.os.Build;

public class g_2 {
    public static boolean a(Context context) {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }
}
