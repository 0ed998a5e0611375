package com.evrirex.lib.cache.util;

import com.evrirex.lib.frameutils.file.XesFileUtils;

/**
 * 缓存目录的创建与存在判断
 */
class CacheFileHelper {

    /**
     * 建好目录（含上级）；已存在时也返回 true
     */
    static boolean createFolder(String dirPath) {
        return XesFileUtils.createOrExistsDir(dirPath);
    }

    static boolean isExist(String path) {
        return XesFileUtils.isFileExists(path);
    }
}
