package com.evrirex.lib.framework.utils.file;

import android.content.Context;

import java.io.File;

import com.evrirex.lib.frameutils.file.XesFileUtils;

/**
 * 目录创建、删除、存在判断与 assets 复制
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

    /**
     * 删除目录及其内容（是文件时删文件）；不存在时也返回 true
     */
    public static boolean deleteDir(String dirPath) {
        File file = XesFileUtils.getFileByPath(dirPath);
        return file != null && file.isFile() ? XesFileUtils.deleteFile(file) : XesFileUtils.deleteDir(file);
    }

    public static boolean copyAssestFile(Context context, String assetPath, String targetDir, String fileName) {
        return XesFileUtils.copyAssestFile(context, assetPath, targetDir, fileName);
    }
}
