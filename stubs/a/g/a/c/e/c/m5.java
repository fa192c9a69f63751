// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf list).
package a.g.a.c.e.c;

import java.util.List;

public interface m5<E> extends List<E> {
}
