package com.evrirex.parentsmeeting.modules.livebusiness.cachewebviewlib.utils;

import java.io.File;

/**
 * File helpers of the web view cache.
 */
public class FileUtil {

    /**
     * Deletes everything under the folder at path; the folder itself goes too when deleteSelf is
     * set. A path that is no folder is left alone.
     */
    public static void deleteDirs(String path, boolean deleteSelf) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirs(file.getPath(), true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }
}
