/*
 * Lazily created shared executors: a fixed pool of ten threads for concurrent work and a
 * single-thread executor that runs tasks one at a time in submission order. Every method
 * synchronizes on the class, so creation and shutdown cannot interleave.
 */
package com.synevex.bury;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPool {
    private static ExecutorService fixedPool;
    private static ExecutorService singlePool;

    private static final int FIXED_THREAD_COUNT = 10;

    public static synchronized void execute(Runnable runnable) {
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(FIXED_THREAD_COUNT);
        }
        // A null runnable is skipped, since passing it to the executor would throw.
        if (runnable != null) {
            fixedPool.execute(runnable);
        }
    }


    public static synchronized void execSingle(Runnable runnable) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        if (runnable != null) {
            singlePool.execute(runnable);
        }
    }

    public static synchronized <V> Future<V> singleSubmit(Callable<V> callable) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        // The Future yields the callable's result, or its exception, once the single thread has
        // run it.
        return singlePool.submit(callable);

    }

    /**
     * Only the fixed pool is shut down, and already queued tasks still run; clearing the field
     * makes the next execute build a new pool.
     */
    public static synchronized void shutdown() {

        if (fixedPool != null) {
            fixedPool.shutdown();
            fixedPool = null;
        }

    }
}
