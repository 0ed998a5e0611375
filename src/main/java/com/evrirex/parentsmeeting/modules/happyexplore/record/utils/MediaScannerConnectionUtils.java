/*
 * Asks the Android media scanner to index one file, several files or a list of paths, each
 * overload looping down to the single-path call.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;

public class MediaScannerConnectionUtils {

    /**
     * 通知媒体库扫描文件
     */
    public static void refresh(Context cxt, String filePath) {
        // The application context avoids holding an activity; null MIME types and callback mean no
        // completion notice.
        MediaScannerConnection.scanFile(cxt.getApplicationContext(), new String[]{filePath}, null, null);
    }

    /**
     * 通知媒体库扫描多个文件
     */
    public static void refresh(Context cxt, File... files) {
        for (File file : files) {
            refresh(cxt, file.getAbsolutePath());
        }
    }

    /**
     * 通知媒体库扫描路径列表中的文件
     */
    public static void refresh(Context cxt, List<String> filePathList) {
        for (String path : filePathList) {
            refresh(cxt, path);
        }
    }
}
