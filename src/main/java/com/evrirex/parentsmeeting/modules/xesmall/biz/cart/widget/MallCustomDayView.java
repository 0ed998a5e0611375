/*
 * Custom calendar cell that draws one day from the date and state the calendar supplies.
 * refreshContent runs three renderers in a fixed order. The today check sets the label text. The
 * selection check sets the text colour, the visibility and the selected background. The marker
 * check shows a marker from the shared mark data, keyed by the date's string form. A mark value of
 * "1" puts both the marker and the selected background into their selected state.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.evrirex.parentsmeeting.modules.xesmall.R;

/**
 * Default day view
 * 自定义  DayView
 */
public class MallCustomDayView extends DayView {
    /**
     * Captured once when the cell is constructed; copy() builds a new cell and so takes a fresh
     * date.
     */
    private final CalendarDate today;
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    public MallCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        // Today is rendered first because it sets the label text; the later steps only change its
        // colour and visibility.
        renderToday(day.getDate());
        renderSelect(day.getDate(), day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    /**
     * 用于标示
     * @param date
     * @param state
     */
    private void renderMarker(CalendarDate date, State state) {
        // Cells from the previous or next month never show a marker, even when their date is in
        // the mark data.
        if (Utils.loadMarkData().containsKey(date.toString()) && state != State.NEXT_MONTH && state != State.PAST_MONTH) {
            marker.setVisibility(VISIBLE);
            if (TextUtils.equals(Utils.loadMarkData().get(date.toString()), "1")) {
                marker.setSelected(true);
            } else {
                marker.setSelected(false);
            }
        } else {
            marker.setVisibility(GONE);
        }
    }

    /**
     * 用于选择
     * @param date
     * @param state
     */
    private void renderSelect(CalendarDate date, State state) {
        // A selected day shows its label in white on the selected background. That background's
        // selected flag follows whether the mark value is "1".
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateTv.setTextColor(0xFFFFFFFF);
            dateTv.setVisibility(VISIBLE);
            if (TextUtils.equals(Utils.loadMarkData().get(date.toString()), "1")) {
                selectedBackground.setSelected(true);
            } else {
                selectedBackground.setSelected(false);
            }
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            // Days from adjacent months hide both the label and the selected background.
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(0xFFD5D5D5);
            if (Utils.loadMarkData().containsKey(date.toString())) {
                dateTv.setTextColor(0xFF111111);
            }
            dateTv.setVisibility(GONE);
        } else {
            // Ordinary days of the current month show the label in the default dark colour without
            // a selected background.
            dateTv.setVisibility(VISIBLE);
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(0xFF282131);
        }
    }


    /**
     * 用于 今日
     * @param date
     */
    private void renderToday(CalendarDate date) {
        // With no date, the cell keeps whatever label and today background it had before.
        if (date == null) return;
        if (date.equals(today)) {
            dateTv.setText("今");
            todayBackground.setVisibility(VISIBLE);
        } else {
            dateTv.setText(date.day + "");
            todayBackground.setVisibility(GONE);
        }
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new cell with the same context and layout, rather than sharing this instance.
        return new MallCustomDayView(context, layoutResource);
    }
}
