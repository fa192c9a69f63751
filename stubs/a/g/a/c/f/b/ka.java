// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (measurement helper; LoadingView only declares a field of this type).
package a.g.a.c.f.b;

public class ka {
}
