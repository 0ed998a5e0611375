package com.garrora.publish.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程与后台线程池工具
 */
public class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile ExecutorService sIoPool;
    private static volatile ExecutorService sCpuPool;

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static ExecutorService getIoPool() {
        if (sIoPool == null) {
            synchronized (ThreadUtils.class) {
                if (sIoPool == null) {
                    sIoPool = Executors.newCachedThreadPool();
                }
            }
        }
        return sIoPool;
    }

    public static ExecutorService getCpuPool() {
        if (sCpuPool == null) {
            synchronized (ThreadUtils.class) {
                if (sCpuPool == null) {
                    sCpuPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
                }
            }
        }
        return sCpuPool;
    }

    /**
     * 在 IO 线程池执行任务，结果回到主线程
     */
    public static <T> void executeByIo(Task<T> task) {
        getIoPool().execute(task);
    }

    public abstract static class Task<T> implements Runnable {
        private volatile boolean cancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public void cancel() {
            cancelled = true;
            MAIN_HANDLER.post(this::onCancel);
        }

        public boolean isCanceled() {
            return cancelled;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            try {
                final T result = doInBackground();
                if (!cancelled) {
                    MAIN_HANDLER.post(() -> onSuccess(result));
                }
            } catch (final Throwable t) {
                if (!cancelled) {
                    MAIN_HANDLER.post(() -> onFail(t));
                }
            }
        }
    }

    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
            Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e("ThreadUtils", "onFail: ", t);
        }
    }
}
