package com.evrirex.lib.frameutils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清理应用数据：内部缓存、数据库、SharedPreferences、files、外部缓存和指定目录。
 * 目录本身保留，只删其中的内容；目录不存在算成功。
 */
public class XesCleanUtils {

    public static boolean cleanInternalCache(Context context) {
        return XesFileUtils.deleteFilesInDir(context.getCacheDir());
    }

    public static boolean cleanInternalFiles(Context context) {
        return XesFileUtils.deleteFilesInDir(context.getFilesDir());
    }

    public static boolean cleanInternalDbs(Context context) {
        return XesFileUtils.deleteFilesInDir(new File(context.getFilesDir().getParent(), "databases"));
    }

    public static boolean cleanInternalSP(Context context) {
        return XesFileUtils.deleteFilesInDir(new File(context.getFilesDir().getParent(), "shared_prefs"));
    }

    /**
     * 外部存储未挂载时不清理，返回 false
     */
    public static boolean cleanExternalCache(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && XesFileUtils.deleteFilesInDir(context.getExternalCacheDir());
    }

    public static boolean cleanCustomCache(File dir) {
        return XesFileUtils.deleteFilesInDir(dir);
    }
}
