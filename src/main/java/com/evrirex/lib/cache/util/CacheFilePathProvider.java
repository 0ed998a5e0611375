/*
 * Builds directory paths for cached files and creates the folders as it goes. The paths lie under
 * the app's internal files or cache directory, its external files directory, or an XRSRobileCache
 * folder at the root of external storage. The String methods signal failure by returning "", for
 * example when the context is unset, a folder cannot be created, or an exception is swallowed, so
 * callers must check for "". The Activity, Images, Texts and Log folders are built on getAppPath,
 * which falls back to the internal files directory when external storage is not mounted.
 */
package com.evrirex.lib.cache.util;

import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.lib.cache.CacheSDKManager;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;

import java.io.File;

/**
 * 缓存文件路径提供类。
 * <p>
 * 文件夹的命名规则：
 * XRSRobileCache/文件类型/子目录。
 * <p>
 * 其中包括：app（平台升级文件）、Images（图片，含 ocr 子目录）、Texts（业务数据埋点）、Log（日志）、Activity（活动页面）。
 */
public class CacheFilePathProvider {

    /**
     * 移动端app下，主ResSDK文件路径
     */
    private final static String sFolderPath = "XRSRobileCache";
    private final static String sActivityPath = "Activity";


    private final static String sImagePath = "Images";

    private final static String sTextPath = "Texts";
    /**
     * log 日志
     */
    private final static String sLogPath = "Log";


    /**
     * @return Application FilesDir 路径
     */
    public static String getInternalFilePath() {
        try {
            // sAppContext must be set before any call; if it is null, the exception is swallowed
            // and "" is returned.
            return CacheSDKManager.sAppContext.getFilesDir().getPath() + File.separator;
        } catch (Exception e) {

        }
        return "";
    }

    public static String getCachePath() {
        try {
            return CacheSDKManager.sAppContext.getCacheDir().getPath() + File.separator;
        } catch (Exception e) {

        }
        return "";
    }

