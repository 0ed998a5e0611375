// Stand-in for the ldf calendar library (com.ldf.calendar): a year-month-day date.
package com.ldf.calendar.model;

public class CalendarDate {
    public int year;
    public int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Parses "yyyy-MM-dd" (or "yyyy-MM", taken as the 1st); an unreadable text gives today. */
    public CalendarDate(String date) {
        this();
        if (date == null) {
            return;
        }
        String[] parts = date.trim().split("-");
        try {
            int y = Integer.parseInt(parts[0].trim());
            int m = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1;
            int d = parts.length > 2 ? Integer.parseInt(parts[2].trim().split("[ T]")[0]) : 1;
            year = y;
            month = m;
            day = d;
        } catch (NumberFormatException e) {
            // keeps today
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The same day {@code offset} months away, clamped to the length of that month. */
    public CalendarDate modifyMonth(int offset) {
        int total = year * 12 + (month - 1) + offset;
        int y = Math.floorDiv(total, 12);
        int m = Math.floorMod(total, 12) + 1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int max = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        return new CalendarDate(y, m, Math.min(Math.max(day, 1), max));
    }

    public boolean equalsMonth(CalendarDate other) {
        return other != null && year == other.year && month == other.month;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** "yyyy-MM". */
    public String toStringYearMoth() {
        return String.format(java.util.Locale.US, "%04d-%02d", year, month);
    }

    /** "yyyy-MM-dd". */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
