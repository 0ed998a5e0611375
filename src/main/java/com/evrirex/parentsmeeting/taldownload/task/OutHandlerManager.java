/*
 * Supplies two Handler targets. One is a main-thread Handler for posting listener callbacks. The
 * other is a single background Looper thread that every task's out-handler shares. The background
 * thread is started once, inside getInstance, and publishes its Looper under the class lock.
 * getMyLooper blocks until that has happened.
 */
package com.evrirex.parentsmeeting.taldownload.task;

import android.os.Handler;
import android.os.Looper;

import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;

/**
 * @功能描述 跟主线程传递消息的handler和looper，所有的子任务handler持有的looper保持一致
 */
public class OutHandlerManager {
    private static volatile OutHandlerManager INSTANCE;
    private static Looper myLooper;
    private static Handler mMainHandler;

    static {
        // Created in the static initializer, so the main handler exists before any instance or
        // background thread does.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static OutHandlerManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ThreadPoolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OutHandlerManager();

                    // Started only when the instance is first created, so the process has one
                    // message thread.
                    new Thread(new MsgDownloadRunnable()).start();
                }
            }
        }
        return INSTANCE;
    }

    public Looper getMyLooper() {
        // If the thread has not yet published its looper, callers wait until it does, so
        // every caller gets the background one.
        boolean interrupted = false;
        synchronized (OutHandlerManager.class) {
            while (myLooper == null) {
                try {
                    OutHandlerManager.class.wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            // An interrupt received while waiting is restored after the loop, so the caller still
            // sees it without the wait being abandoned.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return myLooper;
        }
    }

    private static class MsgDownloadRunnable implements Runnable {
        @Override
        public void run() {
            Looper.prepare();
            // The looper is published and notifyAll is called under the same lock that getMyLooper
            // waits on, so a waiter cannot miss the wakeup. loop() then keeps this thread
            // processing messages.
            synchronized (OutHandlerManager.class) {
                myLooper = Looper.myLooper();
                OutHandlerManager.class.notifyAll();
            }
            Looper.loop();
        }
    }

    /**
     * 执行在主线程中(不传递消息，直接回调任务的状态)
     */
    public static Handler getMainHandler() {
        return mMainHandler;
    }

    public static boolean post(Runnable runnable) {
        return mMainHandler.post(runnable);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return mMainHandler.postDelayed(r, delayMillis);
    }

}
