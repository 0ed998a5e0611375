package com.evrirex.parentsmeeting.modules.downLoad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.evrirex.ui.widget.PagerSlidingTabStrip;

/**
 * The tab strip of the download pages: the common strip whose indicator can be lifted off the
 * bottom edge.
 */
public class DownPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public DownPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public DownPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lifts the indicator by indicatorTopDp (dp) above the bottom edge.
     */
    public void setIndicatorTop(int indicatorTopDp) {
        setIndicatorMarginBottom((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorTopDp,
                getResources().getDisplayMetrics()));
    }
}
