/*
 * Works out where a module's APK file lives and whether a matching copy exists, comparing the
 * module's mac value with an MD5 digest of the file. The file name comes from moduleName and
 * version, and the directory comes from XesFilePathProvider. isApkDownloaded checks the module
 * directory first. If that fails, it falls back to a copy bundled in the app's assets and copies
 * that copy into the module directory when the digests match. The name and path helpers return
 * null when mac is empty, so callers must treat null as no module.
 */
package com.evrirex.lib.xesrouter.route.module;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.file.XesFilePathProvider;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.xesrouter.route.module.entity.Module;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public class ModuleManager {

    public static HashMap<String, Integer> failModule = new HashMap<>();

    /*
     * 是不是apk的地址
     */
    public static boolean isAPKUrl(String url) {
        // True only for non-empty strings ending exactly in ".apk". The check is case-sensitive,
        // so ".APK" or a URL with a query string after the extension returns false.
        if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            return true;
        }
        return false;
    }


    public static boolean isApkModule(final Module apkModule) {
        // A module without a mac value is never treated as an APK, since there would be nothing to
        // verify a file against.
        if (apkModule == null || TextUtils.isEmpty(apkModule.mac)) {
            return false;
        }
        return isAPKUrl(apkModule.fileUrl);

    }

    public static boolean isApkDownloaded(final Module apkModule) {
        if (apkModule == null || TextUtils.isEmpty(apkModule.mac)) {
            return false;
        }
        // For example, moduleName "live" and version "2" give getModulePath("live") followed by
        // "live_2.apk".
        String filePath =
                XesFilePathProvider.getModulePath(apkModule.moduleName) + getModuleName(apkModule);
        File downloadFile = new File(filePath);
        //在下载目录中 比对mac
        if (downloadFile.exists() && apkModule.mac.equals(MD5Utils.md5sum(filePath))) {
            return true;
        }
        //在assets中 比对mac
        return isApkInAsset(downloadFile, XesFilePathProvider.getModulePath(apkModule.moduleName),
                getModuleName(apkModule), apkModule.mac);
    }

    /**
     * Looks for the asset "plugins/cache_" plus fileName. Its digest is compared with fileMac, and
     * a match copies it into folderPath under fileName and returns true. A missing asset or any
     * other exception yields false.
     */
    private static boolean isApkInAsset(File downloadFile, String folderPath, String fileName,
                                        String fileMac) {
        if (TextUtils.isEmpty(folderPath) || TextUtils.isEmpty(fileMac) || TextUtils
                .isEmpty(fileName)) {
            return false;
        }
        try {
            String assetFilePath = "plugins/cache_" + fileName;
            InputStream inputStream = ContextManager.getApplication().getResources().getAssets()
                    .open(assetFilePath);
            if (inputStream == null) {
                return false;
            }
            String assetMac = MD5Utils.md5Stream(inputStream);
            if (fileMac.equals(assetMac)) {
                //将APK从asset中复制到模块目录
                if (downloadFile != null && downloadFile.exists()) {
                    downloadFile.delete();
                }
                //拷贝文件
                XesFileUtils
                        .copyAssestFile(ContextManager.getApplication(), assetFilePath, folderPath,
                                fileName);
                return true;
            }

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * apkModule must not be null, because moduleName is read before any check.
     */
    public static void deleteModuleFile(Module apkModule) {
        String filePath =
                XesFilePathProvider.getModulePath(apkModule.moduleName) + getModuleName(apkModule);
        File downloadFile = new File(filePath);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
    }


    public static String getModuleName(Module module) {
        if (module == null || TextUtils.isEmpty(module.mac)) {
            return null;
        }
        // This writes "" back into the caller's module object, so an empty version gives names
        // like "live_.apk" instead of containing "null".
        if (TextUtils.isEmpty(module.version)) {
            module.version = "";
        }
        return module.moduleName + "_" + module.version + ".apk";
    }

    public static String getModuleFilePath(Module module) {
        // Unlike getModuleName, this also requires a non-empty moduleName, because the directory
        // is derived from it.
        if (module == null || TextUtils.isEmpty(module.moduleName) || TextUtils.isEmpty(module.mac)) {
            return null;
        }
        return XesFilePathProvider.getModulePath(module.moduleName) + getModuleName(module);
    }


}
