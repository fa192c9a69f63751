// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (memoizing supplier).
package a.g.a.c.e.c;

public class n3<T> implements k3<T> {
    final k3<T> delegate;

    public n3(k3<T> delegate) {
        this.delegate = delegate;
    }
}
