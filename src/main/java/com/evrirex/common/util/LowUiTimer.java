/*
 * Repeats a task on a given Handler by reposting it only after each run finishes. Runs never
 * overlap, and the gap between the end of one run and the start of the next is the period, at
 * least one second. schedule replaces the current task, and cancel stops it and forgets the
 * handler.
 */
package com.evrirex.common.util;

import android.os.Handler;
import android.support.annotation.NonNull;

/**
 * 一个支持在低帧率界面加载但是不会频繁执行的定时器。
 * 同时适用于一个页面中频繁调用，但实际上不会一次执行多次（或者执行时间较长，无需在上一个执行完成后立即执行）的情况，
 */
public class LowUiTimer {

    private Handler handler = null;
    private Runnable mRunnable = null;

    /**
     * 在适当的时候执行
     * @param : handler 用于发送消息。
     * @param : runnable 具体执行任务。
     * @param : delay 首次执行前延迟的毫秒数。
     * @param : period 多少毫秒执行一次。
     */
    public void schedule(@NonNull Handler handler, @NonNull final Runnable runnable, final long delay, final long period) {
        if (delay < 0) {
            throw new IllegalArgumentException("Illegal execution time.");
        } else if (period < 1000) {
            throw new IllegalArgumentException("Execute too quick.");
        }
        // Drops any pending run of the previous task from this handler, so calling schedule twice
        // on the same handler leaves one chain, not two.
        handler.removeCallbacks(mRunnable);
        this.handler = handler;
        mRunnable = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // Reposts the field, not this instance. If a run takes 300 ms with a 1000 ms
                // period, runs start about 1300 ms apart.
                handler.postDelayed(mRunnable, period);
            }
        };
        handler.postDelayed(mRunnable, delay);
    }

    /**
     * 取消定时器。
     */
    public void cancel() {
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
        mRunnable = null;
        handler = null;
    }

}
