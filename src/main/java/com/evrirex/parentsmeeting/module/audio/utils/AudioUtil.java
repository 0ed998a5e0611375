/*
 * Formats a count of seconds as minutes and seconds with a colon, padding each part to at least
 * two digits.
 */
package com.evrirex.parentsmeeting.module.audio.utils;

public class AudioUtil {
    /**
     * @param secs 格式化音频播放的时间
     * @return 格式化后的时间（mm:ss）
     */
    public static String formatTime(int secs) {
        StringBuilder stringBuilder = new StringBuilder();
        // Minutes are not capped at 59 or at two digits: 125 gives "02:05", and 6000 gives
        // "100:00".
        int min = secs / 60;
        int second = secs % 60;
        if (min < 10) {
            stringBuilder.append("0").append(min).append(":");
        } else {
            stringBuilder.append(min / 10).append(min % 10).append(":");
        }
        if (second < 10) {
            stringBuilder.append("0").append(second);
        } else {
            stringBuilder.append(second / 10).append(second % 10);
        }
        return stringBuilder.toString();
    }

}
