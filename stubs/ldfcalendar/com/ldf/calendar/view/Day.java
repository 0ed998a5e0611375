// Stand-in for the ldf calendar library (com.ldf.calendar): one cell of a month page.
package com.ldf.calendar.view;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

public class Day {
    private final CalendarDate date;
    private final State state;
    final int row;
    final int column;

    public Day(CalendarDate date, State state, int row, int column) {
        this.date = date;
        this.state = state;
        this.row = row;
        this.column = column;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }
}
