/*
 * Renders one day cell for the ldf calendar library: the date number (or a single character for
 * today), a selected background, a today background and a marker image. Each refresh applies
 * today, selection and marker rendering in that order, then defers to the base DayView. Marker and
 * color choices look up the day's date.toString() in the map returned by Utils.loadMarkData().
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * 自定义天视图
 */
public class CustomDayOldView extends DayView {
    /**
     * Captured once when the renderer is built and compared with each cell's date using equals.
     */
    private final CalendarDate today;
    private TextView dateTv;
    private ImageView marker; // maker 标记图
    private View selectedBackground;
    private View todayBackground;

    public CustomDayOldView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        // Text is chosen first, so the color set in renderSelect applies to whichever label was
        // chosen.
        renderToday(day.getDate());
        renderSelect(day.getDate(), day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // Marked days show the marker except while selected, where the selected background takes
        // its place. A stored value of "0" enables the marker; any other value disables it.
        if (Utils.loadMarkData().containsKey(date.toString())) {
            if (state == State.SELECT) {
                marker.setVisibility(GONE);
            } else {
                marker.setVisibility(VISIBLE);
                if ("0".equals(Utils.loadMarkData().get(date.toString()))) {
                    marker.setEnabled(true);
                } else {
                    marker.setEnabled(false);
                }
            }
        } else {
            marker.setVisibility(GONE);
        }
    }

    private void renderSelect(CalendarDate date, State state) {
        // Color precedence for current-month days: grey by default, red if today, dark if marked,
        // so a marked today ends up dark. Adjacent-month days are grey unless marked.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
            if (Utils.loadMarkData().containsKey(date.toString())) {
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
        } else {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));

            if (date.equals(today)) {
                dateTv.setTextColor(Color.parseColor("#f13232"));
            }
            if (Utils.loadMarkData().containsKey(date.toString())) {
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves the previous text and today background untouched.
        if (date != null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateTv.setText(date.day + "");
                todayBackground.setVisibility(GONE);
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        // Returns a fresh instance with the same layout, so each copy has its own child views
        // instead of sharing this one's.
        return new CustomDayOldView(context, layoutResource);
    }
}
