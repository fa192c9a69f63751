// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf internal constants).
package a.g.a.c.e.c;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class h5 {
    public static final Charset a_5 = StandardCharsets.UTF_8;
}
