package com.evrirex.lib.monitor;

import android.os.Process;
import android.os.SystemClock;

/**
 * Keeps the times of the app's start: when the process started and when the application's
 * onCreate ran (both in elapsed-realtime milliseconds).
 */
public class StartupTracer {

    private static final StartupTracer INSTANCE = new StartupTracer();

    private long processStartTime;
    private long applicationCreateTime;

    private StartupTracer() {
    }

    public static StartupTracer get() {
        return INSTANCE;
    }

    /**
     * Marks the application's onCreate; only the first call counts.
     */
    public void onApplicationCreate() {
        if (applicationCreateTime != 0) {
            return;
        }
        applicationCreateTime = SystemClock.elapsedRealtime();
        processStartTime = Process.getStartElapsedRealtime();
    }

    public long getProcessStartTime() {
        return processStartTime;
    }

    public long getApplicationCreateTime() {
        return applicationCreateTime;
    }

    /**
     * Milliseconds from process start to the application's onCreate, or 0 before it ran.
     */
    public long getApplicationCreateCost() {
        return applicationCreateTime == 0 ? 0 : applicationCreateTime - processStartTime;
    }
}
