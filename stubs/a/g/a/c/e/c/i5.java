// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (protobuf int list).
package a.g.a.c.e.c;

import java.util.ArrayList;

public class i5 extends ArrayList<Integer> implements m5<Integer> {
    /** Adds value. */
    public void i(int value) {
        add(value);
    }
}
