/*
 * Thin wrapper that sends debug and error messages to Android's log under one shared tag.
 */
package tal.speech.sdk.tts.log;

import android.util.Log;

public class TALTTSLog {

    private static final String tag = "TALTTS";
    public static void d(String value) {
        Log.d(tag, value);
    }

    public static void e(String value) {
        Log.e(tag, value);
    }
}
