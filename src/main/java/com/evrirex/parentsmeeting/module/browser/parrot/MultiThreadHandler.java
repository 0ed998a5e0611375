/*
 * Pairs a handler on the main looper with a handler on a newly started background HandlerThread,
 * so callers can post work to either thread. Each instance starts its own thread. destroy drops
 * pending messages on both handlers and quits the background looper, after which every post method
 * does nothing because its handler is null.
 */
package com.evrirex.parentsmeeting.module.browser.parrot;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class MultiThreadHandler {
    private Handler mainHandler;
    private Handler otherHandler;

    public MultiThreadHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread handlerThread = new HandlerThread("" + SystemClock.elapsedRealtime());
        handlerThread.start();
        // getLooper waits until the started thread has created its looper, which is why start must
        // come first.
        otherHandler = new Handler(handlerThread.getLooper());
    }

    public void postMain(Runnable r) {
        if (mainHandler != null) {
            mainHandler.post(r);
        }
    }

    public void postMainDelayed(Runnable r, int delay) {
        if (mainHandler != null) {
            mainHandler.postDelayed(r, delay);
        }
    }

    public void postOther(Runnable r) {
        if (otherHandler != null) {
            otherHandler.post(r);
        }
    }

    public void postOtherDelayed(Runnable r, int delay) {
        if (otherHandler != null) {
            otherHandler.postDelayed(r, delay);
        }
    }

    public Handler getMainHandler(){
        return mainHandler;
    }

    public Handler getOtherHandler(){
        // Returns null after destroy, so callers need their own check.
        return otherHandler;
    }

    public void destroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        if (otherHandler != null) {
            otherHandler.removeCallbacksAndMessages(null);
            // Pending messages were removed just above; a task that is already running keeps going
            // until it returns, and only then does the thread end.
            otherHandler.getLooper().quitSafely();
            otherHandler = null;
        }
    }

}
