/*
 * Writes tracking debug output only while XrsBury.isDebug is set: each string goes to the Android
 * log under tag bury_debug and, when one is installed, to a single static callback.
 */
package com.synevex.bury.xrsbury;

import android.util.Log;

public class BuryDebugLog {
    public interface BuryCallback {
        /**
         * @param buryJsonStr json
         */
        void callback(String buryJsonStr);
    }

    private static BuryCallback buryCallback;

    public static BuryCallback getBuryCallback() {
        return buryCallback;
    }

    public static void setBuryCallback(BuryCallback callback) {
        BuryDebugLog.buryCallback = callback;
    }

    public static void d(String logstr) {
        if (XrsBury.isDebug) {
            Log.d("bury_debug", logstr);
            if (buryCallback != null) {
                buryCallback.callback(logstr);
            }
        }
    }
}
