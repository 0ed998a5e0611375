/*
 * Resolves file paths inside a fixed folder under external storage, and creates the folder when a
 * file path is requested.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.utils;

import android.os.Environment;

import java.io.File;

public class FileConfig {
    /**
     * Computed once at class load from the external storage root.
     */
    private static final String SAVE_DIR = Environment.getExternalStorageDirectory()
            + File.separator + "parentsmeeting" + File.separator + "practive_new";

    public static final String PERFORM_RECORD = "perform_record.txt";



    /**
     * 获取保存目录下的文件路径，目录不存在时先创建
     */
    public static String getSDCardPath(String filename) {
        File dir = new File(SAVE_DIR);
        if (!dir.exists() && !dir.isDirectory()) {
            dir.mkdirs();
        }
        return SAVE_DIR + File.separator + filename;
    }

    /**
     * Returns the folder path without creating the folder.
     */
    public static String getVideoSavePath() {
        return SAVE_DIR;
    }
}
