package com.evrirex.parentsmeeting.modules.livepublic.utils;

/**
 * Guards against repeated taps: a click counts only when the last counted one is at least
 * MIN_CLICK_DELAY_TIME ago.
 */
public class ClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** True (and the time is noted) when this click counts; false for a repeat within the delay. */
    public static synchronized boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
