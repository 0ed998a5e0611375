package com.garrora.publish.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtil {
    /**
     * Glide 默认的磁盘缓存目录名
     */
    private static final String GLIDE_CACHE_DIR = "image_manager_disk_cache";

    public static boolean fileExits(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean fileExits(File file) {
        return file != null && file.exists();
    }

    public static boolean mkdirs(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * 目录 File（不存在时创建）
     */
    public static File newFile(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在 baseFolder 下以当前时间（format 格式）加扩展名 extension 命名新文件
     */
    public static File newFile(File baseFolder, String extension, String format) {
        String name = new SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis()) + extension;
        return new File(baseFolder, name);
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /**
     * 删除文件或整个目录，全部删除成功返回 true
     */
    public static boolean deleteAllFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteAllFile(child);
                }
            }
        }
        return file.delete() && ok;
    }

    /**
     * 删除目录下的全部内容；deleteSelf 为 true 时连同目录本身一起删除
     */
    public static boolean deleteAllFile(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (deleteSelf || !file.isDirectory()) {
            return deleteAllFile(file);
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteAllFile(child);
            }
        }
        return ok;
    }

    public static boolean deleteAllFile(String path) {
        return path == null || deleteAllFile(new File(path));
    }

    /**
     * 文件或目录的总大小（字节）
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String getFileNameWithoutSuffix(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 读取 assets 中的文本文件
     */
    public static String getAssetsRes(Resources resources, String fileName) {
        try (InputStream in = resources.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 内部存储可用空间（字节）
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * 外部存储可用空间（字节）
     */
    public static long getMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private static long glideAndCourseBytes(Context context) {
        long size = getFolderSize(new File(context.getCacheDir(), GLIDE_CACHE_DIR));
        size += getFolderSize(new File(FileManager.getInnerClearAbleFilePath(context)));
        size += getFolderSize(new File(FileManager.getExternalClearAbleFilePath(context)));
        return size;
    }

    /**
     * 图片缓存与课程文件的大小，格式化为 "12.34MB" 这样的文字
     */
    public static String getGlideCacheAndCourseSize(Context context) {
        return formatSize(glideAndCourseBytes(context));
    }

    /**
     * 同上，供 SDK 接口使用：以 MB 为单位的数字文字
     */
    public static String getGlideCacheAndCourseSizeSdk(Context context) {
        return String.format(Locale.US, "%.2f", glideAndCourseBytes(context) / 1024f / 1024f);
    }

    private static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
