// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (package manager wrapper factory).
package a.g.a.c.b.m;

import android.content.Context;

public class b {
    public static a_2 a(Context context) {
        return new a_2(context);
    }
}
