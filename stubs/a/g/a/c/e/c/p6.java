// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf lite message).
package a.g.a.c.e.c;

public interface p6 {
    /** The default instance of this message type. */
    p6 g();
}
