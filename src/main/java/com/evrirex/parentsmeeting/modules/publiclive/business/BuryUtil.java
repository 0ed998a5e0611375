package com.evrirex.parentsmeeting.modules.publiclive.business;

/**
 * Bury (tracking) calls of the public lectures: the event id is a string resource, the values
 * follow in the order the event defines. Handed on to the app's bury util.
 */
public class BuryUtil {

    public static void click(int eventIdRes, Object... params) {
        com.evrirex.common.util.BuryUtil.click(eventIdRes, params);
    }

    public static void show(int eventIdRes, Object... params) {
        com.evrirex.common.util.BuryUtil.show(eventIdRes, params);
    }

    public static void pageStartBury(int eventIdRes, Object... params) {
        com.evrirex.common.util.BuryUtil.pageStartBury(eventIdRes, params);
    }

    public static void pageEndBury(int eventIdRes, Object... params) {
        com.evrirex.common.util.BuryUtil.pageEndBury(eventIdRes, params);
    }
}
