// Stand-in for the ldf calendar library (com.ldf.calendar): one month page, a grid of week rows drawn by the day renderer; a tap selects the day.
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

public class Calendar extends View {
    private final IDayRenderer renderer;
    private final OnSelectDateListener listener;
    private final boolean showOtherMonthDays;
    private CalendarDate seedDate = new CalendarDate();
    private float downX, downY;

    public Calendar(Context context, OnSelectDateListener listener, IDayRenderer renderer, boolean showOtherMonthDays) {
        super(context);
        this.listener = listener;
        this.renderer = renderer;
        this.showOtherMonthDays = showOtherMonthDays;
    }

    /** The month shown (its year and month; the day is the one kept for it). */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate date) {
        seedDate = date;
        invalidate();
    }

    private int firstColumn() {
        return Utils.getFirstDayWeekPosition(seedDate.year, seedDate.month, CalendarViewAdapter.weekArrayType);
    }

    private int rows() {
        return (firstColumn() + Utils.getMonthDays(seedDate.year, seedDate.month) + 6) / 7;
    }

    /** Day of the cell, relative to the 1st of the month (0 = the 1st). */
    private int dayIndex(int row, int column) {
        return row * 7 + column - firstColumn();
    }

    private CalendarDate dateAt(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.year, seedDate.month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, index);
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = rows();
        int cellWidth = getWidth() / 7;
        int cellHeight = rows == 0 ? 0 : getHeight() / rows;
        if (renderer == null || cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int days = Utils.getMonthDays(seedDate.year, seedDate.month);
        CalendarDate selected = CalendarViewAdapter.loadSelectedDate();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 7; column++) {
                int index = dayIndex(row, column);
                State state;
                if (index < 0) {
                    state = State.PAST_MONTH;
                } else if (index >= days) {
                    state = State.NEXT_MONTH;
                } else {
                    state = State.CURRENT_MONTH;
                }
                if (state != State.CURRENT_MONTH && !showOtherMonthDays) {
                    continue;
                }
                CalendarDate date = dateAt(index);
                if (state == State.CURRENT_MONTH && date.equals(selected)) {
                    state = State.SELECT;
                }
                renderer.drawDay(canvas, new Day(date, state, row, column), cellWidth, cellHeight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTap(float x, float y) {
        int rows = rows();
        if (getWidth() <= 0 || getHeight() <= 0 || rows == 0) {
            return;
        }
        int column = Math.min(6, (int) (x * 7 / getWidth()));
        int row = Math.min(rows - 1, (int) (y * rows / getHeight()));
        int index = dayIndex(row, column);
        int days = Utils.getMonthDays(seedDate.year, seedDate.month);
        if (index < 0 || index >= days) {
            if (showOtherMonthDays && listener != null) {
                listener.onSelectOtherMonth(index < 0 ? -1 : 1);
            }
            return;
        }
        CalendarDate date = dateAt(index);
        CalendarViewAdapter.saveDate(date);
        invalidate();
        if (listener != null) {
            listener.onSelectDate(date);
        }
    }
}
