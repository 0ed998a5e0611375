/*
 * Static, lazily created executors: a 10-thread fixed pool for execute and one single-thread pool
 * shared by execSingle and singleSubmit, so work sent through those two runs one task at a time,
 * in order. Every method is synchronized on the class, so each pool is created once. shutdown
 * stops and clears only the fixed pool, so the next execute builds a new one.
 */
package com.garrora.speechonline.recognizer2;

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
        // A null runnable is ignored, though the pool is still created.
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


    public static synchronized <V> Future<V> singleSubmit(Callable<V> c) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        // Unlike the other methods this has no null check, and ExecutorService.submit throws
        // NullPointerException for a null task.
        return singlePool.submit(c);
    }

    public static synchronized void shutdown(){
        if(fixedPool!=null){
            fixedPool.shutdown();
            fixedPool=null;
        }

    }
}
