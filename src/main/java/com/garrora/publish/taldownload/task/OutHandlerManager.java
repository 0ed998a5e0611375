/*
 * Provides two handler targets. One is a main-thread handler, created once in a static block and
 * used by post and postDelayed. The other is a single background looper thread, started the first
 * time getInstance builds the instance. That thread publishes its Looper under the class lock and
 * notifies waiters, so getMyLooper can block until the looper exists.
 */
package com.garrora.publish.taldownload.task;

import android.os.Handler;
import android.os.Looper;

import com.garrora.publish.taldownload.queue.thread.ThreadPoolManager;

/**
 * 绑定handler到某一个thread的单例模式
 */
public class OutHandlerManager {
    private static volatile OutHandlerManager INSTANCE;
    private static Looper myLooper;
    private static Handler mMainHandler;
    static {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static OutHandlerManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ThreadPoolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OutHandlerManager();
                    // The thread starts only once, inside the locked creation branch.
                    new Thread(new MsgDownloadRunnable()).start();
                }
            }
        }
        return INSTANCE;
    }

    public Looper getMyLooper() {
        // If the background thread has not stored its looper yet, callers wait until it does.
        boolean interrupted = false;
        synchronized (OutHandlerManager.class) {
            while (myLooper == null) {
                try {
                    OutHandlerManager.class.wait();
                } catch (InterruptedException e) {
                    // An interrupt does not end the wait; it is recorded, and the interrupt status
                    // is restored once the looper is available.
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return myLooper;
        }
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }

    public static boolean post(Runnable r){
        return mMainHandler.post(r);
    }

    public static boolean postDelayed(Runnable r,long delayMillis){
        return mMainHandler.postDelayed(r,delayMillis);
    }

    private static class MsgDownloadRunnable implements Runnable {
        @Override
        public void run() {
            Looper.prepare();
            synchronized (OutHandlerManager.class) {
                // The looper is published before loop() is entered, because loop() keeps this
                // thread busy handling messages.
                myLooper = Looper.myLooper();
                OutHandlerManager.class.notifyAll();
            }
            Looper.loop();
        }
    }
}
