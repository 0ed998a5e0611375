package com.evrirex.xesalib.file;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {

    private static final FileUtil INSTANCE = new FileUtil();

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 删除文件；是目录时连同其中的所有内容一起删除。不存在也算删除成功
     */
    public boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        boolean success = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                success &= deleteFile(child);
            }
        }
        return file.delete() && success;
    }
}
