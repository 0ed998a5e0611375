package com.evrirex.parentsmeeting.module.browser.Utils;

import android.os.SystemClock;

/**
 * Measures how long a task takes: {@link #beginCollect()} marks the start, {@link #endCollect()}
 * gives the milliseconds since then.
 */
public class TimerUtils {
    private long beginTime;

    public void beginCollect() {
        beginTime = SystemClock.elapsedRealtime();
    }

    public long endCollect() {
        return SystemClock.elapsedRealtime() - beginTime;
    }
}
