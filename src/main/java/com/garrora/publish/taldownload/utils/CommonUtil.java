package com.garrora.publish.taldownload.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 下载组件通用工具类
 */
public class CommonUtil {

    /**
     * 任务key：下载地址 + 文件路径
     */
    public static String getKey(String url, String filePath) {
        return String.format("%s_%s", url, filePath);
    }

    /**
     * 任务名：由主地址和备用地址得出，同一组地址得到同一个名字
     */
    public static String getTaskName(String url, String[] backupsUrl) {
        StringBuilder builder = new StringBuilder(String.valueOf(url));
        if (backupsUrl != null) {
            for (String backup : backupsUrl) {
                builder.append(',').append(backup);
            }
        }
        return MD5Utils.md5(builder.toString());
    }

    /**
     * 执行下载任务线程的key
     */
    public static String getThreadTaskKey(String taskKey) {
        return String.format("%s_task", taskKey);
    }

    /**
     * 请求下载信息线程的key
     */
    public static String getThreadInfoKey(String taskKey) {
        return String.format("%s_info", taskKey);
    }

    /**
     * 创建下载的对象（Activity、Fragment、Service...）的类名
     */
    public static String getTargetName(Object obj) {
        return obj.getClass().getName();
    }

    public static String getClassName(Object obj) {
        return obj.getClass().getSimpleName();
    }

    /**
     * 把字节数转成 B、KB、MB、GB、TB
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.2f%s", value, units[unit]);
    }

    public static String formatFileSize(double size) {
        return formatFileSize((long) size);
    }

    public static String encryptBASE64(String str) {
        if (str == null) {
            return null;
        }
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
