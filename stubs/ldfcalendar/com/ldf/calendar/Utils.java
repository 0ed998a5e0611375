// Stand-in for the ldf calendar library (com.ldf.calendar): date sums and the shared mark data.
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public final class Utils {
    private static HashMap<String, String> markData = new HashMap<>();
    private static boolean scrollToBottom;

    private Utils() {
    }

    public static int getMonthDays(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Column (0-6) of the 1st of the month. weekArrayType 1 puts Monday in the first column,
     * anything else Sunday.
     */
    public static int getFirstDayWeekPosition(int year, int month, int weekArrayType) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int sundayBased = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return weekArrayType == 1 ? (sundayBased + 6) % 7 : sundayBased;
    }

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Dates ("yyyy-MM-dd") with a mark, and the mark's value. */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<>() : data;
    }

    public static boolean isScrollToBottom() {
        return scrollToBottom;
    }

    public static void setScrollToBottom(boolean bottom) {
        scrollToBottom = bottom;
    }
}
