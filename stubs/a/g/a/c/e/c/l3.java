// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (serializable memoizing supplier).
package a.g.a.c.e.c;

import java.io.Serializable;

public class l3<T> implements k3<T>, Serializable {
    final k3<T> delegate;

    public l3(k3<T> delegate) {
        this.delegate = delegate;
    }
}
