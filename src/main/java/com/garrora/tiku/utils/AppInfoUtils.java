package com.garrora.tiku.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息：渠道号、版本名、版本号
 */
public class AppInfoUtils {

    private static String sAppChannel = "";

    private AppInfoUtils() {
    }

    public static void setAppChannel(String channel) {
        sAppChannel = channel == null ? "" : channel;
    }

    public static String getAppChannel(Context context) {
        return sAppChannel;
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }
}
