/*
 * Detects app foreground and background transitions from activity pause and resume events. Each
 * pause posts a BackgroundCheckTask 500 ms later on the main thread, and a resume within that
 * window cancels it. Switching between activities therefore does not count as going to the
 * background. onForeground fires only on a resume that follows an onBackground.
 */
package com.mivatro.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * App前后台监听模块
 */
public abstract class ForegroundMonitor extends ActivityCallbacks {
    private Runnable pendingCheck = null;
    /**
     * Bound to the main looper, so the delayed check runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts true, so the first resume after creation does not call onForeground.
     */
    volatile boolean visible = true;  // App是否可见
    volatile boolean paused = false;  // Activity是否走了paused

    protected ForegroundMonitor() {}

    public abstract void onForeground();
    public abstract void onBackground();

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        paused = true;
        // Cancels any earlier check so that only the latest pause schedules one.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        pendingCheck = new BackgroundCheckTask(this);
        handler.postDelayed(pendingCheck, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Captured before visible is overwritten. Otherwise a return from the background could not
        // be detected.
        boolean wasVisible = visible;
        visible = true;
        paused = false;
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
        if (!wasVisible) {
            onForeground();
        }
    }
}
