package com.evrirex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与 ViewPager 联动的页签条，在 PagerSlidingTabStrip 的基础上可开关两端渐隐阴影、监听切页
 */
public class PagerSlidingYabStripV2 extends PagerSlidingTabStrip {

    private ChangePage changePage;
    private int selected;

    public PagerSlidingYabStripV2(Context context) {
        this(context, null);
    }

    public PagerSlidingYabStripV2(Context context, AttributeSet attrs) {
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

    @Override
    public void updateTabChange(int position) {
        int pre = selected;
        selected = position;
        super.updateTabChange(position);
        if (changePage != null && pre != position) {
            changePage.changePage(pre, position);
        }
    }

    /**
     * 切换页面
     */
    public interface ChangePage {
        void changePage(int prePos, int curPos);
    }
}
