/*
 * Debounces clicks across the whole app: isFastClick returns true for any call within 1000 ms of
 * the last accepted one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.anytime.util;

public class AnytimeAskUtil {

    private static long lastClickTime;

    public static boolean isFastClick() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return true;
        } else {
            // Only accepted clicks move the timestamp, so rapid taps do not extend the window.
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }
}
