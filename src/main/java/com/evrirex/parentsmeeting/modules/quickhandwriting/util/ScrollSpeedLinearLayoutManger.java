/*
 * Gives a LinearLayoutManager programmatic smooth scrolls whose speed can be switched at run time.
 * Each smoothScrollToPosition builds a LinearSmoothScroller that reads the shared
 * MILLISECONDS_PER_INCH field as its per-pixel time. setSpeedSlow and setSpeedFast rewrite that
 * field for scrolls started afterwards.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager修改滑动速度
 */

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Despite the name, dividing this by density yields milliseconds per pixel. The initial 0.03
     * gives 0.01 ms/px at density 3.
     */
    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context contxt;

    public ScrollSpeedLinearLayoutManger(Context contxt) {
        super(contxt);
        this.contxt = contxt;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScrollSpeedLinearLayoutManger.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // After either setter runs, the density cancels out: slow gives 0.3 ms/px
                        // and fast gives 0.03 ms/px. For example, a 1000 px scroll takes about 300
                        // ms when slow.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow() {
        float mDensity = contxt.getResources().getDisplayMetrics().density;
        // Multiplying by density makes the later division return exactly 0.3 ms per pixel on any
        // screen.
        MILLISECONDS_PER_INCH = 0.3f * mDensity;
    }

    public void setSpeedFast() {
        float mDensity = contxt.getResources().getDisplayMetrics().density;
        MILLISECONDS_PER_INCH = 0.03f * mDensity;
    }
}
