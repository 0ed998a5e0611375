package com.garrora.facedetecion.upload;

import android.content.Context;

import com.garrora.ailab.TalFaceLog;
import com.garrora.facedetecion.util.NetworkUtils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestScheduler {
    private static final String TAG = "";

    private ExecutorService executor;
    private long minIntervalMillis = 10 * 1000L;
    private long lastRequestTime;

    private RequestScheduler() {
        createExecutor();
    }

    private ExecutorService getExecutor() {
        return executor;
    }

    public static RequestScheduler getInstance() {
        return RequestScheduler.InstanceHolder.INSTANCE;
    }

    //静态内部类持有单例
    private static class InstanceHolder {
        private static final RequestScheduler INSTANCE = new RequestScheduler();
    }

    private void createExecutor() {
        executor = new ThreadPoolExecutor(2, 2, 1L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(8),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public void setIntervalSeconds(int seconds) {
        if (seconds >= 2 && seconds <= 1800) {
            this.minIntervalMillis = seconds * 1000;
        }
    }

    public void execute2(Runnable runnable) {
        this.getExecutor().execute(runnable);
    }

    public boolean allowRequest(Context context) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            TalFaceLog.i(TAG, "no network:");
            return false;
        }

        long now = System.currentTimeMillis();
        if (now - lastRequestTime >= minIntervalMillis) {
            lastRequestTime = now;

            if (isQueueFull()) {
                TalFaceLog.i(TAG, "");
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isQueueFull() {
        final int taskSize = ((ThreadPoolExecutor) executor).getPoolSize();
        return ((ThreadPoolExecutor) executor).getQueue().size() == 8;
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void markRequestTime() {
        lastRequestTime = System.currentTimeMillis();
    }
}
