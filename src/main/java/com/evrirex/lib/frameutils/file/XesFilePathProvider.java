/*
 * Builds directory paths for app storage and creates the folders on the way, returning an empty
 * string whenever a step throws or a folder cannot be created. There are three roots: the app's
 * internal files directory and cache directory, both read from FrameUtilsContext, and an EvriRex
 * folder at the external storage root, which getAppPath builds. Most subfolder getters first call
 * getAppPath or getCachePath and stop on an empty result. They then append their own name and
 * create that folder, so a missing card places them under the internal files directory instead.
 */
package com.evrirex.lib.frameutils.file;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.FrameUtilsContext;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;

import java.io.File;

public class XesFilePathProvider {

    /**
     * Folder names joined below the roots; Images is used both under the external app folder and
     * under the cache directory.
     */
    private static final String sFolderPath = "EvriRex";
    private static final String sActivityPath = "Activity";
    private static final String sTextPath = "Texts";
    private static final String sImagePath = "Images";
    private static final String sLogPath = "Log";


    /**
     * 获取内部存储私有的 files 目录
     * @return  /data/data/packageName/files/
     */
    public static String getInternalFilePath() {
        // Any exception thrown while reading the directory gives an empty string instead of
        // propagating to the caller.
        try {
            // The trailing separator lets callers append names directly.
            return FrameUtilsContext.getContext().getFilesDir().getPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取内部存储私有的 cache 目录
     * @return  /data/data/packageName/cache/
     */
    public static String getCachePath() {
        try {
            return FrameUtilsContext.getContext()
                    .getCacheDir().getPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取内部存储私有的 files/{modulePath} 的目录
     * @param modulePath  自定义的模块文件夹名
     * @return  /data/data/packageName/files/{modulePath}/
     */
    public static String getModulePath(String modulePath) {
        try {
            // modulePath is joined without checks; for example "voice" gives <filesDir>/voice/,
            // and that folder is created before the path is returned.
            String path = FrameUtilsContext.getContext().getFilesDir().
                    getPath() + File.separator + modulePath + File.separator;
            // A false result from createFolder is treated as failure, so the caller gets an empty
            // string rather than a path that may not exist.
            boolean isCreated = XesFileUtils.createFolder(path);
            if (!isCreated) {
                return "";
            }
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取外部存储私有的 专属目录
     * 若sdCard不可用，使用内部存储的 files 目录
     * @return /storage/emulate/0/Android/data/packageName/files/
     */
    public static String getAndroidPath() {
        // Without a card this falls back to the internal files path, so the result is not always
        // on external storage.
        if (!XesFileUtils.isSDCardExist()) {
            return getInternalFilePath();
        }
        try {
            // getExternalFilesDir(null) can return null when shared storage is unavailable; the
            // resulting exception is caught and an empty string is returned.
            return FrameUtilsContext.getContext().
                    getExternalFilesDir(null).getPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取app内置下载目录，默认目录名：download
     */
    public static String getAndroidDownloadPath(){
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        // getAppPath already ends with a separator, and another is added only on return, so
        // .../EvriRex/ becomes .../EvriRex/download/.
        String path = appPath + "download";
        // The && short-circuits, so createFolder runs only when the folder is missing.
        if (!XesFileUtils.isExist(path) && !XesFileUtils.createFolder(path)) {
            return "";
        }
        return path + File.separator;
    }

    /**
     * 获取app所开辟SD卡APP目录
     * 若sdCard不可用，会备份目录
     * 若目录不存在会创建目录
     * @return /storage/emulate/0/{sFolderPath}/
     */
    public static String getAppPath() {
        // Without a card the internal files directory is returned as is, and no EvriRex folder is
        // created.
        if (!XesFileUtils.isSDCardExist()) {
            return getInternalFilePath();
        }
        try {
            String path = XesStorageUtils.getExternalStorageDirectory().getPath() +
                    File.separator + sFolderPath + File.separator;
            // Nothing is cached, so createFolder runs on every call, not only the first.
            boolean isCreated = XesFileUtils.createFolder(path);
            if (!isCreated) {
                return "";
            }
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取activity h5 所开辟SD卡APP目录
     * 若sdCard不可用，会备份目录
     * 若目录不存在会创建目录
     * @return /storage/emulate/0/{sFolderPath}/Activity/
     */
    public static String getActivityH5Path() {
        // With a card this yields <storage root>/EvriRex/Activity/; without one it yields
        // <filesDir>/Activity/.
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        String path = appPath + sActivityPath + File.separator;
        boolean isCreated = XesFileUtils.createFolder(path);
        if (!isCreated) {
            return "";
        }
        return path;
    }

    /**
     * 获取app下载app所开辟SD卡APP目录
     * 若sdCard不可用，会备份目录
     * 若目录不存在会创建目录
     * @return /storage/emulate/0/{sFolderPath}/app/
     */
    public static String getAppDownPath() {
        // EvriRex/app/ is built straight from the storage root rather than through getAppPath;
        // without a card the bare internal files path is returned, with no app subfolder.
        if (!XesFileUtils.isSDCardExist()) {
            return getInternalFilePath();
        }
        try {
            String path = XesStorageUtils.getExternalStorageDirectory().getPath() +
                    File.separator + sFolderPath + File.separator + "app" + File.separator;
            boolean isCreated = XesFileUtils.createFolder(path);
            if (!isCreated) {
                return "";
            }
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取图片目录
     */
    public static String getAppImageFolderPath() {
        if (TextUtils.isEmpty(getAppPath())) {
            return "";
        }
        // getAppPath is evaluated again here, repeating its folder creation.
        String path = getAppPath() + sImagePath + File.separator;
        boolean isCreated = XesFileUtils.createFolder(path);
        if (!isCreated) {
            return "";
        }
        return path;
    }

    /**
     * 获取图片缓存目录
     */
    public static String getImageCachePath() {
        String cachePath = getCachePath();
        if (TextUtils.isEmpty(cachePath)) {
            return "";
        }
        // Lives under the cache directory, so the card check in getAppPath plays no part.
        String path = cachePath + sImagePath + File.separator;
        boolean isCreated = XesFileUtils.createFolder(path);
        if (!isCreated) {
            return "";
        }
        return path;
    }

    /**
     * 获取OCR图片所开辟SD卡APP目录
     * 若sdCard不可用，会备份目录
     */
    public static String getOcrImageFolderPath(String folderName) {
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        // folderName follows Images with no separator in between, so "/ocr" gives .../Images/ocr
        // while "ocr" gives .../Imagesocr; no trailing separator is added.
        String path = appPath + sImagePath + folderName;
        boolean isCreated = XesFileUtils.createFolder(path);
        if (!isCreated) {
            return "";
        }
        return path;
    }

    /**
     * 获取统一服务埋点所开辟SD卡APP目录
     * 若sdCard不可用，会备份目录
     */
    public static String getBuryTextFolderPath(String folderName) {
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        // Joined the same way as the OCR folder: folderName follows Texts directly and the result
        // has no trailing separator.
        String path = appPath + sTextPath + folderName;
        boolean isCreated = XesFileUtils.createFolder(path);
        if (!isCreated) {
            return "";
        }
        return path;
    }

    /**
     * 获取在线log日志所开辟SD卡APP目录
     * 若sdCard不可用，会备份目录
     */
    public static String getLogFolderPath() {
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        // Gives .../EvriRex/Log with no trailing separator, unlike most getters here, so callers
        // must add one before a file name.
        String path = appPath + sLogPath;
        boolean isCreated = XesFileUtils.createFolder(path);
        if (!isCreated) {
            return "";
        }
        return path;
    }

}
