/*
 * Smooth-scrolls a RecyclerView so the target item lines up with the start edge rather than just
 * coming into view. Only LinearLayoutManager (and its subclasses) is handled; any other layout
 * manager makes the call a no-op.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Feature RecyclerView内容滑动控制工具类,支持 item 定位到 屏幕顶部
 */
public class RecyclerViewScrollHelper {

    /**
     * SNAP_TO_START on both axes aligns the target's top or left edge with the RecyclerView's
     * start, whichever way the list is oriented.
     */
    public static class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        /**
         * Because dx is ignored, every scroll step gets the same duration, whatever distance
         * actually remains.
         */
        @Override
        protected int calculateTimeForScrolling(int dx) {
            //固定按 2500 像素的距离计算滑动时间
            return super.calculateTimeForScrolling(2500);
        }
    }


    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // A new scroller is built for each call, and the position is passed through without a
            // bounds check.
            TopSmoothScroller scroller = new TopSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(scroller);
        }
    }

}
