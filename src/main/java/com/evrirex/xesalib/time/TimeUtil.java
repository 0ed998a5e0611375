/*
 * Converts between Date values, epoch milliseconds and strings in three fixed patterns: full
 * date-time, date-time without seconds, and month-day with hours and minutes. SimpleDateFormat
 * keeps mutable state, so every method that uses the three shared static formatters is
 * synchronized. Methods that only build a new Date or their own formatter are not. The parsers
 * fall back to a shorter pattern, return a default or throw, and the comparison methods share one
 * five-minute threshold.
 */
package com.evrirex.xesalib.time;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The shared formatters are built without an explicit Locale, which is what this lint suppression
 * covers.
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {

    /**
     * Full date-time pattern, used by most methods below, so access to it stays inside
     * synchronized methods.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat simpleDateFormatNoSe = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat simpleDateFormatNoSeY = new SimpleDateFormat("MM-dd HH:mm");

    public static synchronized Date getDefaultDate() {
        String defaultTime = "1986-12-02 00:00:00";
        // If the fixed string fails to parse, this fallback of 10000 ms after the epoch is
        // returned instead.
        Date currentTime = new Date(10000);
        try {
            currentTime = simpleDateFormat.parse(defaultTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    public static synchronized String getToday() {
        // Formats now with the full pattern and keeps the text before the space, which is the
        // yyyy-MM-dd part.
        return simpleDateFormat.format(getDate()).split(" ")[0];
    }

    /**
     * 解析完整格式或不含年份的时间，输出不含年份的格式
     *
     * @throws ParseException
     */
    public static synchronized String StringPattern(String date) throws ParseException {
        // Null input yields an empty string rather than an exception.
        if (date == null) {
            return "";
        } else {
            Date d;
            try {
                d = simpleDateFormat.parse(date);
            } catch (Exception e1) {
                // Any failure of the full pattern, unchecked ones included, falls through to the
                // month-day pattern; if that also fails, its ParseException reaches the caller.
                d = simpleDateFormatNoSeY.parse(date);
            }
            if (d == null) {
                return null;
            } else {
                return simpleDateFormatNoSeY.format(d);
            }
        }
    }

    /**
     *
     * @throws ParseException
     */
    public static synchronized String StringPatternWithoutY(String date) throws ParseException {
        // Input must be in yyyy-MM-dd HH:mm form; the output drops the year.
        Date parse = simpleDateFormatNoSe.parse(date);
        return simpleDateFormatNoSeY.format(parse);
    }

    /**
     *
     * @throws ParseException
     */
    public static synchronized String StringPatternWithoutYS(String date) throws ParseException {
        Date parse = simpleDateFormat.parse(date);
        return simpleDateFormatNoSeY.format(parse);
    }

    public static Date getDate() {
        return new Date();
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static long getTimeStamp() {
        return new Date().getTime();
    }

    /**
     * 获得系统的当前时间
     *
     * @return 2006-01-01 15:40:30
     */
    public static synchronized String getDateFormat() {
        return simpleDateFormat.format(new Date());
    }

    /**
     * @param time
     * @return
     */
    public static synchronized String timeParser(long time) {
        Date d = new Date(time);
        return simpleDateFormat.format(d);
    }

    /**
     * @param date
     * @return
     */
    public static synchronized String getDateFormat(Date date) {
        return simpleDateFormat.format(date);
    }

    /**
     * @param time
     * @return
     */
    public static synchronized long getTimeStamp(String time) {
        Date date;
        try {
            date = simpleDateFormat.parse(time);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception while parsing yields 0L instead of propagating.
            return 0L;
        }
        return date.getTime();
    }

    /**
     * 返回当前时间
     *
     * @return yyyy-MM-dd 格式的 String 类型当前时间
     */
    public static String getCurrentDateString() {
        // Builds its own formatter with the default locale, so it needs no lock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date nowDate = new Date();
        return sdf.format(nowDate);
    }
    /**
     *
     * @param formatDate
     * @return
     */
    public static synchronized Date getDateByFormatDateWithNoSe(String formatDate) {
        Date date;
        try {
            date = simpleDateFormat.parse(formatDate);
        } catch (ParseException e) {
            try {
                // Only ParseException is caught; a string with seconds matches the first pattern,
                // one without matches this one, and null is returned when neither does.
                date = simpleDateFormatNoSe.parse(formatDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
                date = null;
            }
        }
        return date;
    }

    /**
     *
     * @param formatDate
     * @return
     */
    public static synchronized Date getDateByFormatDateWithNoSeY(String formatDate) {
        Date date;
        try {
            date = simpleDateFormat.parse(formatDate);
        } catch (ParseException e) {
            try {
                // Falls back to the month-day pattern, which carries no year; null when neither
                // pattern matches.
                date = simpleDateFormatNoSeY.parse(formatDate);
            } catch (ParseException e1) {
                e1.printStackTrace();
                date = null;
            }
        }
        return date;
    }

    /**
     * 新时间是否比旧时间晚五分钟以上
     *
     * @param newDate
     * @param oldData
     * @return
     */
    public static boolean compareDateByLong(long newDate, long oldData) {
        // 5 * 60 * 1000 is 300000 ms; for example, with oldData 0, newDate 300000 gives false and
        // 300001 gives true.
        if (newDate > oldData + 5 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *
     * @param newDate
     * @param oldDate
     * @return
     */
    public static synchronized boolean compareDateByString(String newDate, String oldDate) {
        // Starts true, so a null oldDate or any parse failure swallowed by the empty catch reports
        // true.
        boolean isShow = true;
        if (oldDate != null) {
            try {
                Date dt1 = simpleDateFormat.parse(newDate);
                Date dt2 = simpleDateFormat.parse(oldDate);
                if (dt1 != null && dt2 != null) {
                    if (dt1.getTime() <= dt2.getTime() + 5 * 60 * 1000) {
                        isShow = false;
                    } else {
                        isShow = true;
                    }
                }
            } catch (Exception exception) {
            }
        }
        return isShow;
    }

    /**
     *
     * @param dt1
     * @param dt2
     * @return
     */
    public static boolean compareDate(Date dt1, Date dt2) {
        boolean isShow = true;
        // A null dt2 returns true; a null dt1 throws inside the try and returns false.
        if (dt2 != null) {
            try {
                if (dt1.getTime() <= dt2.getTime() + 5 * 60 * 1000) {
                    isShow = false;
                } else {
                    isShow = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                isShow = false;
            }
        }
        return isShow;
    }
}
