package com.evrirex.lib.imageprocessor.imageslider.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 轮播下方的圆点：每页一个点，当前页为白色，其余为半透明。
 */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorVisibility {
        Visible,
        Invisible
    }

    private ViewPager mPager;
    private IndicatorVisibility mVisibility = IndicatorVisibility.Visible;
    private final int mDotSize;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mDotSize = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
        }
        mPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        }
        redraw();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        mVisibility = visibility;
        setVisibility(visibility == IndicatorVisibility.Visible ? View.VISIBLE : View.INVISIBLE);
    }

    public IndicatorVisibility getIndicatorVisibility() {
        return mVisibility;
    }

    /** 页数变了之后重画圆点 */
    public void redraw() {
        removeAllViews();
        PagerAdapter adapter = mPager != null ? mPager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(mDotSize, mDotSize);
            params.leftMargin = mDotSize / 2;
            params.rightMargin = mDotSize / 2;
            addView(dot, params);
        }
        select(mPager != null ? mPager.getCurrentItem() : 0);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            getChildAt(i).setBackground(shape);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
