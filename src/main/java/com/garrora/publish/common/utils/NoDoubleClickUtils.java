/*
 * Reports a call as a double click when it comes within 500 ms of the previous call; one static
 * timestamp, shared by all callers, is updated on every call.
 */
package com.garrora.publish.common.utils;

public class NoDoubleClickUtils {
    private static long lastClickTime;

    private static final int SPACE_TIME = 500;

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;

    }
}
