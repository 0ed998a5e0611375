/*
 * Treats a call within one second of the last accepted call as a fast click.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

public class AnytimeAskUtil {

    private static long lastClickTime;

    /**
     * 两次点击时间间隔，单位毫秒
     */
    private static final int POSTDELAYED_TIME = 1000;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only accepted calls move the timestamp: calls at 0, 600 and 1100 ms give false, true,
        // false, since 1100 is measured from 0.
        if ((time - lastClickTime) < POSTDELAYED_TIME) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return false;
    }

}
