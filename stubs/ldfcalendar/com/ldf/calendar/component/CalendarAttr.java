// Stand-in for the ldf calendar library (com.ldf.calendar): calendar settings.
package com.ldf.calendar.component;

public class CalendarAttr {
    /** What one page of the calendar shows. */
    public enum CalendayType {
        MONTH
    }
}
