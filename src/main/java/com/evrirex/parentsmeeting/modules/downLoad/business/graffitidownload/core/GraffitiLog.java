package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core;

import com.evrirex.lib.log.Loger;

/**
 * 涂鸦下载日志，统一使用同一个 tag
 */
public class GraffitiLog {
    private static final String TAG = "GraffitiDownload";

    public static void d(String msg) {
        Loger.d(TAG, msg);
    }

    public static void w(String msg) {
        Loger.w(TAG, msg);
    }

    public static void e(String msg) {
        Loger.e(TAG, msg);
    }
}
