// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (completion latch).
package a.g.a.c.g;

import java.util.concurrent.CountDownLatch;

public class h_2 {
    public final CountDownLatch a = new CountDownLatch(1);

    public h_2(Object unused) {
    }
}
