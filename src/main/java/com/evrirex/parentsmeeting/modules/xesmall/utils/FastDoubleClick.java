package com.evrirex.parentsmeeting.modules.xesmall.utils;

import com.evrirex.lib.framework.AppConfig;

/**
 * Guards the mall's buttons against double taps: a tap within the app's click delay of the last
 * accepted tap is a fast double click. The last tap time is shared by all callers.
 */
public class FastDoubleClick {

    private static long lastClickTime;

    /**
     * @return true when this tap comes too soon after the last accepted one; otherwise the tap is
     * accepted and its time kept
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 0 && now - lastClickTime < AppConfig.getClickDelay()) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * @return true when the tap may go on (it is not a fast double click)
     */
    public static boolean pass() {
        return !isFastDoubleClick();
    }
}
