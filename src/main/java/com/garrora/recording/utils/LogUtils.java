package com.garrora.recording.utils;

import android.util.Log;

/**
 * Log lines of the recording library.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
