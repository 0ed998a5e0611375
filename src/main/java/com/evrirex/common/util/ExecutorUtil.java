package com.evrirex.common.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公用的后台线程池
 */
public class ExecutorUtil {
    private static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static volatile ThreadPoolExecutor threadPoolExecutor;

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        if (threadPoolExecutor == null) {
            synchronized (ExecutorUtil.class) {
                if (threadPoolExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
                            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        private final AtomicInteger count = new AtomicInteger();

                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "ExecutorUtil-" + count.incrementAndGet());
                            thread.setDaemon(true);
                            return thread;
                        }
                    });
                    executor.allowCoreThreadTimeOut(true);
                    threadPoolExecutor = executor;
                }
            }
        }
        return threadPoolExecutor;
    }
}
