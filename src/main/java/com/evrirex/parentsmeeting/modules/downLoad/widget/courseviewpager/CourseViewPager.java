package com.evrirex.parentsmeeting.modules.downLoad.widget.courseviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the local course pages; paging by swipe is turned off (isScrollEnabled = false)
 * while the list is being edited.
 */
public class CourseViewPager extends ViewPager {
    public boolean isScrollEnabled = true;

    public CourseViewPager(Context context) {
        super(context);
    }

    public CourseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollEnabled && super.onTouchEvent(ev);
    }
}
