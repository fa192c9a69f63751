// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (measurement logger: i and f write at two log levels).
package a.g.a.c.f.b;

import android.util.Log;

public class s3 {
    public final Writer i = new Writer(Log.WARN);
    public final Writer f = new Writer(Log.ERROR);

    public static final class Writer {
        private final int priority;

        Writer(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void b(String message, Object arg) {
            Log.println(priority, "Measurement", message + ", " + arg);
        }

        public void c(String message, Object arg1, Object arg2) {
            Log.println(priority, "Measurement", message + ", " + arg1 + ", " + arg2);
        }
    }
}
