// Stand-in for the JPush SDK's JPushInterface: keeps the debug switch and the stopped state. No
// push connection is made here, so no registration id is ever issued.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        stopped = false;
    }

    /** The id the push server issued; none while offline. */
    public static String getRegistrationID(Context context) {
        return null;
    }

    public static boolean isPushStopped(Context context) {
        return !initialized || stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
