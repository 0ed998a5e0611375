/*
 * Small null and emptiness checks, a null-tolerant hash and a timestamp formatter with millisecond
 * precision.
 */
package com.garrora.evrirex.hybrid.utils;

import android.app.Application;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HybridUtils {

    /**
     * True for null or zero-length strings; a string of spaces counts as non-empty.
     */
    public static boolean isStrNull(String info) {
        if (TextUtils.isEmpty(info))
            return true;
        return false;
    }

    /**
     * Null hashes to 0 instead of throwing.
     */
    public static int hash(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    /**
     * Uses the default time zone; in UTC, 0 formats as "1970-01-01 00:00:00.000". A new
     * SimpleDateFormat is made on each call, so no instance is shared across threads.
     */
    public static String formatTime(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date(t));
    }

    public static boolean isContextNull(Application context) {
        if (context == null) {
            return true;
        }
        return false;
    }

    public static boolean isObjNull(Object obj) {
        if (obj == null) {
            return true;
        }
        return false;
    }

}
