/*
 * Lazily creates a ten-thread pool and a single-thread executor, shared through static
 * synchronized methods so callers can use them from any thread.
 */
package com.evrirex.parentsmeeting.modules.chineseyoungguide.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPool {
    /**
     * 固定数量的的线程池
     */
    private static ExecutorService fixedPool;

    /**
     * 固定的单个线程的线程池
     */
    private static ExecutorService       singlePool;
    private static final     int FIXED_THREAD_COUNT = 10;


    /**
     * 执行多线程任务
     *
     * @param runnable
     */
    public static synchronized void execute(Runnable runnable) {
        // The pool is created on first use; after shutdown, this null check lets the next call
        // build a fresh pool.
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(FIXED_THREAD_COUNT);
        }
        // Null tasks are ignored here, but singleSubmit passes them on, and ExecutorService.submit
        // throws NullPointerException for null.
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


        return singlePool.submit(callable);
    }

    /**
     * Only the fixed pool is shut down; tasks already queued still run, and the single-thread
     * executor stays alive.
     */
    public static synchronized void shutdown() {
        if (fixedPool != null) {
            fixedPool.shutdown();
            fixedPool = null;
        }
    }

}
