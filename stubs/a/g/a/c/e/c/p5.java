// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (invalid protocol buffer exception).
package a.g.a.c.e.c;

import java.io.IOException;

public class p5 extends IOException {
    public p5(String message) {
        super(message);
    }

    public static p5 a() {
        return new p5("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    public static p5 b() {
        return new p5("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static p5 d() {
        return new p5("Protocol message contained an invalid tag.");
    }

    public static p5 e() {
        return new p5("Protocol message end-group tag did not match expected tag.");
    }

    public static p5 f() {
        return new p5("Protocol message had invalid UTF-8.");
    }
}
