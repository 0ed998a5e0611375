package com.evrirex.lib.unifylog;

import android.net.Uri;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.host.XesHostRule;

/**
 * 统一日志的上报地址、appid/appkey 与上报限制
 */
public class UnifyLogConstants {

    /** 单次上报的最大字节数，可由配置中心改（见 InitUnifylogTask） */
    public static int LOG_REQUEST_MAX_SIZE = 2 * 1024 * 1024;

    /** 同一地址两次上报的最小间隔（毫秒） */
    public static long max_upload_time = 60 * 1000;

    public static String monitorAppid = AppBaseInfo.getMonitorAppIdId();
    public static String monitorAppkey = AppBaseInfo.getMonitorAppKey();
    public static String unifyAppid = AppBaseInfo.getUnifyAppId();
    public static String unifyAppkey = AppBaseInfo.getUnifyAppKey();
    public static String performAppid = AppBaseInfo.getPerformAppId();
    public static String perfromAppkey = AppBaseInfo.getPerformAppKey();
    public static String liveApmAppid = AppBaseInfo.getLiveApmAppId();
    public static String liveApmAppkey = AppBaseInfo.getLiveApmAppKey();

    public static String URL_MONITOR = host(AppBaseInfo.getMonitorHost()) + "/log/monitor";
    public static String URL_UNIFY = host(AppBaseInfo.getUnifyHost()) + "/log/unify";
    public static String URL_PERFROM = host(AppBaseInfo.getPerformHost()) + "/log/perform";
    public static String URL_LIVE_APM = host(AppBaseInfo.getLiveApmHost()) + "/log/liveapm";

    private static Uri unifyUri;

    /**
     * UnifyLogProvider 的地址，authority 为 包名 + ".unifylog"
     */
    public static Uri getUnifyUri() {
        if (unifyUri == null) {
            unifyUri = Uri.parse("content://" + ContextManager.getApplication().getPackageName() + ".unifylog");
        }
        return unifyUri;
    }

    private static String host(String configured) {
        return configured != null ? configured : XesHostRule.BASE_HOST;
    }
}
