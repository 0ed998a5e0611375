/*
 * A process-wide singleton that sends work to one of two places: a pool of eight background
 * threads, or the Android main thread, either at once or after a delay in milliseconds. The
 * instance is created when the class loads, so both the pool and the main-thread handler exist
 * before the first call.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher {
    private static final Dispatcher sInstance = new Dispatcher();
    private ExecutorService mFixedThreadPool;
    private Handler mMainHandler;

    private Dispatcher() {
        mFixedThreadPool = Executors.newFixedThreadPool(8);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static Dispatcher getInstance() {
        return sInstance;
    }

    public void dispatchToBg(Runnable runnable) {
        mFixedThreadPool.submit(runnable);
    }

    public void dispatchToMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public void dispatchToMainDelay(Runnable runnable, long delay) {
        mMainHandler.postDelayed(runnable, delay);
    }
}
