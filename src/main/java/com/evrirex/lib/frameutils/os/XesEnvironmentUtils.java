package com.evrirex.lib.frameutils.os;

import android.os.Environment;

/**
 * 外部存储状态；打开缓存后只查询一次，存储挂载变化时由 destoryAllCaches 清掉
 */
public class XesEnvironmentUtils {
    private static boolean sCacheEnable;
    private static String sExternalStorageState;

    public static void setCacheEnable(boolean enable) {
        sCacheEnable = enable;
        if (!enable) {
            destoryAllCaches();
        }
    }

    public static synchronized String getExternalStorageState() {
        if (!sCacheEnable) {
            return Environment.getExternalStorageState();
        }
        if (sExternalStorageState == null) {
            sExternalStorageState = Environment.getExternalStorageState();
        }
        return sExternalStorageState;
    }

    public static synchronized void destoryAllCaches() {
        sExternalStorageState = null;
    }
}
