/*
 * Sends error-level messages to the Android log under the "OkHttp" tag, only while debug is on.
 */
package com.evrirex.lib.network.okhttp.utils;

import android.util.Log;

public class NetLog {

    // 当debug为true时，开启日志输出
    private static boolean debug;

    public static void e(String msg) {

        if (debug) {
            Log.e("OkHttp", msg);
        }
    }

}
