/*
 * Posts, delays and removes work on a single Handler bound to the main looper, so callbacks raised
 * on background threads run on the UI thread. OSSManagerImpl uses it to deliver upload results.
 */
package com.garrora.tiku.oss.base;

import android.os.Handler;
import android.os.Looper;

/**
 *description: 项目中涉及到需要主线程更新UI部分操作，使用当前的handler工具
 */
public class HandlerUtils {


    private Handler mainHandler;

    private HandlerUtils() {
        // Binding to the main looper, rather than to the current thread's looper, makes the
        // singleton target the UI thread no matter which thread first calls getInstance.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HandlerUtils getInstance() {
        return Holder.mInstance;
    }

    private static class Holder {
        private static HandlerUtils mInstance = new HandlerUtils();
    }

    /**
     * post方法
     *
     * @param runnable runnable
     */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);

    }

    /**
     * postDelay方法
     *
     * @param runnable runnable
     * @param mills    mills
     */
    public void postDelayed(Runnable runnable, long mills) {
        mainHandler.postDelayed(runnable, mills);

    }

    /**
     * 移除runnable
     *
     * @param runnable runnable
     */
    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }


    /**
     * 移除handler消息
     */
    public void removeMessages(int what) {
        // Only messages with this what code are removed; runnables passed to post are cancelled
        // through removeCallbacks instead.
        mainHandler.removeMessages(what);
    }


}
