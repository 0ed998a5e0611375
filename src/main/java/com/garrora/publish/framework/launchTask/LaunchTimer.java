/*
 * Measures wall-clock milliseconds from startRecord to endRecord through one shared static start
 * time, so overlapping measurements overwrite each other; results are logged under the tag
 * LaunchTimer.
 */
package com.garrora.publish.framework.launchTask;

import android.util.Log;

public class LaunchTimer {
    private static long sTime;
    public static void startRecord() {
        sTime = System.currentTimeMillis();
    }

    public static void startRecord(String msg) {
        sTime = System.currentTimeMillis();
        Log.d("LaunchTimer", msg+" :start " + sTime);
    }

    public static void endRecord() {
        endRecord("");
    }

    public static void endRecord(String msg) {
        long cost = System.currentTimeMillis() - sTime;
        Log.d("LaunchTimer", msg+" :cost " + cost);
    }
}
