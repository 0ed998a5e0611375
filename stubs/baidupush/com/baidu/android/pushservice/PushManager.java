// Stand-in for the Baidu push SDK's PushManager: keeps the api key and login type it is started
// with. No push connection is made here, so no binding result ever arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    private static String apiKey;
    private static int loginType;
    private static boolean started;

    public static void startWork(Context context, int type, String key) {
        loginType = type;
        apiKey = key;
        started = true;
    }

    public static boolean isPushEnabled(Context context) {
        return started;
    }
}
