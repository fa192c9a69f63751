// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (byte string iterator).
package a.g.a.c.e.c;

public class o7 {
    public final e4 a;

    public o7(e4 bytes) {
        this.a = bytes;
    }
}
