/*
 * Holds Runnables in a queue until setReady is called, then runs them in FIFO order on the calling
 * thread; once ready, each later addTask runs at once. Every public method and executeTask lock on
 * this instance. That lock is reentrant, so setReady and addTask can call executeTask while they
 * still hold it.
 */
package com.evrirex.parentsmeeting.modules.liverecord.utils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description: 缓存任务，就绪后依次执行
 */

public class PendingTaskController {
    private final Queue<Runnable> tasks = new ConcurrentLinkedDeque<>();

    /**
     * Starts false and never goes back to false, so after setReady the controller stays ready.
     */
    private final AtomicBoolean isReady = new AtomicBoolean();

    public PendingTaskController() {
        isReady.set(false);
    }

    public synchronized void setReady() {
        isReady.set(true);
        executeTask();
    }

    /**
     * Null tasks are ignored; a task added while ready is queued first and then drained with any
     * others still waiting.
     */
    public synchronized void addTask(Runnable runnable) {
        if (runnable != null) {
            tasks.add(runnable);
            if (isReady.get()) {
                executeTask();
            }
        }
    }

    /**
     * Polls until the queue is empty, so a task that adds another task while ready also gets that
     * task run in this same drain.
     */
    private synchronized void executeTask() {
        while (!tasks.isEmpty()) {
            Runnable runnable = tasks.poll();
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Drops only the tasks that have not run yet; the ready flag is left unchanged.
     */
    public synchronized void clearTasks() {
        tasks.clear();
    }
}
