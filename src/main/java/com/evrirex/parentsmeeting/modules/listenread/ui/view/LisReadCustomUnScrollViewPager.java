package com.evrirex.parentsmeeting.modules.listenread.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Question pager that ignores swipes: the answer screens move between pages themselves
 * (setCurrentItem) when a question is done. Touches still reach the page's views.
 */
public class LisReadCustomUnScrollViewPager extends ViewPager {

    public LisReadCustomUnScrollViewPager(Context context) {
        super(context);
    }

    public LisReadCustomUnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
