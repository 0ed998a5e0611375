/*
 * Builds a path to saveName in a readGame folder placed beside the app's external Music files
 * directory, creating the folder if needed. It returns "" when external storage gives no
 * directory.
 */
package com.evrirex.unitybridge.util;

import android.app.Application;
import android.os.Environment;

import com.evrirex.common.base.BaseApplication;

import java.io.File;

public class FileUtils {


    public static String getReadGameFilePath(String saveName) {
        Application application = BaseApplication.getInstance().getApplication();
        File externalFilesDir = application.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (externalFilesDir == null) {
            return "";
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        // Drops the last path segment, so "/x/files/Music" becomes "/x/files" and the result is
        // "/x/files/readGame/" followed by saveName.
        String substring = absolutePath.substring(0, absolutePath.lastIndexOf(File.separator));
        File playerFile = new File(substring + File.separator + "readGame");
        if (!playerFile.exists()) {
            playerFile.mkdirs();
        }
        return playerFile.getAbsolutePath() + File.separator + saveName;
    }

}
