/*
 * Resolves the folder that camera photos are written to, once per process, and hands out new photo
 * files inside it. The first call to either getter runs mkDirPath. That method prefers a
 * camera_img folder under the app's first external media directory. When no such directory exists
 * or mkdirs reports failure, it uses a camera_img folder under internal files storage instead. The
 * chosen path is cached in dirPath, and later calls reuse it without checking the disk again.
 */
package com.garrora.publish.common.camera;

import android.content.Context;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.FileUtil;

import java.io.File;

public class CameraFileUtil {

    private static final String TAG = "CameraFileUtil";
    /**
     * Null until the first getter call; after that it is never recomputed.
     */
    private static String dirPath;
    //文件路径目录
    private static final String dirFileName = "camera_img";
    public static final String FILENAME = ".jpg";
    public static final String PHOTO_EXTENSION = "yyyy-MM-dd-HH-mm-ss-SSS";

    public static File getOutputDirectoryFile() {
        mkDirPath();
        return FileUtil.newFile(dirPath);
    }

    public static String getOutputDirectory() {
        mkDirPath();
        return dirPath;
    }

    private static void mkDirPath() {
        if (dirPath == null) {
            final Context context = ContextManager.getContext();
            File[] externalMediaDirs = context.getExternalMediaDirs();
            boolean b = false;
            //获取到了系统预先给我们设置的目录
            if (externalMediaDirs != null && externalMediaDirs.length > 0) {
                File mediaDir = externalMediaDirs[0];
                if (mediaDir != null) {
                    dirPath = mediaDir.getPath() + File.separator + dirFileName;
                    b = FileUtil.mkdirs(dirPath);
                }
            }
            BookLogger.e(TAG, "dirPath--mkdirs== " + b);

            // Reached when no media directory was available or its folder could not be made, so
            // dirPath is overwritten with the internal-storage path.
            if (!b) {
                dirPath = context.getFilesDir().getPath() + File.separator + dirFileName;
                boolean contextDirMkdirs = FileUtil.mkdirs(dirPath);
                BookLogger.e(TAG, "contextDirMkdirs== " + contextDirMkdirs);
            }
            BookLogger.e(TAG, "dirPath== " + dirPath);
        }
    }

    /**
     * Hands the date pattern and the .jpg suffix to FileUtil.newFile together with the directory;
     * that helper builds the actual name.
     */
    public static File newFile(File outputDirectory) {

//        当我们拍照后生成图片的名字和对应的文件路径
        return FileUtil.newFile(outputDirectory, PHOTO_EXTENSION, FILENAME);
    }
}
