/*
 * Holds two lazily created, process-wide executors behind class-level locks: a fixed pool of ten
 * threads for general tasks and a single-thread executor shared by execSingle and singleSubmit, so
 * tasks given to either of those two run one after another in submit order.
 */
package com.garrora.speech.aiteacher;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池
 */

public class ThreadPool {

    private static final int FIXED_THREAD_COUNT = 10;
    private static ExecutorService fixedPool;

    /**
     * 通用的处理线程任务
     *
     * @param runnable 执行的任务
     */
    public static synchronized void execute(Runnable runnable) {
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(FIXED_THREAD_COUNT);
        }
        if (runnable != null) {
            fixedPool.execute(runnable);
        }
    }

    private static ExecutorService singlePool;

    public static synchronized void execSingle(Runnable runnable) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        if (runnable != null) {
            singlePool.execute(runnable);
        }
    }

    public static synchronized <V> Future<V> singleSubmit(Callable<V> callable){
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool.submit(callable);
    }

    /**
     * 关闭线程池，不要轻易使用
     */
    public static synchronized void shutdown() {
        // Only the fixed pool is shut down and cleared, so the next execute() builds a new one;
        // the single-thread executor keeps running.
        if (fixedPool != null) {
            fixedPool.shutdown();
            fixedPool = null;
        }
    }
}
