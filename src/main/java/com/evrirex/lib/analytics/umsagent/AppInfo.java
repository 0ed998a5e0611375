package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 埋点与日志公共参数里的应用信息（版本名、渠道）；UmsAgent.init 时 init
 */
public class AppInfo {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 版本名，取不到时为 ""
     */
    public static String getAppVersion() {
        if (sContext == null) {
            return "";
        }
        try {
            PackageInfo pi = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道：manifest 的 UMENG_CHANNEL meta-data，取不到时为 ""
     */
    public static String getChannel() {
        if (sContext == null) {
            return "";
        }
        try {
            ApplicationInfo info = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            String channel = info.metaData != null ? info.metaData.getString("UMENG_CHANNEL") : null;
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
