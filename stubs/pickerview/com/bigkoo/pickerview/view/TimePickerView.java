// Stand-in for the bigkoo Android-PickerView library (com.bigkoo.pickerview): a date/time picker of wheels (year, month, day, hour, min, second) limited to a date range.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final String[] WHEELS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final WheelView[] wheels = new WheelView[6];
    /** First value shown on each wheel. */
    private final int[] firstValue = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        this.builder = builder;
        start = builder.startDate != null ? (Calendar) builder.startDate.clone() : yearStart(1900);
        end = builder.endDate != null ? (Calendar) builder.endDate.clone() : yearStart(2100);
        Calendar date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (date.before(start)) {
            date = (Calendar) start.clone();
        } else if (date.after(end)) {
            date = (Calendar) end.clone();
        }
        for (int i = 0; i < 6; i++) {
            wheels[i] = wheel(WHEELS[i]);
            boolean shown = builder.type == null || i >= builder.type.length || builder.type[i];
            if (wheels[i] != null) {
                wheels[i].setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
                style(wheels[i], builder.textSize, builder.dividerColor, builder.textColorCenter);
                final int level = i;
                wheels[i].setOnItemSelectedListener(index -> fill(selected(), level + 1));
            }
        }
        fill(date, 0);
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, 0, 1);
        return c;
    }

    /** The date the wheels show now, kept inside the range. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, start.get(Calendar.YEAR));
        c.set(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int value = firstValue[i] + (wheels[i] == null ? 0 : wheels[i].getCurrentItem());
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            c.set(FIELDS[i], value);
        }
        if (c.before(start)) {
            return (Calendar) start.clone();
        }
        return c.after(end) ? (Calendar) end.clone() : c;
    }

    /** Rebuilds the wheels from {@code fromLevel} on so they offer only values inside the range. */
    private void fill(Calendar date, int fromLevel) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = atStart ? start.get(field) : date.getActualMinimum(field);
            int max = atEnd ? end.get(field) : date.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(field);
                max = end.get(field);
            }
            int value = Math.max(min, Math.min(max, date.get(field)));
            if (i >= fromLevel && wheels[i] != null) {
                List<String> labels = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    labels.add(String.valueOf(field == Calendar.MONTH ? v + 1 : v));
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(labels));
                wheels[i].setCurrentItem(value - min);
            }
            if (i >= fromLevel) {
                firstValue[i] = min;
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            date.set(field, value);
        }
    }

    /** Hands the chosen date to the select listener. */
    public void returnData() {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(selected().getTime(), contentView);
        }
    }
}
