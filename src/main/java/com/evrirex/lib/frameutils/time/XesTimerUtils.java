/*
 * Converts between epoch milliseconds, Date objects and date strings. It also formats durations as
 * clock text or as Chinese unit text, says how long ago a timestamp was, and names java.util.Timer
 * threads. The shared public SimpleDateFormat instances are locked whenever these methods use
 * them, while one-off patterns get a new formatter on each call. Current-time results follow the
 * device clock and the default time zone. Apart from time2millionSeconds, parse failures return
 * null instead of throwing.
 */
package com.evrirex.lib.frameutils.time;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

public class XesTimerUtils {

    private static final String TIMER_SUFFIX = "TM-";

    private static final String STARD_FROMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Counter shared by createTimer. getAndIncrement gives each Timer a distinct number even when
     * several threads call it.
     */
    private static AtomicInteger id = new AtomicInteger();   //是安全的自增操作


    /**
     * SimpleDateFormat keeps mutable parsing state, so the methods here lock the format object
     * around format and parse. Any code that uses these public instances directly should lock the
     * same object.
     */
    public static SimpleDateFormat dateFormatyyyyMMddHHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat dateFormatyyyyMMddHHmm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat dateFormatMMddHHmm = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat dateFormatyyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormatyyyyMMddHH = new SimpleDateFormat("yyyy-MM-dd:HH");
    public static SimpleDateFormat dateFormatHHmmss = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat dateFormatMMdd = new SimpleDateFormat("MM-dd");


    public static String getToday() {
        return getToday(dateFormatyyyyMMddHHmmss);
    }

    public static Date getDate() {
        return new Date();
    }

    /**
     * The time is taken first and then formatted under the formatter's lock, so callers sharing
     * one instance don't interleave.
     */
    public static String getToday(SimpleDateFormat dateFormat) {
        Date date = getDate();
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }

    public static String string2String(String fromDate, SimpleDateFormat pDateFormat) {
        return string2String(fromDate, dateFormatyyyyMMddHHmmss, pDateFormat);
    }

    /**
     * string 类型转 String 类型
     */
    public static String string2String(String fromDate, SimpleDateFormat strDateFormat, SimpleDateFormat pDateFormat) {
        // Stays null when fromDate does not parse, so the caller gets null rather than an
        // exception.
        String toDate = null;
        Date formDate = string2Date(fromDate, strDateFormat);
        if (null != formDate) {
            synchronized (pDateFormat) {
                toDate = pDateFormat.format(formDate);
            }
        }
        return toDate;
    }


