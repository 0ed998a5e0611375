package com.evrirex.parentsmeeting.modules.contentcenter.teacher.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.evrirex.ui.widget.PagerSlidingTabStrip;

/**
 * The good-teacher page's subject tabs: a PagerSlidingTabStrip that can switch its edge shadow
 * off, tells each tab as it is bound and each page change.
 */
public class PagerSlidingYabStripTeacher extends PagerSlidingTabStrip {

    private ChangePage changePage;
    private ViewPager viewPager;
    private int textSize;
    private int indicatorTextSize;
    private int selected;

    public PagerSlidingYabStripTeacher(Context context) {
        this(context, null);
    }

    public PagerSlidingYabStripTeacher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHasShadow(true);
    }

    /**
     * 两端是否显示渐隐阴影
     */
    public void setHasShadow(boolean hasShadow) {
        setHorizontalFadingEdgeEnabled(hasShadow);
        setFadingEdgeLength(hasShadow ? (int) (16 * getResources().getDisplayMetrics().density) : 0);
    }

    public void setChangePage(ChangePage changePage) {
        this.changePage = changePage;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        selected = pager.getCurrentItem();
        super.setViewPager(pager);
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    public void setTextSize(int textSizeSp) {
        this.textSize = textSizeSp;
        super.setTextSize(textSizeSp);
    }

    public int getIndicatorTextSize() {
        return indicatorTextSize;
    }

    @Override
    public void setIndicatorTextSize(int textSizeSp) {
        this.indicatorTextSize = textSizeSp;
        super.setIndicatorTextSize(textSizeSp);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (changePage != null && viewPager != null && viewPager.getAdapter() != null) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                changePage.onBindTab(i);
            }
        }
    }

    @Override
    public void updateTabChange(int position) {
        int pre = selected;
        selected = position;
        super.updateTabChange(position);
        if (changePage != null && pre != position) {
            changePage.changePage(position);
        }
    }

    /**
     * 页签绑定与切页
     */
    public interface ChangePage {
        void onBindTab(int postion);

        void changePage(int postion);
    }
}
