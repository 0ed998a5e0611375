package com.garrora.tiku.utils;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * 拍照/裁剪图片的存放路径与文件名
 */
public class PathUtil {

    private static final String IMAGE_DIR = "images";

    private PathUtil() {
    }

    /**
     * 随机文件名（时间戳 + 随机串），不带扩展名
     */
    public static String getRandomFileName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    /**
     * 新图片的文件名
     */
    public static String getImageName() {
        return getRandomFileName() + ".jpg";
    }

    /**
     * 图片目录，不存在时创建
     */
    public static String getImageParent(Context context) {
        File dir = new File(FileUtil.getAbleCacheDir(context), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 图片目录下一个新图片文件的完整路径
     */
    public static String getImagePath(Context context) {
        return getImageParent(context) + File.separator + getImageName();
    }
}
