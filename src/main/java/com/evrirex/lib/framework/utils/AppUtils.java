package com.evrirex.lib.framework.utils;

import android.content.Context;

/**
 * 旧包名下的应用信息工具，同 frameutils.os.AppUtils
 */
public class AppUtils {

    public static String getAppVersionName(Context context) {
        return com.evrirex.lib.frameutils.os.AppUtils.getAppVersionName(context);
    }

    public static int getAppVersionCode(Context context) {
        return com.evrirex.lib.frameutils.os.AppUtils.getAppVersionCode(context);
    }

    public static String getAppName(Context context) {
        return com.evrirex.lib.frameutils.os.AppUtils.getAppName(context);
    }

    public static Long getAvailMemory(Context context) {
        return com.evrirex.lib.frameutils.os.AppUtils.getAvailMemory(context);
    }
}
