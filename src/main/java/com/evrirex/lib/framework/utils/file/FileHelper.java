package com.evrirex.lib.framework.utils.file;

import android.content.Context;

import com.evrirex.lib.frameutils.file.XesFileUtils;

/**
 * 目录创建、存在判断与 assets 复制
 */
public class FileHelper {

    /**
     * 建好目录（含上级）；已存在时也返回 true
     */
    public static boolean createFolder(String dirPath) {
        return XesFileUtils.createOrExistsDir(dirPath);
    }

    public static boolean isExist(String path) {
        return XesFileUtils.isFileExists(path);
    }

    public static boolean copyAssestFile(Context context, String assetPath, String targetDir, String fileName) {
        return XesFileUtils.copyAssestFile(context, assetPath, targetDir, fileName);
    }
}
