// Stand-in for the ldf calendar library (com.ldf.calendar): how a day cell relates to the shown month.
package com.ldf.calendar.component;

public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
