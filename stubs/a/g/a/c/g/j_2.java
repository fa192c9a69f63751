// Declaration-only stand-in of an obfuscated Play-services type used by LoadingView's uncalled helpers
// (task failure listener: releases the latch on its executor).
package a.g.a.c.g;

import java.util.concurrent.Executor;

public class j_2<T> implements Runnable {
    private final Executor executor;
    private final h_2 listener;

    public j_2(Executor executor, h_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void run() {
        executor.execute(listener.a::countDown);
    }
}
