package com.evrirex.parentsmeeting.modules.livepublic.utils;

/**
 * Bury (tracking) calls of the public live rooms: the event id is a string resource, the values
 * follow in the order the event defines. Handed on to the app's bury util.
 */
public class BuryUtil {

    public static void click(int eventIdRes, Object... params) {
        com.evrirex.common.util.BuryUtil.click(eventIdRes, params);
    }
}
