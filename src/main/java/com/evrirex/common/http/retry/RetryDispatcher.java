package com.evrirex.common.http.retry;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 重试的调度线程：等待间隔后在此线程发起下一次请求
 */
public class RetryDispatcher {
    private static volatile RetryDispatcher instance;
    private HandlerThread dispatchThread;
    private Handler dispatchHandler;

    private RetryDispatcher() {
    }

    public static RetryDispatcher getInstance() {
        if (instance == null) {
            synchronized (RetryDispatcher.class) {
                if (instance == null) {
                    instance = new RetryDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized Handler getOrCreateDispatchHandler() {
        if (dispatchHandler == null || dispatchThread == null || !dispatchThread.isAlive()) {
            dispatchThread = new HandlerThread("RetryDispatcher");
            dispatchThread.start();
            dispatchHandler = new Handler(dispatchThread.getLooper());
        }
        return dispatchHandler;
    }
}
