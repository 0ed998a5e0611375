package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.entity.schedulemonth;

import java.util.List;
import java.util.Map;

/**
 * The cart's class calendar (Gson): the date range and selected day, the conflict notice, and per
 * day ("yyyy-MM-dd") the ids of the cart products that have a lesson that day without
 * (normalDate) or with (clashDate) a time clash.
 */
public class ScheduleMonthParserResult {

    public CalendarDateEntity calendarDate;

    public String calendarDayTip;

    public Map<String, List<String>> normalDate;

    public Map<String, List<String>> clashDate;

    /** The calendar range (startTime, endTime), the day shown first and that day's time window. */
    public static class CalendarDateEntity {
        public String startTime;
        public String endTime;
        public String dayPos;
        public String dayPosStime;
        public String dayPosEtime;
    }
}
