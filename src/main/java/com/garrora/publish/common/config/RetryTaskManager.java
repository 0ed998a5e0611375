/*
 * Runs a task at once and, while it throws, reruns it on a one-thread scheduler with doubling
 * delays, keyed by a request id. A repeated id restarts its existing task with the retry count at
 * zero instead of adding a second one; success or stopTask ends the task and removes it from the
 * map.
 */
package com.garrora.publish.common.config;

import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RetryTaskManager {
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final Map<String, RetryTask> retryTasks = new ConcurrentHashMap<>();

    private class RetryTask {
        private final Runnable task;
        private final AtomicInteger retryCount = new AtomicInteger(0);
        private ScheduledFuture<?> future;
        private boolean finished;

        public RetryTask(Runnable task) {
            this.task = task;
        }

        public synchronized void resetAndExecute() {
            // cancel(true) may interrupt a retry that is already running on the scheduler thread.
            if (future != null && !future.isDone()) {
                future.cancel(true);
            }
            retryCount.set(0); // Reset retry count when a new request comes
            execute();
        }

        private synchronized boolean resetIfActive() {
            if (finished) {
                return false;
            }
            resetAndExecute();
            return true;
        }

        private synchronized void execute() {
            if (finished) {
                return;
            }
            try {
                // The first attempt runs on the caller's thread and only retries run on the
                // scheduler; only an Exception leads to a retry, while an Error propagates.
                task.run();
                finished = true;
                // Removal happens inside this synchronized method, so a caller that later sees
                // finished in resetIfActive finds the id already gone, and its recursive call
                // creates a fresh task.
                retryTasks.values().remove(this);
            } catch (Exception e) {
                // Exponential backoff in seconds, capped at MAX_DELAY
                int delay = Math.min((int) Math.pow(2, retryCount.getAndIncrement()), MAX_DELAY);
                future = scheduler.schedule(this::execute, delay, TimeUnit.SECONDS);
            }
        }

        public synchronized void stop() {
            // Set before cancelling, so a retry that is already waiting for the lock returns at
            // once in execute.
            finished = true;
            if (future != null && !future.isDone()) {
                future.cancel(true);
            }
        }
    }

    private static final int MAX_DELAY = 64;

    public void executeWithRetry(String requestId, Runnable task) {
        RetryTask retryTask;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // If a task already exists for the id, the new Runnable is ignored and the stored one
            // is run again.
            retryTask = retryTasks.computeIfAbsent(requestId, k -> new RetryTask(task));
        } else {
            synchronized (retryTasks) {
                retryTask = retryTasks.get(requestId);
                if (retryTask == null) {
                    retryTask = new RetryTask(task);
                    retryTasks.put(requestId, retryTask);
                }
            }
        }
        if (!retryTask.resetIfActive()) {
            // The fetched task finished or was stopped meanwhile; start a new one for this id.
            executeWithRetry(requestId, task);
        }
    }

    public void stopTask(String requestId) {
        RetryTask task = retryTasks.remove(requestId);
        if (task != null) {
            task.stop();
        }
    }
}
