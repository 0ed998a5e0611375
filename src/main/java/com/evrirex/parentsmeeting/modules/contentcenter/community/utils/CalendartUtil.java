/*
 * Builds a date key from the current local year, Calendar month field and day of month joined into
 * one string, so the key changes once per day.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.community.utils;

import java.util.Calendar;

public class CalendartUtil {
    public static String getTodayString() {
        Calendar now = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(now.get(Calendar.YEAR)).append("_");
        sb.append(now.get(Calendar.MONTH)).append("1_");
        sb.append(now.get(Calendar.DAY_OF_MONTH));
        return sb.toString();
    }
}
