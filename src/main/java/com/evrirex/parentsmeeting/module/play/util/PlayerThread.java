/*
 * Runs submitted tasks one at a time on a single lazily created worker thread, so work passed to
 * execute never runs concurrently and runs in submission order. The pool is built once under a
 * class lock on first use and then shared by every caller. The worker exits after 30 idle seconds,
 * and a new one is started on the next task.
 */
package com.evrirex.parentsmeeting.module.play.util;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PlayerThread {
    private static ThreadPoolExecutor poolExecutor;
    private static Logger logger = LoggerFactory.getLogger("PlayerThread");

    public static void execute(Runnable command) {
        if (poolExecutor == null) {
            synchronized (PlayerThread.class) {
                if (poolExecutor == null) {
                    // Core and max size are both 1 and the queue is unbounded, so extra tasks wait
                    // in line rather than spawning threads. The handler below only logs a rejected
                    // task and never runs it.
                    poolExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                        @Override
                        public Thread newThread(final Runnable r) {
                            Thread t = new Thread(r, "player-Pool-" + r) {
                                @Override
                                public synchronized void start() {
                                    logger.d("newThread:start:id=" + getId());
                                    super.start();
                                }
                            };
                            logger.d("newThread:r=" + r);
                            return t;
                        }
                    }, new RejectedExecutionHandler() {
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                            logger.d("rejectedExecution:r=" + r);
                        }
                    });
                    poolExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        poolExecutor.execute(command);
    }
}
