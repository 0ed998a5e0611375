/*
 * Builds directory paths for the app, creating folders through FileHelper and returning an empty
 * string when a lookup throws or a folder cannot be created. The roots are the internal files and
 * cache directories from RunningEnvironment.sAppContext, the app's external files directory, and
 * an EvriRex folder on external storage. When external storage is not mounted, the external-based
 * methods fall back to the internal files path. Most results end with a separator so callers can
 * append names directly.
 */
package com.evrirex.lib.framework.utils.file;

import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.RunningEnvironment;

import java.io.File;

public class FilePathProvider {

    private static final String sFolderPath = "EvriRex";//app根目录
    private static final String sActivityPath = "Activity"; // 活动h5对文件
    private static final String sImagePath = "Images";//app图片目录
    private static final String sTextPath = "Texts";//app文本目录
    private static final String sLogPath = "Log";//app日志目录


    /**
     * 应用内部存储总路径
     */
    public static String getInternalFilePath() {
        try {
            // Any exception, such as a null sAppContext, yields "", which callers test with
            // TextUtils.isEmpty.
            return RunningEnvironment.sAppContext.getFilesDir().getPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 应用缓存总路径
     */
    public static String getCachePath() {
        try {
            return RunningEnvironment.sAppContext.getCacheDir().getPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModulePath(String moduleName) {
        try {
            // moduleName is appended unchecked under the files directory; for example "cfg" gives
            // (files dir)/cfg/.
            String modulePath = RunningEnvironment.sAppContext.getFilesDir().getPath() + File.separator + moduleName + File.separator;
            boolean isSuccess = FileHelper.createFolder(modulePath);
            return isSuccess ? modulePath : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取Android/data路径
     */
    public static String getAndroidPath() {
        if (!isSDCardExist()) {
            return getInternalFilePath();
        }
        try {
            // getExternalFilesDir can return null, and the resulting exception is caught and
            // mapped to "".
            return RunningEnvironment.sAppContext.getExternalFilesDir(null).getPath() + File.separator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取（app目录）/download路径
     */
    public static String getAndroidDownloadPath() {
        // getAppPath already ends with a separator, so "download" is appended directly, giving
        // (external root)/EvriRex/download/.
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        String androidDownPath = appPath + "download";
        // Creation is attempted only when the folder is missing, so an existing download folder is
        // returned without calling createFolder.
        if (!FileHelper.isExist(androidDownPath) && !FileHelper.createFolder(androidDownPath)) {
            return "";
        }
        return androidDownPath + File.separator;
    }

    /**
     * 获取（SD卡根目录）/EvriRex 文件目录路径，无SD卡时为内部存储路径
     */
    public static String getAppPath() {
        // Without mounted storage this returns the internal files root, not an EvriRex subfolder,
        // so every method built on getAppPath also lands in internal storage.
        if (!isSDCardExist()) {
            return getInternalFilePath();
        }
        try {
            String appPath = Environment.getExternalStorageDirectory().getPath() + File.separator + sFolderPath + File.separator;
            boolean isSuccess = FileHelper.createFolder(appPath);
            return isSuccess ? appPath : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取创建（app目录）/活动文件目录路径
     */
    public static String getActivityH5Path() {
        String activityPath = getAppPath();

        if (TextUtils.isEmpty(activityPath)) {
            return "";
        }
        activityPath = activityPath + sActivityPath + File.separator;
        boolean isDirectorySuccess = FileHelper.createFolder(activityPath);
        return isDirectorySuccess ? activityPath : "";
    }

    /**
     * 获取（SD卡根目录）/EvriRex/app/ 更新文件目录路径
     */
    public static String getAppDownPath() {
        // The fallback is the internal files root itself, without an app subfolder.
        if (!isSDCardExist()) {
            return getInternalFilePath();
        }
        try {
            String appDownPath = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + sFolderPath + File.separator + "app" + File.separator;
            boolean isSuccess = FileHelper.createFolder(appDownPath);
            return isSuccess ? appDownPath : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 创建（app目录）/Images/ 目录路径
     */
    public static String getAppImageFolderPath() {
        // getAppPath is called twice here, and each call runs createFolder for the EvriRex folder
        // again.
        if (TextUtils.isEmpty(getAppPath())) {
            return "";
        }
        String appImagePath = getAppPath() + sImagePath + File.separator;
        boolean isDirectorySuccess = FileHelper.createFolder(appImagePath);
        return isDirectorySuccess ? appImagePath : "";
    }

    /**
     * 获取图片缓存目录
     *
     * @return 图片缓存路径
     */
    public static String getImageCachePath() {
        // Based on the cache directory, so unlike getAppImageFolderPath it does not depend on
        // external storage.
        String imageFolderPath = getCachePath();
        if (TextUtils.isEmpty(imageFolderPath)) {
            return "";
        }
        imageFolderPath = imageFolderPath + sImagePath + File.separator;
        boolean isDirectorySuccess = FileHelper.createFolder(imageFolderPath);
        return isDirectorySuccess ? imageFolderPath : "";
    }

    /**
     * 创建（app目录）/Images + folder 目录路径
     */
    public static String getOcrImageFolderPath(String folder) {
        String appImagePath = getAppPath();
        if (TextUtils.isEmpty(appImagePath)) {
            return "";
        }
        // folder is appended right after Images with no separator, so passing "/scan" gives (app
        // dir)/Images/scan, with no trailing separator.
        appImagePath = appImagePath + sImagePath + folder;
        boolean isDirectorySuccess = FileHelper.createFolder(appImagePath);
        return isDirectorySuccess ? appImagePath : "";
    }

    /**
     * 创建（app目录）/Texts + folder 目录路径
     */
    public static String getBuryTextFolderPath(String folder) {
        String appTextPath = getAppPath();
        if (TextUtils.isEmpty(appTextPath)) {
            return "";
        }
        // Same joining as getOcrImageFolderPath: Texts and folder are concatenated directly.
        appTextPath = appTextPath + sTextPath + folder;
        boolean isDirectorySuccess = FileHelper.createFolder(appTextPath);
        return isDirectorySuccess ? appTextPath : "";
    }

    /**
     * 创建（app目录）/Log 目录路径
     */
    public static String getLogFolderPath() {
        String appLogPath = getAppPath();
        if (TextUtils.isEmpty(appLogPath)) {
            return "";
        }
        // The returned Log path has no trailing separator, unlike getAppPath.
        appLogPath = appLogPath + sLogPath;
        boolean isDirectorySuccess = FileHelper.createFolder(appLogPath);
        return isDirectorySuccess ? appLogPath : "";
    }

    /**
     * 判断内存卡是否正常挂载
     */
    private static boolean isSDCardExist() {
        // Only MEDIA_MOUNTED counts; read-only or any other state sends callers to internal
        // storage.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
