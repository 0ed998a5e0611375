/*
 * A Scroller whose five-argument startScroll ignores the duration it is given and uses mDuration
 * instead, 250 ms unless setDuration changes it; BannerViewPager sets 500 ms and puts this
 * scroller into its pager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.widget.bannerView;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可自定义viewPager滚动时长的Scroller
 */
public class ChangeSpeedScroller extends Scroller {
    private int mDuration = 250;//滑动时长

    public ChangeSpeedScroller(Context context) {
        super(context);
    }

    public ChangeSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    public ChangeSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use the one we specified
        //忽略viewpager传过来的scroll的duration，我们要自定义
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * The four-argument form passes through unchanged.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }

}
