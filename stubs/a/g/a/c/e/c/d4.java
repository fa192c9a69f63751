// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf decoder registers: int a, long b, Object c).
package a.g.a.c.e.c;

public final class d4 {
    public int a;
    public long b;
    public Object c;
}
