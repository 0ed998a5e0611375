/*
 * Runs tasks on two lazily created, process-wide pools: a cached pool for immediate work and a
 * single-thread scheduler for delayed work.
 */
package com.evrirex.xesalib.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class MyThreadPool {

	private static ExecutorService executorService;

	private static ScheduledExecutorService scheduledExecutorService;// 延迟执行任务

	private static final int THREAD_NUM = 1;// 定时执行的线程数

	/**
	 * 
	 * 立即执行
	 * 
	 * @param r
	 */
	public static synchronized void executeTask(Runnable r) {
		// Creation happens on first use under the class lock, so concurrent first calls share one
		// pool.
		if (executorService == null)
			executorService = Executors.newCachedThreadPool();
		executorService.execute(r);
	}

	/**
	 * 
	 * 延迟执行
	 * 
	 * @param r
	 * @param delayMilliseconds
	 */
	public static synchronized void scheduledExecuteTask(Runnable r, long delayMilliseconds) {
		if (scheduledExecutorService == null)
			scheduledExecutorService = Executors
					.newScheduledThreadPool(THREAD_NUM);
		// With one scheduler thread, delayed tasks run one at a time, so a long task holds back
		// others that are due.
		scheduledExecutorService.schedule(r, delayMilliseconds,
				TimeUnit.MILLISECONDS);
	}
}
