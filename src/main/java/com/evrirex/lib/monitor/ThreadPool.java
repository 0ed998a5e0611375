/*
 * Runs background tasks on two lazily built executors: a shared pool of four threads, and a single
 * thread that runs tasks one at a time in submission order. Both entry points are synchronized on
 * the class, so each executor is created once, and null commands are ignored.
 */
package com.evrirex.lib.monitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    /**
     * 核心线程的数量，同时能够执行的任务的数量
     */
    private static final int FIXED_THREAD_COUNT = 4;

    /**
     * 实现线程复用
     */
    private static ThreadPoolExecutor fixedPool;


    private static ExecutorService singlePool;

    /**
     * 执行
     *
     * @param command 必须实现Runnable
     */
    public static synchronized void execute(Runnable command) {
        if (fixedPool == null) {
            // Core and maximum sizes are both 4 and the queue is unbounded, so a fifth concurrent
            // task waits in the queue rather than starting a new thread.
            fixedPool = new ThreadPoolExecutor(FIXED_THREAD_COUNT, FIXED_THREAD_COUNT, 30 * 1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            // Lets even core threads exit after 30,000 ms idle, so an unused pool holds no
            // threads.
            fixedPool.allowCoreThreadTimeOut(true);
        }
        if (command != null) {
            fixedPool.execute(command);
        }
    }

    static synchronized void execSingle(Runnable command) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        if (command != null) {
            singlePool.execute(command);
        }
    }

}
