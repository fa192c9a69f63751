// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (task).
package a.g.a.c.g;

public abstract class e_2<T> {
    /** Whether the task completed with a result. */
    public abstract boolean b();

    /** The result. */
    public abstract T a();
}
