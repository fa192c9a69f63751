// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (signature verifier).
package a.g.a.c.b;

import android.content.Context;
import android.content.pm.PackageInfo;

public class h_2 {
    public final Context a_5;

    public h_2(Context context) {
        this.a_5 = context;
    }

    public static h_2 a(Context context) {
        return new h_2(context.getApplicationContext());
    }

    /** Whether the package is signed with a known Play-services key; this stand-in knows none. */
    public static boolean d(PackageInfo packageInfo, boolean allowTestKeys) {
        return false;
    }
}
