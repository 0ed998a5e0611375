/*
 * Times four loading phases (preload, web load, Unity preload and live stream) with process-wide
 * static fields. A start call stamps SystemClock.elapsedRealtime, the matching end call stamps
 * again and stores the difference, and the getter returns that difference. Start must precede end
 * for a phase, and reset() zeroes every phase at once.
 */
package com.evrirex.common.performance;

import android.os.SystemClock;

public class LoadTimeMonitor {

    private static long preloadStartTime;
    private static long preloadEndTime;
    private static long preloadCostTime;

    private static long webLoadStartTime;
    private static long webLoadEndTime;
    private static long webLoadCostTime;

    private static long unityPreloadStartTime;
    private static long unityPreloadEndTime;
    private static long unityPreloadCostTime;

    private static long liveStreamStartTime;
    private static long liveStreamEndTime;
    private static long liveStreamCostTime;


    public static void onPreloadStart() {
        // The start stamp is cleared and then set again straight away; the preload end stamp and
        // cost are left as they were.
        preloadStartTime = 0;
        preloadStartTime = SystemClock.elapsedRealtime();
    }

    public static void onPreloadEnd() {
        preloadEndTime = SystemClock.elapsedRealtime();
        preloadCostTime = preloadEndTime - preloadStartTime;
    }

    /**
     * Clamps to 0 so an unset, zero or negative cost (end before start) never reaches callers; the
     * last completed cost stays readable until the next end call or reset().
     */
    public static long getPreloadCostTime() {
        if( preloadCostTime > 0 ) {
            return preloadCostTime;
        }
        return 0;
    }


    public static void onWebLoadStart() {
        // Only the end stamp is cleared; the cost is recomputed solely by onWebLoadEnd, so until
        // then the previous run's cost is still returned.
        webLoadEndTime = 0;
        webLoadStartTime = SystemClock.elapsedRealtime();
    }

    public static void onWebLoadEnd() {
        webLoadEndTime = SystemClock.elapsedRealtime();
        webLoadCostTime = webLoadEndTime - webLoadStartTime;
    }

    public static long getWebLoadCostTime() {
        if( webLoadCostTime > 0 ) {
            return webLoadCostTime;
        }

        return 0;
    }

    public static void onUnityPreloadStart() {
        unityPreloadEndTime = 0;
        unityPreloadStartTime = SystemClock.elapsedRealtime();
    }

    public static void onUnityPreloadEnd() {
        unityPreloadEndTime = SystemClock.elapsedRealtime();
        unityPreloadCostTime = unityPreloadEndTime - unityPreloadStartTime;
    }

    public static long getUnityPreloadCostTime() {
        if( unityPreloadCostTime <= 0 ) {
            return 0L;
        }

        return unityPreloadCostTime;
    }

    public static void onLiveStreamStart() {
        liveStreamEndTime = 0;
        liveStreamStartTime = SystemClock.elapsedRealtime();
    }

    public static void onLiveStreamEnd() {
        liveStreamEndTime = SystemClock.elapsedRealtime();
        liveStreamCostTime = liveStreamEndTime - liveStreamStartTime;
    }

    public static long getLiveStreamCostTime() {
        if( liveStreamCostTime <= 0 ) {
            return 0L;
        }
        return liveStreamCostTime;
    }

    /**
     * Unlike the Unity reset in LauncherMonitor, this clears all four phases including their
     * costs, so every getter returns 0 afterwards.
     */
    public static void reset() {
        preloadStartTime = 0L;
        preloadEndTime = 0L;
        preloadCostTime = 0L;

        webLoadStartTime = 0L;
        webLoadEndTime = 0L;
        webLoadCostTime = 0L;

        unityPreloadStartTime = 0L;
        unityPreloadEndTime = 0L;
        unityPreloadCostTime = 0L;

        liveStreamStartTime = 0L;
        liveStreamEndTime = 0L;
        liveStreamCostTime = 0L;
    }
}
