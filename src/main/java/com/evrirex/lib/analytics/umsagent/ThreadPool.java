/*
 * Lazily creates two shared executors: a fixed pool of ten threads for execute, and a
 * single-thread executor for execSingle and singleSubmit, whose tasks run one at a time in
 * submission order. All methods synchronize on the class, so each executor is created once.
 * shutdown stops and clears only the fixed pool, so the next execute builds a new one; the single
 * executor keeps running.
 */
package com.evrirex.lib.analytics.umsagent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Title: 线程池
 */
public class ThreadPool {
    private static final int FIXED_THREAD_COUNT = 10;      // 线程池固定的线程个数
    private static ExecutorService fixedPool = null;

    private static ExecutorService singlePool;
    /**
     * 提交一个任务，到线程池里去执行
     */
    public static synchronized void execute(Runnable run) {
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(FIXED_THREAD_COUNT);
        }

        // A null task is dropped here without error.
        if (run != null) {
            fixedPool.execute(run);
        }
    }

    /**
     * 提交一个任务，到单线程池里去执行
     */
    public static synchronized void execSingle(Runnable run) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }

        if (run != null) {
            singlePool.execute(run);
        }
    }

    public static synchronized <V> Future<V> singleSubmit(Callable<V> run) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool.submit(run);
    }

    public static synchronized void shutdown() {
        if (fixedPool != null) {
            fixedPool.shutdown();
            fixedPool = null;
        }
    }

}
