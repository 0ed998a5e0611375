// Stand-in for the ldf calendar library (com.ldf.calendar): the pages of an endless month calendar, the selected date and the mark data they show.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {
    /** First column of the week: 0 Sunday, 1 Monday. */
    public static int weekArrayType = 0;
    private static CalendarDate selectedDate = new CalendarDate();

    protected final ArrayList<Calendar> calendars = new ArrayList<>();
    protected final CalendarDate seedDate;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType type,
                               IDayRenderer dayView, CalendarDate initDate) {
        this(context, listener, type, dayView, initDate, true);
    }

    /** showOtherMonthDays: cells of the previous and next month are drawn (and switch month when tapped). */
    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendayType type,
                               IDayRenderer dayView, CalendarDate initDate, boolean showOtherMonthDays) {
        seedDate = initDate == null ? new CalendarDate() : initDate;
        saveDate(seedDate);
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, listener, i == 0 ? dayView : dayView.copy(), showOtherMonthDays));
        }
    }

    public static void saveDate(CalendarDate date) {
        selectedDate = date;
    }

    public static CalendarDate loadSelectedDate() {
        return selectedDate;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Month shown at {@code position}. */
    protected CalendarDate monthAt(int position) {
        return seedDate.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        CalendarDate month = monthAt(position);
        if (selectedDate != null && selectedDate.equalsMonth(month)) {
            month = new CalendarDate(month.year, month.month, selectedDate.day);
        }
        calendar.showDate(month);
        if (calendar.getParent() instanceof ViewGroup) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Selects {@code date} and redraws the pages. */
    public void notifyDataChanged(CalendarDate date) {
        saveDate(date);
        invalidateCurrentCalendar();
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
        invalidateCurrentCalendar();
    }

    public void invalidateCurrentCalendar() {
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }
}
