package com.evrirex.base.live.framework.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One main-thread handler for the live room, so that tasks posted by the framework and the plugins
 * share one queue and can be removed again with {@link #removeCallbacks(Runnable)}.
 */
public class LiveMainHandler {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The shared handler.
     */
    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * A new handler on the main looper, for callers that clear all their own messages at once.
     */
    public static Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static boolean post(Runnable r) {
        return sMainHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return sMainHandler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        sMainHandler.removeCallbacks(r);
    }
}
