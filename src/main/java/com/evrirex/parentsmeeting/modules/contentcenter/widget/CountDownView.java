/*
 * Shows a countdown either as a single day value with a suffix label, or as two-digit hours,
 * minutes and seconds separated by dividers. Every constructor inflates the same layout into this
 * view and caches its children. Each setter first toggles which children are visible and then
 * writes text, so the last setter called decides the display mode. Nothing ticks on its own: the
 * hour, minute and second form reflects the moment setCountDownEndTime runs, so a caller must call
 * it again to advance the display.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

public class CountDownView extends LinearLayout {

    private TextView dayOrHourTV = null;
    private TextView minuseTV = null;
    private TextView secondsTV = null;
    private View firstDivider = null;
    private View secondDivider = null;
    private TextView dayTail = null;
    private TextView tvTitle;

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to it.
        // Every setter dereferences the fields found below, so the layout must contain all seven
        // ids.
        LayoutInflater.from(context).inflate(R.layout.contentcenter_widget_countdown, this);
        dayOrHourTV = (TextView) findViewById(R.id.tv_day_or_hour);
        minuseTV = (TextView) findViewById(R.id.tv_minutes);
        secondsTV = (TextView) findViewById(R.id.tv_seconds);
        firstDivider = findViewById(R.id.first_divider);
        secondDivider = findViewById(R.id.second_divider);
        dayTail = (TextView) findViewById(R.id.tv_countdown_header_day);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Switches to day mode and writes only the number; the suffix and title keep whatever text
     * they already had.
     */
    public void setCountDownDay(String countDownDay) {
        dayOrHourTV.setVisibility(View.VISIBLE);
        minuseTV.setVisibility(View.GONE);
        secondsTV.setVisibility(View.GONE);
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        dayTail.setVisibility(View.VISIBLE);
        String day = countDownDay;
        dayOrHourTV.setText(day);
    }

    /**
     * Same day mode as setCountDownDay, but also replaces the suffix text and the title; a null or
     * empty title falls back to a fixed default string.
     */
    public void setSubjectCountDay(String countDownDay, String countDownSuff, String title) {
        dayOrHourTV.setVisibility(View.VISIBLE);
        minuseTV.setVisibility(View.GONE);
        secondsTV.setVisibility(View.GONE);
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        dayTail.setVisibility(View.VISIBLE);
        dayTail.setText(countDownSuff);
        String day = countDownDay;
        dayOrHourTV.setText(day);
        tvTitle.setText(TextUtils.isEmpty(title) ? "距结束" : title);
    }

    public void setCountDownEndTime(long endTime) {
        dayOrHourTV.setVisibility(View.VISIBLE);
        minuseTV.setVisibility(View.VISIBLE);
        secondsTV.setVisibility(View.VISIBLE);
        firstDivider.setVisibility(View.VISIBLE);
        secondDivider.setVisibility(View.VISIBLE);
        dayTail.setVisibility(View.GONE);
        // Clamps to zero, so an end time already in the past shows 00, 00, 00 instead of negative
        // values.
        long differenceTime = Math.max(0L, endTime - System.currentTimeMillis());
        // Hours are not wrapped at 24. For example, 90,061,000 ms remaining gives 25 hours, 1501 %
        // 60 = 1 minute and 90061 % 60 = 1 second, shown as "25", "01", "01".
        int hour = (int) (differenceTime / (1000 * 3600));
        int minutes = (int) (differenceTime / (1000 * 60)) % 60;
        int seconds = (int) (differenceTime / (1000)) % 60;
        // %02d only pads to a minimum width, so 100 or more hours shows three digits.
        dayOrHourTV.setText(String.format("%02d", hour));
        minuseTV.setText(String.format("%02d", minutes));
        secondsTV.setText(String.format("%02d", seconds));
    }
}
