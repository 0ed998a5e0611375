/*
 * A ViewPager whose swiping and touch handling are off until setScroll(true) is called. Pages can
 * still be changed in code.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.ui.custom;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollViewPager extends ViewPager {
    /**
     * Starts false, so a new pager ignores all touch input.
     */
    private boolean scroll = false;

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Short-circuits, so the ViewPager never sees the event while scroll is false. An
            // IllegalArgumentException thrown while handling it is logged and the event is treated
            // as not handled.
            return scroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scroll && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }
}
