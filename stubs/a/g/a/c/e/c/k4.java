// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf byte string over an array).
package a.g.a.c.e.c;

public class k4 extends e4 {
    public k4(byte[] bytes) {
        super(bytes);
    }
}
