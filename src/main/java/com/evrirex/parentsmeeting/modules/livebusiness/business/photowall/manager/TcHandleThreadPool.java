/*
 * Wraps a ThreadPoolExecutor whose threads come from PriorityThreadFactory at background priority.
 * The queue is an unbounded LinkedBlockingDeque, so the pool never grows past its 4 core threads:
 * the maximum of 6 and the 4 second keep-alive apply only to threads above the core count.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.manager;

import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class TcHandleThreadPool {
    // 核心线程池数
    private static final int POOL_SIZE = 4;
    // 最大线程池数
    private static final int MAX_POOL_SIZE = 6;
    // 线程保持时间
    private static final int KEEP_ALIVE_TIME = 4;
    // 线程池名字
    private static final String THREAD_NAME = "qz-monkey-thread-pool";

    private final Executor mExecutor;

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public TcHandleThreadPool() {
        ThreadFactory threadFactory = new PriorityThreadFactory(THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);

        BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();

        mExecutor = new ThreadPoolExecutor(POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue,
                threadFactory);
    }

    /**
     * Queues the task, which runs on one of the core threads once one is free.
     */
    public void execute(Runnable command) {
        mExecutor.execute(command);
    }

    public Executor getExecutor() {
        return mExecutor;
    }
}
