package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.view.MonthPager;

/**
 * The schedule list's behaviour under the month calendar (MyClassScheduleOldActivity's
 * rv_schedule_list, set with app:layout_behavior): the list lies below the MonthPager and slides
 * up over it to one calendar row (collapsed) or back down (expanded), by a drag that starts on the
 * list or by collapseCalendar/expandCalendar. The state is kept in Utils.isScrollToBottom()
 * (true when collapsed), and each change is told to the CalendarStatusListener.
 */
public class RecyclerViewExtBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    /** A month page shows six week rows. */
    private static final int WEEK_ROWS = 6;

    public interface CalendarStatusListener {
        void onCalendarExpandListener();

        void onCalendarCollapseListener();
    }

    private CalendarStatusListener calendarStatusListener;
    private MonthPager monthPager;
    /** How far the list is moved up from its place below the calendar (0 = expanded). */
    private int offset;

    public RecyclerViewExtBehavior() {
    }

    public RecyclerViewExtBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarStatusListener(CalendarStatusListener listener) {
        this.calendarStatusListener = listener;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, @NonNull View dependency) {
        return dependency instanceof MonthPager;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        monthPager = findMonthPager(parent);
        if (monthPager != null) {
            if (Utils.isScrollToBottom()) {
                offset = maxOffset();
            }
            ViewCompat.offsetTopAndBottom(child, monthPager.getBottom() - offset - child.getTop());
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && monthPager != null;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Up: the list first covers the calendar. Down: it uncovers it only once the list itself
        // is at its top.
        if (dy > 0 && offset < maxOffset()) {
            consumed[1] = moveBy(child, dy);
        } else if (dy < 0 && offset > 0 && !child.canScrollVertically(-1)) {
            consumed[1] = moveBy(child, dy);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView child,
                                   @NonNull View target, int type) {
        if (offset == 0 || offset == maxOffset()) {
            setCollapsed(offset != 0);
        } else if (offset > maxOffset() / 2) {
            collapseCalendar(coordinatorLayout, child);
        } else {
            expandCalendar(coordinatorLayout, child);
        }
    }

    /** Slides the list up so the calendar shows one row. */
    public void collapseCalendar(CoordinatorLayout parent, RecyclerView child) {
        if (monthPager == null) {
            monthPager = findMonthPager(parent);
        }
        moveBy(child, maxOffset() - offset);
        setCollapsed(true);
    }

    /** Slides the list back below the whole month. */
    public void expandCalendar(CoordinatorLayout parent, RecyclerView child) {
        if (monthPager == null) {
            monthPager = findMonthPager(parent);
        }
        moveBy(child, -offset);
        setCollapsed(false);
    }

    private void setCollapsed(boolean collapsed) {
        boolean changed = Utils.isScrollToBottom() != collapsed;
        Utils.setScrollToBottom(collapsed);
        if (changed && calendarStatusListener != null) {
            if (collapsed) {
                calendarStatusListener.onCalendarCollapseListener();
            } else {
                calendarStatusListener.onCalendarExpandListener();
            }
        }
    }

    /** Moves the list up by dy (down when negative) within [0, maxOffset]; returns the distance moved. */
    private int moveBy(RecyclerView child, int dy) {
        int target = Math.max(0, Math.min(maxOffset(), offset + dy));
        int moved = target - offset;
        if (moved != 0) {
            offset = target;
            ViewCompat.offsetTopAndBottom(child, -moved);
        }
        return moved;
    }

    private int maxOffset() {
        if (monthPager == null) {
            return 0;
        }
        int height = monthPager.getHeight();
        return height - height / WEEK_ROWS;
    }

    private static MonthPager findMonthPager(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof MonthPager) {
                return (MonthPager) parent.getChildAt(i);
            }
        }
        return null;
    }
}
