/*
 * Renders one calendar day cell with rules of its own. Days from the previous or next month hide
 * their number and marker, current-month days use a fixed theme color, and the marker stays
 * visible on the selected day. Instead of calling the base refresh, the cell measures and lays
 * itself out at a fixed 36 dp height after each content change.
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
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

/**
 * 自定义天视图
 */
public class CustomDayView extends DayView {
    private final CalendarDate today;
    private TextView dateTv;
    private ImageView marker; // maker 标记图
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();

        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getDate(), day.getState());
        renderMarker(day.getDate(), day.getState());
        // Width is unconstrained so the cell takes its content width, while height is forced to
        // exactly 36 dp in pixels; the layout at (0,0) then gives the children bounds from that
        // measurement.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(XesDensityUtils.dp2px(36), View.MeasureSpec.EXACTLY));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private void renderMarker(CalendarDate date, State state) {
        // Shown only for marked days of the displayed month; the stored value is not consulted, so
        // every marked day looks the same.
        if (Utils.loadMarkData().containsKey(date.toString())
                 && state != State.NEXT_MONTH && state != State.PAST_MONTH) {
            this.marker.setVisibility(VISIBLE);
        } else {
            this.marker.setVisibility(GONE);
        }
    }

    private void renderSelect(CalendarDate date, State state) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateTv.setTextColor(Color.WHITE);
            dateTv.setVisibility(VISIBLE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
            if (Utils.loadMarkData().containsKey(date.toString())) {
                dateTv.setTextColor(Color.parseColor("#111111"));
            }
            // Adjacent-month cells end with the date text GONE, so they show no number whether or
            // not they are marked.
            dateTv.setVisibility(GONE);
        } else {
            dateTv.setVisibility(VISIBLE);
            selectedBackground.setVisibility(GONE);
            // All current-month days share the theme color; there is no red for today, which is
            // marked only by its text and the today background.
            dateTv.setTextColor(UIUtil.getColor(R.color.studycenter_color_282131));
        }
    }

    private void renderToday(CalendarDate date) {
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
        // Fresh instance with the same layout, so each copy owns its child views.
        return new CustomDayView(context, layoutResource);
    }
}
