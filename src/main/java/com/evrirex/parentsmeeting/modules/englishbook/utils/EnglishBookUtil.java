/*
 * Formats a number of seconds as two-digit minutes, a colon and two-digit seconds, e.g. 125
 * becomes 02:05.
 */
package com.evrirex.parentsmeeting.modules.englishbook.utils;

public class EnglishBookUtil {

    public static String formatTime(int time) {
        StringBuilder builder = new StringBuilder();
        // Minutes are not split into hours, so 6000 seconds gives 100:00.
        int minute = time / 60;
        int second = time % 60;
        if (minute < 10) {
            builder.append("0");
            builder.append(minute);
            builder.append(":");
        } else {
            builder.append(minute / 10);
            builder.append(minute % 10);
            builder.append(":");
        }
        if (second < 10) {
            builder.append("0");
            builder.append(second);
        } else {
            builder.append(second / 10);
            builder.append(second % 10);
        }
        return builder.toString();
    }
}
