// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf message schema).
package a.g.a.c.e.c;

public interface d7<T> {
    /** New message instance. */
    T zza();

    /** Merges the bytes from start to end into message. */
    void h(T message, byte[] bytes, int start, int end, d4 registers);

    /** Makes message immutable. */
    void c(T message);
}
