/*
 * Builds a "剩余" countdown label from a number of seconds and styles the given TextView to match:
 * grey normal text for one day or more, red bold text for less than a day.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

public class TimeUtils {

    public static String convertSeconds(TextView tvDay, int seconds) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("剩余");
        // 86400 seconds make a day and 3600 an hour. Any leftover seconds round the minutes up, so
        // 61 seconds reads as 2 minutes.
        int day = seconds / 86400;
        int hour = seconds % 86400 / 3600;
        int minute = seconds % 86400 % 3600 / 60;
        int remain = seconds % 86400 % 3600 % 60;
        if (remain > 0) {
            minute++;
        }
        if (day >= 1) {
            // A partial day rounds up and the result is capped at 7. For example, 90061 s gives
            // day 1, hour 1, minute 2, so day becomes 2 and the label reads "剩余2天".
            if (hour > 0 || minute > 0) {
                day++;
            }
            stringBuffer.append(day > 6 ? 7 : day);
            stringBuffer.append("天");

            tvDay.setTextColor(Color.parseColor("#FF666666"));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            // Rounding up can push minutes to 60. For example, 3599 s becomes 1 hour 0 minutes and
            // reads "剩余1小时0分"; 0 s gives just "剩余".
            if (minute == 60) {
                hour++;
                minute = 0;
            }
            if (hour > 0) {
                stringBuffer.append(hour);
                stringBuffer.append("小时");
            }
            if (minute > 0 || (hour > 0 && minute == 0)) {
                stringBuffer.append(minute);
                stringBuffer.append("分");
            }

            tvDay.setTextColor(Color.parseColor("#FFF93834"));
            tvDay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }
        return stringBuffer.toString();
    }
}
