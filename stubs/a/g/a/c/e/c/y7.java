// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (UTF-8 helper).
package a.g.a.c.e.c;

import java.nio.charset.StandardCharsets;

public final class y7 {
    public static final Processor a_5 = new Processor();

    public static final class Processor {
        /** Decodes length bytes from offset. */
        public String c(byte[] bytes, int offset, int length) {
            return new String(bytes, offset, length, StandardCharsets.UTF_8);
        }
    }
}
