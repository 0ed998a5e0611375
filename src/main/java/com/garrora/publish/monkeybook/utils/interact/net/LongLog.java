/*
 * Logs a message at debug level in consecutive 4096-character pieces, each under the tag with a
 * newline appended, with the remainder logged last.
 */
package com.garrora.publish.monkeybook.utils.interact.net;

import android.util.Log;

public class LongLog {
    public static void d(String TAG, String msg) {
        int MAX_LENGTH = 4096;
        while (msg.length() > MAX_LENGTH) {
            Log.d(TAG + "\n", msg.substring(0, MAX_LENGTH));
            msg = msg.substring(MAX_LENGTH);
        }
        Log.d(TAG + "\n", msg);
    }
}
