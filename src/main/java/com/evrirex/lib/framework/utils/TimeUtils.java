package com.evrirex.lib.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析
 */
public class TimeUtils {
    public static final String dateFormatyyyyMMdd = "yyyy-MM-dd";
    public static final String dateFormatyyyyMMddHHmm = "yyyy-MM-dd HH:mm";
    public static final String dateFormatyyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatMMddHHmm = "MM-dd HH:mm";

    /**
     * 毫秒数格式化为 "mm:ss"，满一小时时为 "HH:mm:ss"
     */
    public static String generateTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String getToday(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间
     */
    public static Date getDate() {
        return new Date();
    }

    public static String long2String(long timeMs, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMs));
    }

    /**
     * 按 format 解析；解析不了时为 null
     */
    public static Date string2Date(String time, String format) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 把 yyyy-MM-dd HH:mm:ss 形式的时间改写成 toFormat
     */
    public static String string2String(String time, String toFormat) {
        return string2String(time, dateFormatyyyyMMddHHmmss, toFormat);
    }

    /**
     * 把 fromFormat 形式的时间改写成 toFormat；解析不了时原样返回
     */
    public static String string2String(String time, String fromFormat, String toFormat) {
        Date date = string2Date(time, fromFormat);
        return date == null ? time : new SimpleDateFormat(toFormat, Locale.getDefault()).format(date);
    }
}
