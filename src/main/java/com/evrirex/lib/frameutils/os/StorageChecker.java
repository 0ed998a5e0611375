package com.evrirex.lib.frameutils.os;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间检查
 */
public class StorageChecker {

    private static final long MB = 1024L * 1024L;

    /**
     * data 分区的总空间与可用空间，如 "total:59000MB, available:1200MB"
     */
    public static String getDataStorageDesc() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long total = statFs.getTotalBytes() / MB;
            long available = statFs.getAvailableBytes() / MB;
            return "total:" + total + "MB, available:" + available + "MB";
        } catch (Exception e) {
            return "unknown:" + e.getMessage();
        }
    }
}
