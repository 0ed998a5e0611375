/*
 * Produces timestamps in the East-8 time zone, formatted like yyyy-MM-dd'T'HH:mm:ss. By default
 * they come from the device clock. When isSystemTime is false, the next call uses a server time
 * instead and then switches back. That server time is a stored moment plus the elapsed boot time
 * since it was recorded.
 */
package com.garrora.speechonline.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evrirex.lib.framework.are.ContextManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Shared static state read and written by every method below, with no locking.
     */
    public static boolean isUseServerTime = false;
    public static boolean isSystemTime = true;
    public static String serverDate = "";
    public static long systemTime = 0;

    public static String getCurrentDate() {
        if (isSystemTime) {//使用系统时间
            TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(timeZone);
            return format.format(new Date());
        } else { //本次使用服务器时间，下次恢复使用系统时间
            isSystemTime = true;
            return getServerDate();
        }
    }

    public static String getServerDate() {
        // When nothing is cached in memory, the last saved pair is loaded from shared preferences
        // and converted through convertToEast8.
        if (TextUtils.isEmpty(serverDate) && systemTime == 0) {
            SharedPreferences share = ContextManager.getApplication().getSharedPreferences("xeswx_serverDate", Context.MODE_MULTI_PROCESS);
            convertToEast8(share.getString("DateUtil_serverDate", ""), share.getLong("DateUtil_systemTime", 0));
        }
        // Without a usable date or boot reading, the device clock is used instead.
        if (TextUtils.isEmpty(serverDate) || systemTime == 0) {
            isUseServerTime = false;
            return getCurrentDate();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = sdf.parse(serverDate);
            Calendar calen = Calendar.getInstance();
            calen.setTime(date);
            long nowTime = SystemClock.elapsedRealtime();
            // The elapsed time is cut to whole seconds. For example, a pair saved at 100000 ms and
            // read at 160500 ms adds 60 seconds, so 00:30:00 becomes 00:31:00.
            int sec = (int) ((nowTime - systemTime) / 1000);
            calen.add(Calendar.SECOND, sec);
            return sdf.format(calen.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            isUseServerTime = false;
            return getCurrentDate();
        }
    }

    /**
     * 转换成东八区时间，结果保存在serverDate中
     *
     * @param gmtTimeStr GMT时间字符串，如："Thu, 28 Dec 2023 16:30:00 GMT"
     * @param sysTime    对应的系统开机时长
     */
    public static void convertToEast8(String gmtTimeStr, long sysTime) {
        // An empty string or a sysTime of 0 clears both fields, and getServerDate then treats them
        // as missing. sysTime must be an elapsedRealtime reading, because getServerDate subtracts
        // it from one. For example, 16:30:00 GMT is stored as 00:30:00 the next day in
        // Asia/Shanghai.
        try {
            if (TextUtils.isEmpty(gmtTimeStr) || sysTime == 0) {
                serverDate = "";
                systemTime = 0;
                return;
            }
            // 解析GMT时间字符串
            SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date gmtDate = gmtFormat.parse(gmtTimeStr);
            // 转换为东八区时间字符串
            SimpleDateFormat east8Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            east8Format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            serverDate = east8Format.format(gmtDate);
            systemTime = sysTime;
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that cannot be parsed clears both fields instead of keeping a stale pair.
            serverDate = "";
            systemTime = 0;
        }
    }

}
