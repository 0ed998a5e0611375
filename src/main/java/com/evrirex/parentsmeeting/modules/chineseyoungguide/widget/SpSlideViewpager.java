package com.evrirex.parentsmeeting.modules.chineseyoungguide.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Hint pager of the recording screen. Mode 0 (before recording) lets the user swipe between
 * pages; mode 1 (recording, paused, finished) takes no swipes, pages move only through
 * setCurrentItem (the next button), so each page's recorded time is kept in order.
 */
public class SpSlideViewpager extends ViewPager {
    private int mMode;

    public SpSlideViewpager(Context context) {
        super(context);
    }

    public SpSlideViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mMode == 0 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mMode == 0 && super.onTouchEvent(ev);
    }
}
