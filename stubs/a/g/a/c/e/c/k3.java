// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (supplier).
package a.g.a.c.e.c;

public interface k3<T> {
}
