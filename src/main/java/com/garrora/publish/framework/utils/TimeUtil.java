package com.garrora.publish.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeUtil {

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String longToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static Date longToDate(long millis) {
        return new Date(millis);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getCurrentTime(String pattern) {
        return longToString(System.currentTimeMillis(), pattern);
    }

    /**
     * 当前时间戳（秒）
     */
    public static String geCurrentTimeForSecond() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String getCurrTimeForMSecond() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 毫秒时长转为秒
     */
    public static String geTimeForSecond(long millis) {
        return String.valueOf(millis / 1000);
    }

    /**
     * 秒数转为分钟数（取整）
     */
    public static String sToValue(long seconds) {
        return String.valueOf(seconds / 60);
    }

    /**
     * 毫秒时长格式化为 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String formatMs(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
