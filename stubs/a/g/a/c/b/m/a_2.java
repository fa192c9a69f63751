// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (package manager wrapper; a_5 is its context).
package a.g.a.c.b.m;

import android.content.Context;

public class a_2 {
    public final Context a_5;

    public a_2(Context context) {
        this.a_5 = context;
    }
}
