// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (callable).
package a.g.a.c.e.c;

public interface o2<V> {
    V zza();
}
