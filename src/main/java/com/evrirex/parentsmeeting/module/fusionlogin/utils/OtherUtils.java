package com.evrirex.parentsmeeting.module.fusionlogin.utils;

import com.evrirex.lib.log.Loger;

/**
 * The login module's log.
 */
public class OtherUtils {
    private static final String TAG = "fusionlogin";

    public static void log(String msg) {
        Loger.d(TAG, msg);
    }
}
