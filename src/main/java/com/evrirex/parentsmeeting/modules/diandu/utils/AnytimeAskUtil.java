/*
 * Debounces clicks across the whole process: isFastClick returns true for any call within 1000 ms
 * of the last accepted call, and only an accepted call moves the timestamp.
 */
package com.evrirex.parentsmeeting.modules.diandu.utils;

public class AnytimeAskUtil {
    private static long lastClickTime;

    public static boolean isFastClick() {
        if ((System.currentTimeMillis() - lastClickTime) < 1000) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }
}
