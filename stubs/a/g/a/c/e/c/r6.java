// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (message schema).
package a.g.a.c.e.c;

public abstract class r6<T> implements d7<T> {
    /** Makes new instances from the default instance. */
    public Factory k;
    /** Default instance. */
    public Object e;

    /** Parses a group ending at endGroupTag into message; returns the position after it. */
    public abstract int l(T message, byte[] bytes, int start, int limit, int endGroupTag, d4 registers);

    public interface Factory {
        Object a(Object defaultInstance);
    }
}