    public static String getModulePath(String modulePath) {
        try {
            // For example, module "cfg" gives "<filesDir>/cfg/", which is returned only when
            // createFolder reports success.
            String filePath = CacheSDKManager.sAppContext.getFilesDir().getPath() + File.separator + modulePath + File.separator;
            if (CacheFileHelper.createFolder(filePath)) {
                return filePath;
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * @return 应用外部文件目录
     */
    public static String getAndroidPath() {
        // 如果不存在SD卡，使用下列目录-----/data/data/<application package>/files
        // <application package>包名
        if (!isSDCardExist()) {
            return getInternalFilePath();
        }
        // 使用sd卡下应用目录
        try {
            // getExternalFilesDir can return null, and the catch turns that into "".
            return CacheSDKManager.sAppContext.getExternalFilesDir(null).getPath() + File.separator;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * @return Android 手机下根目录+XRSRobileCache+download
     */
    public static String getAndroidDownloadPath() {
        String appPath = getAppPath();
        if (TextUtils.isEmpty(appPath)) {
            return "";
        }
        // With no external storage, appPath is the internal files directory, so this becomes
        // "<filesDir>/download".
        String filePath = appPath + "download";
        // The folder is created only when it is missing; a failed creation yields "".
        if (!CacheFileHelper.isExist(filePath) && !CacheFileHelper.createFolder(filePath)) {
            return "";
        }
        // The separator is added after the checks, so the folder is checked and created without
        // it.
        filePath += File.separator;
        return filePath;
    }

    /**
     * @return Android 手机下根目录+XRSRobileCache
     */
    public static String getAppPath() {
        // 如果不存在SD卡，使用应用内部files目录
        if (!isSDCardExist()) {
            return getInternalFilePath();
        }
        // 使用sd卡下根目录
        try {
            // For example "<external root>/XRSRobileCache/"; createFolder is called on every call.
            String filePath = XesStorageUtils.getExternalStorageDirectory().getPath() + File.separator + sFolderPath + File.separator;
            if (CacheFileHelper.createFolder(filePath))
                return filePath;
        } catch (Exception e) {

        }
        return "";
    }

    public static String getActivityH5Path() {
        String appRootPath = CacheFilePathProvider.getAppPath();
        if (TextUtils.isEmpty(appRootPath)) {
            return "";
        }
        String actPath = appRootPath + sActivityPath + File.separator;
        boolean isSuc = CacheFileHelper.createFolder(actPath);
        if (isSuc) {
            return actPath;
        }
        return "";
    }

    /**
     * @return Android 手机下根目录+XRSRobileCache+app
     */
    public static String getAppDownPath() {
        // 如果不存在SD卡，使用应用内部files目录
        if (!isSDCardExist()) {
            // Without external storage, this returns the internal files directory itself, with no
            // "app" subfolder.
            return getInternalFilePath();
        }
        // 使用sd卡下根目录
        try {
            String filePath = XesStorageUtils.getExternalStorageDirectory().getPath() + File.separator + sFolderPath + File.separator + "app" + File.separator;
            if (CacheFileHelper.createFolder(filePath))
                return filePath;
        } catch (Exception e) {

        }
        return "";
    }

    public static String getAppImageFolderPath() {
        String appRootPath = CacheFilePathProvider.getAppPath();
        if (TextUtils.isEmpty(appRootPath)) {
            return "";
        }
        String basePath = CacheFilePathProvider.getAppPath() + sImagePath + File.separator;

        boolean isSuc = CacheFileHelper.createFolder(basePath);
        if (isSuc) {
            return basePath;
        }
        return "";
    }

    public static String getImageCachePath() {
        // Uses the internal cache directory rather than the app root, so these images sit under
        // "<cacheDir>/Images/".
        String appRootPath = CacheFilePathProvider.getCachePath();
        if (TextUtils.isEmpty(appRootPath)) {
            return "";
        }
        String basePath = appRootPath + sImagePath + File.separator;

        boolean isSuc = CacheFileHelper.createFolder(basePath);
        if (isSuc) {
            return basePath;
        }
        return "";
    }

    /**
     * @param ocrDirectory 存储ocr image 目录
     */
    public static String getOcrImageFolderPath(String ocrDirectory) {
        String appRootPath = CacheFilePathProvider.getAppPath();
        if (TextUtils.isEmpty(appRootPath)) {
            return "";
        }
        // No separator is inserted before ocrDirectory, so it should start with one: "/ocr" gives
        // "<root>/Images/ocr".
        String basePath = appRootPath + sImagePath + ocrDirectory;

        boolean isSuc = CacheFileHelper.createFolder(basePath);
        if (isSuc) {
            return basePath;
        }
        return "";
    }

    /**
     * @param directory 存储业务数据埋点目录
     */
    public static String getBuryTextFolderPath(String directory) {
        String appRootPath = CacheFilePathProvider.getAppPath();
        if (TextUtils.isEmpty(appRootPath)) {
            return "";
        }
        // directory is joined directly after "Texts", so it must bring its own leading separator.
        String basePath = appRootPath + sTextPath + directory;

        boolean isSuc = CacheFileHelper.createFolder(basePath);
        if (isSuc) {
            return basePath;
        }
        return "";
    }

    public static String getLogFolderPath() {
        String appRootPath = CacheFilePathProvider.getAppPath();
        if (TextUtils.isEmpty(appRootPath)) {
            return "";
        }
        // Returned without a trailing separator, so callers must add one before a file name.
        String logPath = appRootPath + sLogPath;

        boolean isSuc = CacheFileHelper.createFolder(logPath);
        if (isSuc) {
            return logPath;
        }
        return "";
    }

    /**
     * 检查SD卡 是否已挂载
     */
    private static boolean isSDCardExist() {
        // Only a readable and writable mount counts; read-only media is treated as absent.
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }

    /**
     * An instance method, unlike the rest. It uses the internal cache directory only when storage
     * is not mounted and is removable; otherwise it uses the external cache directory, so
     * uniqueName "bitmap" gives "<externalCacheDir>/bitmap".
     */
    public File getDiskCacheDir(String uniqueName) {
        String cachePath;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (!"mounted".equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()) {
            cachePath = CacheSDKManager.sAppContext.getCacheDir().getPath();
        } else {
            cachePath = CacheSDKManager.sAppContext.getExternalCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }
}
