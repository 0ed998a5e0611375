/*
 * Scrolls a RecyclerView so the target item ends up centered rather than at an edge. Once the
 * target view is laid out, onTargetFound measures the gap between the item's center and the
 * container's center along the scrolling axis. It then replaces the pending action with a
 * decelerating scroll over that distance.
 */
package com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth scroller that scrolls the target view to the center of the list.
 */
class MyLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        val layoutManager = layoutManager!!
        val orientationHelper: OrientationHelper = getOrientationHelper(layoutManager)!!
        val distanceToCenter: Int = distanceToCenter(layoutManager, targetView, orientationHelper)
        val time = calculateTimeForDeceleration(distanceToCenter)
        // A zero distance gives a time of zero, so the action is left unchanged.
        if (time > 0) {
            if (layoutManager.canScrollVertically()) {
                action.update(0, distanceToCenter, time, mDecelerateInterpolator)
            } else {
                action.update(distanceToCenter, 0, time, mDecelerateInterpolator)
            }
        }
    }

    /**
     * With clipToPadding on, startAfterPadding 10 and totalSpace 800 give a center of 410. An item
     * starting at 500 with size 100 has its center at 550, so the list scrolls 140 forward. A
     * negative result scrolls back.
     */
    private fun distanceToCenter(layoutManager: RecyclerView.LayoutManager, targetView: View, helper: OrientationHelper): Int {
        val decoratedStart: Int = helper.getDecoratedStart(targetView)
        val decoratedSize: Int = helper.getDecoratedMeasurement(targetView)
        val containerSize: Int =
            if (layoutManager.clipToPadding) helper.startAfterPadding + helper.totalSpace / 2 else helper.end / 2
        return decoratedStart + decoratedSize / 2 - containerSize
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        return if (layoutManager.canScrollVertically()) {
            OrientationHelper.createVerticalHelper(layoutManager)
        } else if (layoutManager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            null
        }
    }
}
