package com.evrirex.ui.widget.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的圆点指示器，圆点个数等于页数
 */
public class CircleIndicator extends LooperCircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            initSelectedView(position);
        }
    };

    public void setViewPager(final ViewPager viewPager) {
        int pages = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        createDots(pages);
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageChangeListener);
        initSelectedView(viewPager.getCurrentItem());
    }
}
