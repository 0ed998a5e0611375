package com.garrora.tiku.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间大小
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    /**
     * 外部存储可用字节数；外部存储不可用时为 0
     */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return availableBytes(Environment.getExternalStorageDirectory());
    }

    /**
     * 内部存储（data 分区）可用字节数
     */
    public static long getAvailableInternalMemorySize() {
        return availableBytes(Environment.getDataDirectory());
    }

    private static long availableBytes(File path) {
        try {
            StatFs stat = new StatFs(path.getPath());
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
