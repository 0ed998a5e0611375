/*
 * Records SystemClock.elapsedRealtime stamps for cold, hot and Unity launches in process-wide
 * static fields. Each start call stores a start time, the matching end call stores an end time and
 * computes the cost as end minus start, and the getters report that cost. Calls must come in
 * start-then-end order; an end call with no earlier start subtracts the default 0 and yields the
 * full uptime.
 */
package com.evrirex.common.performance;

import android.os.SystemClock;

public class LauncherMonitor {

    private static long coldLaunchStartTime;
    private static long coldLaunchEndTime;
    private static long coldLaunchCostTime;

    private static long hotLaunchStartTime;
    private static long hotLaunchEndTime;
    private static long hotLaunchCostTime;

    private static long unityLaunchStartTime;
    private static long unityLaunchEndTime;
    private static long unityLaunchCostTime;

    public static void onColdLaunchStart() {
        coldLaunchStartTime = SystemClock.elapsedRealtime();
    }

    public static void onColdLaunchEnd() {
        coldLaunchEndTime = SystemClock.elapsedRealtime();
        coldLaunchCostTime = coldLaunchEndTime - coldLaunchStartTime;
    }

    public static void onHotLaunchStart() {
        hotLaunchStartTime = SystemClock.elapsedRealtime();
    }

    public static void onHotLaunchEnd() {
        hotLaunchEndTime = SystemClock.elapsedRealtime();
        hotLaunchCostTime = hotLaunchEndTime - hotLaunchStartTime;
    }

    /**
     * Returns 0 until an end has been recorded, and also for a zero or negative cost such as end
     * before start; a second start with no end leaves the earlier cost in place.
     */
    public static long getColdLaunchCostTime() {
        if( coldLaunchCostTime > 0 ) {
            return coldLaunchCostTime;
        }
        return 0;
    }

    public static long getHotLaunchCostTime() {
        if( hotLaunchCostTime > 0 ) {
            return hotLaunchCostTime;
        }
        return 0;
    }


    /**
     * Clears the end stamp but not the cost, so the previous Unity cost is still reported until
     * onUnityLaunchEnd runs again.
     */
    public static void onUnityLaunchStart() {
        unityLaunchEndTime = 0;
        unityLaunchStartTime = SystemClock.elapsedRealtime();
    }

    public static void onUnityLaunchEnd() {
        unityLaunchEndTime = SystemClock.elapsedRealtime();
        unityLaunchCostTime = unityLaunchEndTime - unityLaunchStartTime;
    }

    public static long getUnityLaunchCostTime() {
        if( unityLaunchCostTime <= 0 ) {
            return 0L;
        }

        return unityLaunchCostTime;
    }

    /**
     * Only the Unity fields are cleared; cold and hot measurements are kept.
     */
    public static void resetUnityLaunchTime() {
        unityLaunchStartTime = 0L;
        unityLaunchEndTime = 0L;
        unityLaunchCostTime = 0L;
    }
}
