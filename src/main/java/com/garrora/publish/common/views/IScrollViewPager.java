package com.garrora.publish.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭手势滑动的 ViewPager：setScroll(false) 后只能通过代码切换页面
 */
public class IScrollViewPager extends ViewPager {
    private boolean mScroll = true;

    public IScrollViewPager(Context context) {
        super(context);
    }

    public IScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        mScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScroll && super.onTouchEvent(ev);
    }
}
