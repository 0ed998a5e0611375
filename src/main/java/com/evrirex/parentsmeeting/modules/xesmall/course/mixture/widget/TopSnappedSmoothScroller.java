/*
 * Smooth scroller that stops with the target row's top aligned to the list's top, taking its
 * scroll direction from the supplied layout manager.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.widget;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSnappedSmoothScroller extends LinearSmoothScroller {

    private final LinearLayoutManagerWithSmoothScroller mLinearLayoutManagerWithSmoothScroller;

    public TopSnappedSmoothScroller(Context context,
                                    LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller) {
        super(context);
        this.mLinearLayoutManagerWithSmoothScroller = linearLayoutManagerWithSmoothScroller;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return mLinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // SNAP_TO_START aligns the target with the top edge whether the list moves up or down.
        return SNAP_TO_START;
    }
}