    public static Date string2Date(String fromDate, SimpleDateFormat dateFormat) {
        Date date = null;
        try {
            synchronized (dateFormat) {
                // parse may accept a valid prefix of fromDate and ignore trailing text. A
                // ParseException is printed and swallowed, which leaves date null.
                date = dateFormat.parse(fromDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * long 类型调用 Date
     */
    public static Date long2Date(long time) {
        return new Date(time);
    }

    /**
     * long 类型调用 string
     */
    public static String long2String(long time, SimpleDateFormat sdf) {
        // Locks sdf because callers may pass one of this class's shared formatters.
        synchronized (sdf) {
            return sdf.format(new Date(time));
        }
    }


    /**
     * 转换时间戳
     */
    public static String generateTime(long time) {
        // Turns milliseconds into clock text. For example, 3725000 gives 3725 s, which is 1 h, 2
        // min and 5 s, shown as "01:02:05". 125000 has no hours and gives "02:05". Hours are not
        // wrapped at 24, and sub-second remainders are dropped.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }


    /**
     * 转换时间戳
     */
    public static String generateTime(long time, int flag) {
        // Gives the same text as generateTime(long) for the same time; for example, 59999 ms gives
        // "00:59".
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }


    /**
     * 转换秒
     */
    public static int gennerSecond(long time) {
        // Integer division truncates, so 1999 ms gives 1.
        return (int) (time / 1000);
    }

    /**
     * 获取时间戳与当前时间之间的时间差
     */
    public static String getTimeDiff(long timeStamp) {
        // A positive diffValue means the timestamp is in the past. The thresholds are tested from
        // largest to smallest: over 30 days, then three, two and one weeks, then whole days, whole
        // hours above 5 h, minutes, and seconds. Because hours only start above 5 h, a 3 h
        // difference gives "180分钟前".
        long diffValue = System.currentTimeMillis() - timeStamp;
        String timeString = "1个月前";
        if (diffValue > 30L * 24 * 3600 * 1000) {//大于30天
            timeString = "1个月前";

        } else if (diffValue > 21 * 24 * 3600 * 1000) {//大于21天
            timeString = "3周前";

        } else if (diffValue > 14 * 24 * 3600 * 1000) {//大于14天
            timeString = "2周前";

        } else if (diffValue > 7 * 24 * 3600 * 1000) {//大于7天
            timeString = "1周前";

        } else if (diffValue > 24 * 3600 * 1000) {//大于24h
            // Takes the floor of the ratio, so 2.5 days gives "2天前".
            int len = (int) Math.floor(diffValue / (float) (24 * 3600 * 1000));
            timeString = len + "天前";

        } else if (diffValue > 5 * 3600 * 1000) {//大于5h
            int len = (int) Math.floor(diffValue / (float) (3600 * 1000));
            timeString = len + "小时前";

        } else if (diffValue > 60 * 1000) {//大于1min
            int len = (int) Math.floor(diffValue / (60 * 1000));
            timeString = len + "分钟前";

        } else {
            // Up to one minute, the result is whole seconds; for example, 45500 ms gives "45秒前".
            int len = (int) Math.floor(diffValue / (1000));
            timeString = len + "秒前";
        }
        return timeString;
    }

    public static String getTimeDiffNew(long timeStamp) {
        long diffValue = System.currentTimeMillis() - timeStamp;
        String timeString = "1个月前";
        // Past one week, the result is the absolute date of timeStamp in yyyy-MM-dd rather than a
        // relative label.
        if (diffValue > 7 * 24 * 3600 * 1000) {//大于7天
            synchronized (dateFormatyyyyMMdd) {
                timeString = dateFormatyyyyMMdd.format(new Date(timeStamp));
            }
        } else if (diffValue > 24 * 3600 * 1000) {//大于24h
            int len = (int) Math.floor(diffValue / (float) (24 * 3600 * 1000));
            timeString = len + "天前";
        } else if (diffValue > 5 * 3600 * 1000) {//大于5h
            int len = (int) Math.floor(diffValue / (3600 * 1000f));
            timeString = len + "小时前";
        } else {//至少显示1分钟
            // The integer division gives whole minutes, and Math.max raises that to at least 1. So
            // 30 s ago gives "1分钟前", and 150 s ago gives "2分钟前".
            int len = (int) Math.floor(Math.max(1, diffValue / (60 * 1000)));
            timeString = len + "分钟前";

        }
        return timeString;
    }

    /**
     * 获取明天的日期(yyyyMMdd)
     */
    public static int getStringToday() {

        Calendar cd = Calendar.getInstance(); //获得当前时间
        int year = cd.get(Calendar.YEAR);
        int month = cd.get(Calendar.MONTH);
        int day = cd.get(Calendar.DATE);
        // The default Calendar is lenient, so setting HOUR_OF_DAY to 24 rolls over to midnight at
        // the start of the next day. The result is that next date, as yyyyMMdd digits parsed into
        // an int.
        cd.set(Calendar.HOUR_OF_DAY, 24);
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);

        long currentTime = cd.getTimeInMillis();

        Date date = new Date(currentTime);
        String currentTimeStr = new SimpleDateFormat("yyyyMMdd").format(date);
        return Integer.parseInt(currentTimeStr);
    }

    /**
     * 返回时间
     */
    public static long time2millionSeconds(String openTime) throws ParseException, ParseException {
        // Parses yyyyMMddHHmmss text in the default time zone into epoch milliseconds. Unlike the
        // other parsers here, it throws ParseException to the caller.
        return new SimpleDateFormat("yyyyMMddHHmmss").parse(openTime).getTime();
    }


    /**
     * 服务器返回时间戳，判断比当前比用户课程时间返回(今天，昨天，具体时间)
     */
    public static String getTimeTip(long time) {
        Calendar timeday = Calendar.getInstance();
        timeday.setTime(new Date(time));

        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        // Compares the year and DAY_OF_YEAR. An offset of 1 gives "昨天 HH:mm" and 0 gives "今天
        // HH:mm". Anything else falls through to yyyy-MM-dd HH:mm, including other years, future
        // days, and the previous day across a year boundary.
        if (today.get(Calendar.YEAR) == timeday.get(Calendar.YEAR)) {
            int offset = today.get(Calendar.DAY_OF_YEAR) - timeday.get(Calendar.DAY_OF_YEAR);
            if (offset == 1) {//	昨天
                return "昨天 " + long2String(time, new SimpleDateFormat("HH:mm"));

            } else if (offset == 0) {//今天
                return "今天 " + long2String(time, new SimpleDateFormat("HH:mm"));

            }
        }

        return long2String(time, dateFormatyyyyMMddHHmm);
    }

    public static Timer createTimer(String aliasName) {
        // The thread name is the prefix, then the counter, then the alias; the first call with
        // "sync" gives "TM-0sync". TextUtils.isEmpty treats null and "" alike, so either gives
        // "TM-0". The Timer's thread is not a daemon and starts on construction.
        return new Timer(TIMER_SUFFIX + id.getAndIncrement() + (TextUtils.isEmpty(aliasName) ? "" : aliasName));
    }

    public static String stringForTime(long size) {

        String returnStr = null;
        // size is in seconds. For example, 45 gives "00:45" and 125 gives "02:05". For 3725, 125
        // seconds remain past the hour, so minute/60 is 2 and the result is "01:02:05".
        if (size < 60) {
            returnStr = "00:" + String.format("%02d", (size % 60));
        } else if (size < 3600) {
            returnStr = String.format("%02d:%02d", (size / 60), (size % 60));
        } else {
            long minute = size % 3600;
            returnStr = String.format("%02d:%02d:%02d", (size / 3600), (minute / 60), (size % 60));
        }
        return returnStr;

    }


    public static String stringForTimeChs(int time) {
        int temptime = 0;
        int temp = 0;
        int totalh = 0;
        int totalm = 0;
        int totals = 0;
        // Hours are split off only above 3600. For example, 3725 gives 1 h with 125 s left, which
        // is 2 min 5 s, shown as "01时02分05秒". When there are no hours, the hour part is left out,
        // so 65 gives "01分05秒".
        if (time > 3600) {
            totalh = time / 3600;
            temptime = time % 3600;
            if (temptime != 0) {
                if (temptime >= 60) {
                    totalm = temptime / 60;
                    totals = temptime % 60;
                    if (totals == 0) {
                        totals = 0;
                    }
                } else {
                    totals = temptime;
                }
            } else {
                totalm = 0;
                totals = 0;
            }
        } else {
            totalm = time / 60;
            totals = time % 60;
            if (totals == 0) {
                totals = 0;
            }
        }
        String sh = "" + (totalh < 10 ? "0" : "") + totalh;
        String sm = "" + (totalm < 10 ? "0" : "") + totalm;
        String ss = "" + (totals >= 10 ? "" : "0") + totals;

        StringBuilder sb = new StringBuilder();
        if (totalh != 0) {
            sb.append(sh + "时");
        }
        sb.append(sm + "分");
        sb.append(ss + "秒");

        return sb.toString();
    }

    public static String formatTime(int time) {
        // Turns seconds into mm:ss, so 125 gives "02:05". Minutes have no cap: 6000 s gives
        // "100:00", because min/10 appends 10.
        StringBuilder builder = new StringBuilder();
        int min = time / 60;
        int sec = time % 60;
        if (min < 10) {
            builder.append("0");
            builder.append(min);
            builder.append(":");
        } else {
            builder.append(min / 10);
            builder.append(min % 10);
            builder.append(":");
        }
        if (sec < 10) {
            builder.append("0");
            builder.append(sec);
        } else {
            builder.append(sec / 10);
            builder.append(sec % 10);
        }
        return builder.toString();
    }

    public static Date formatGMT(String gtm) {
        Date image = null;
        // Text without "GMT" is read as epoch seconds, so "60" gives the Date 60000 ms after the
        // epoch. Any failure, such as non-numeric text, returns null. gtm must not be null,
        // because indexOf is called on it first.
        if (gtm.indexOf("GMT") < 0) {
            try {
                long time = Long.valueOf(gtm);
                image = new Date(time * 1000);
                return image;
            } catch (Exception e) {
                return null;
            }
        }
        // GMT text is parsed with US English weekday and month names, whatever the device locale.
        // A parse failure is printed and gives null.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        try {
            image = formatter.parse(gtm.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static boolean compare(Date d1, Date d2) {
        // True only when both dates are non-null and d1 is strictly later than d2; equal times or
        // any null give false.
        if (d1 != null && d2 != null) {
            long l1 = d1.getTime();
            long l2 = d2.getTime();
            long kk = l1 - l2;
            if (kk > 0) {
                return true;

            }
        }
        return false;
    }

    public static Date getStardTime(String time) {
        Date stardTime = null;
        SimpleDateFormat formatter = new SimpleDateFormat(STARD_FROMAT);
        try {
            // A fresh yyyy-MM-dd HH:mm:ss formatter is used on each call, so no locking is needed.
            // Unparseable text is printed and gives null.
            stardTime = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stardTime;
    }

    public static Date getStardTime(Long time) {
        Date stardTime = null;
        try {
            // time is in epoch seconds. A null Long throws NullPointerException during unboxing
            // inside the try; the catch prints it, and null is returned.
            stardTime = new Date(time * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stardTime;
    }

    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(STARD_FROMAT);
        Date curDate = new Date();
        return dateFormat.format(curDate);
    }

    public static boolean compareDateByLong(long new_d, long old_d, int diff_ms) {
        // diff_ms is widened to long before the addition. The result is true only when new_d is
        // more than diff_ms after old_d; for example, 1500, 1000 and 500 give false.
        return new_d > (old_d + diff_ms);
    }
}
