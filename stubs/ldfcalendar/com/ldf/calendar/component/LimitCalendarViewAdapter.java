// Stand-in for the ldf calendar library (com.ldf.calendar): a calendar limited to a given list of months.
package com.ldf.calendar.component;

import android.content.Context;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.List;

public class LimitCalendarViewAdapter extends CalendarViewAdapter {
    private final List<String> months;

    /** months: one date ("yyyy-MM-dd") in each month to show, in page order. */
    public LimitCalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType type,
                                    IDayRenderer dayView, CalendarDate initDate, boolean showOtherMonthDays,
                                    List<String> months) {
        super(context, listener, type, dayView, initDate, showOtherMonthDays);
        this.months = months == null ? new ArrayList<>() : new ArrayList<>(months);
    }

    @Override
    protected CalendarDate monthAt(int position) {
        return position >= 0 && position < months.size() ? new CalendarDate(months.get(position)) : new CalendarDate();
    }

    @Override
    public int getCount() {
        return months.size();
    }
}
