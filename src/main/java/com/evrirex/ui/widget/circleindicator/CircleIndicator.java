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

    public void setViewPager(final ViewPager viewPager) {
        int pages = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        createDots(pages);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                initSelectedView(position);
            }
        });
        initSelectedView(viewPager.getCurrentItem());
    }
}
