// Stand-in for the Umeng analytics SDK: UMConfigure, keeps the app key and channel; nothing is sent (offline).
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int type, String pushSecret) {
        preInit(context, key, channelName);
        deviceType = type;
        initialized = true;
    }
}
