// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (unknown field set).
package a.g.a.c.e.c;

import java.util.Arrays;

public final class q7 {
    /** Count. */
    public int a_5;
    /** Tags. */
    public int[] b = new int[8];
    /** Values. */
    public Object[] c = new Object[8];

    public static q7 c() {
        return new q7();
    }

    /** Adds a field. */
    public void a(int tag, Object value) {
        if (a_5 == b.length) {
            b = Arrays.copyOf(b, a_5 * 2);
            c = Arrays.copyOf(c, a_5 * 2);
        }
        b[a_5] = tag;
        c[a_5] = value;
        a_5++;
    }
}
