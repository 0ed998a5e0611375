package com.garrora.publish.framework.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录：clearable 目录下的内容可在"清除缓存"时整体删除
 */
public class FileManager {
    private static final String CLEARABLE_DIR = "clearable";

    private static String join(String base, String sub) {
        if (sub == null || sub.isEmpty()) {
            return base;
        }
        return sub.startsWith(File.separator) ? base + sub : base + File.separator + sub;
    }

    private static File externalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 内部存储中可清除的目录
     */
    public static String getInnerClearAbleFilePath(Context context) {
        File dir = new File(context.getFilesDir(), CLEARABLE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getInnerClearAbleFilePath(Context context, String sub) {
        return join(getInnerClearAbleFilePath(context), sub);
    }

    /**
     * 外部私有存储中可清除的目录（没有外部存储时用内部存储）
     */
    public static String getExternalClearAbleFilePath(Context context) {
        File dir = new File(externalFilesDir(context), CLEARABLE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getExternalClearAbleFilePath(Context context, String sub) {
        return join(getExternalClearAbleFilePath(context), sub);
    }

    /**
     * 外部私有存储中的目录（不随清除缓存删除）
     */
    public static String getExternalFilePath(Context context, String sub) {
        return join(externalFilesDir(context).getAbsolutePath(), sub);
    }
}
