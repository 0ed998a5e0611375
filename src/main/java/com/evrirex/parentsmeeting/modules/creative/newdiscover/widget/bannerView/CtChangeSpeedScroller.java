/*
 * A Scroller that ignores the duration passed to its five-argument startScroll and uses its own
 * stored duration instead. That duration is 250 milliseconds unless setDuration changes it, which
 * lets a pager's page changes run at a chosen speed.
 */
package com.evrirex.parentsmeeting.modules.creative.newdiscover.widget.bannerView;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CtChangeSpeedScroller extends Scroller {
    /**
     * Used by every five-argument startScroll call made after it is set.
     */
    private int mDuration = 250;

    public CtChangeSpeedScroller(Context context) {
        super(context);
    }

    public CtChangeSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public CtChangeSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Only scrolls started after this call use the new value; a scroll already running keeps its
     * timing.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Passes straight through; no duration is given here.
        super.startScroll(startX, startY, dx, dy);
    }
}
