/*
 * Formats counts and dates for display and maps sort labels to request keys, all as static helpers
 * that keep no state. starParse and viewParse shorten large numbers into a "万" form by truncating,
 * not rounding. viewParse also caps its output at "99万". getTimeStamp parses a fixed date pattern
 * and returns 0 when it cannot.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.utils;

import android.text.TextUtils;

import com.evrirex.lib.frameutils.time.XesTimerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommUtils {
    /**
     * @description 将数字的大小正常还原
     */
    public static String starParse(int star) {
        StringBuilder starBuild = new StringBuilder();
        // Values below 10000, negatives included, are printed unchanged. Otherwise y is the whole
        // count of 10000s and x is the next digit, truncated: 12345 gives y=1, x=2, so "1.2万".
        if (star < 10000) {
            starBuild.append(star);
        } else {
            // 格式化数字
            int y = star / 10000;
            int x = (star % 10000) / 1000;
            starBuild.append(y);
            // A zero tenths digit is left out, so 10500 gives "1万" and not "1.0万".
            if (x != 0) {
                starBuild.append('.').append(x);
            }
            starBuild.append("万");
        }
        return starBuild.toString();
    }

    /**
     * Maps each of the three sort labels to its key (composite, hot, lately). TextUtils.equals
     * accepts null, so null or any other label returns an empty string.
     */
    public static String sortParse(String s) {
        if (TextUtils.equals("综合", s)) {
            return "composite";
        }
        if (TextUtils.equals("最热", s)) {
            return "hot";
        }
        if (TextUtils.equals("最新", s)) {
            return "lately";
        }
        return "";
    }

    public static String viewParse(long v) {
        StringBuilder viewBuild = new StringBuilder();
        if (v < 10000) {
            viewBuild.append(v);
        } else if (v < 990000) {
            // 格式化数字
            long y = v / 10000;
            long x = (v % 10000) / 1000;
            viewBuild.append(y);
            if (x != 0) {
                viewBuild.append('.').append(x);
            }
            viewBuild.append("万");
        } else {
            viewBuild.append("99万");
        }
        return viewBuild.toString();
    }

    /**
     * Null or empty input returns 0 without parsing.
     */
    public static int getTimeStamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        int current = 0;
        // The pattern parses in the device's default time zone. The formatter is created per call
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The parsed epoch milliseconds go to XesTimerUtils.gennerSecond, and its int result
            // is returned. A ParseException is only logged, so unparseable text also yields 0.
            current = XesTimerUtils.gennerSecond(simpleDateFormat.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return current;
    }
}
