// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (task implementation).
package a.g.a.c.g;

import java.util.ArrayList;
import java.util.List;

public class q<T> extends e_2<T> {
    /** Lock. */
    public final Object a_5 = new Object();
    /** Complete. */
    public boolean c;
    /** Failure. */
    public Exception e;
    /** Result. */
    public T d;
    /** Completion listeners. */
    public final Queue b = new Queue();

    @Override
    public boolean b() {
        synchronized (a_5) {
            return c && e == null;
        }
    }

    @Override
    public T a() {
        synchronized (a_5) {
            return d;
        }
    }

    /** Runs the queued listeners once the task is complete. */
    public void e() {
        synchronized (a_5) {
            if (!c) {
                return;
            }
        }
        for (Runnable listener : b.drain()) {
            listener.run();
        }
    }

    public static final class Queue {
        private final List<Runnable> listeners = new ArrayList<>();

        /** Adds a listener (one of l, i_2, j_2). */
        public synchronized void b(Object listener) {
            listeners.add((Runnable) listener);
        }

        synchronized List<Runnable> drain() {
            List<Runnable> all = new ArrayList<>(listeners);
            listeners.clear();
            return all;
        }
    }
}
