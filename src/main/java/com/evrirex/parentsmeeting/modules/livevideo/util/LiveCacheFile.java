package com.evrirex.parentsmeeting.modules.livevideo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 直播业务的缓存目录：外部存储可写时在应用的外部缓存目录下，否则在内部缓存目录下，每个业务一个子目录。
 */
public class LiveCacheFile {

    private static File getCacheRoot(Context context) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        return root != null ? root : context.getCacheDir();
    }

    /** 业务子目录（不创建，调用方自行创建）。 */
    public static File geCacheFile(Context context, String name) {
        return new File(getCacheRoot(context), name);
    }

    /** 业务子目录，不存在时创建。 */
    public static File getCacheDir(Context context, String name) {
        File dir = geCacheFile(context, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 小组课某一场的缓存目录（groupclass/场次 id），不存在时创建。 */
    public static File getGroupClassFile(Context context, String liveId) {
        File dir = new File(geCacheFile(context, "groupclass"), liveId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
