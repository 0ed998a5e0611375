package com.evrirex.lib.frameutils.file;

import android.content.Context;

import java.io.File;

/**
 * 应用目录
 */
public class XesPathUtils {

    /**
     * 外部存储上的应用数据目录（Android/data/包名），不可用时退回内部数据目录
     */
    public static String getExternalAppDataPath(Context context) {
        File files = context.getExternalFilesDir(null);
        if (files != null && files.getParentFile() != null) {
            return files.getParentFile().getAbsolutePath();
        }
        return context.getApplicationInfo().dataDir;
    }
}
