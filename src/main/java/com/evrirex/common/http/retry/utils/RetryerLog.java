package com.evrirex.common.http.retry.utils;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;

/**
 * 重试日志，只在 debug 包输出调试日志
 */
public class RetryerLog {
    private static final String TAG = "HttpRetryer";

    public static void logd(String message) {
        if (AppConfig.DEBUG) {
            XesLog.d(TAG, message);
        }
    }

    public static void loge(String message) {
        XesLog.e(TAG, message);
    }
}
