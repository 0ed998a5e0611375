/*
 * Reports which adapter positions of a RecyclerView are on screen by more than half of their size
 * along the scroll axis. setRecyclerItemExposeListener stores the view and one listener, then adds
 * a scroll listener that recomputes when scrolling goes idle, on each scroll step while dragging,
 * and on the first scroll callback. invalidate() runs the same computation on demand with the idle
 * state. Each pass takes the visible range from the layout manager, tests every child in it, and
 * hands the range plus the positions that passed to the listener.
 */
package com.evrirex.contentcommon.comment.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Name：RecyclerView的item曝光事件工具
 * Describe：封装RV的item的可见监听事件
 */

public class RecyclerViewExposureUtil {
    // 主要是view的显示不能为逻辑的显示，需要按照在屏幕比例大小，可以看到一部分，才能算可见
    private OnItemExposeListener mItemOnExposeListener;
    private RecyclerView mRecyclerView;
    /**
     * Shared by every scroll listener this instance adds and never reset, so only the first
     * onScrolled call reports outside a drag. RecyclerView also makes that call after a layout
     * pass.
     */
    private boolean isFirstVisible = true;

    public interface OnItemExposeListener {
        void onItemViewVisible(int firstVisiblePosition, int lastVisiblePosition, List<Integer> visiblePositions, int scrollState);
    }

    /**
     * The scroll listener is added only if the view is non-null and VISIBLE right now, but the
     * fields are stored either way, so invalidate() still works later; each call adds another
     * scroll listener.
     */
    public void setRecyclerItemExposeListener(RecyclerView recyclerView, final OnItemExposeListener onExposeListener) {
        this.mItemOnExposeListener = onExposeListener;
        this.mRecyclerView = recyclerView;
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int state = RecyclerView.SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    state = newState;
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        handleCurrentVisibleItems(newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // While the list is flinging (SETTLING), scroll steps report nothing; the
                    // fling is reported once it reaches idle in onScrollStateChanged.
                    if (isFirstVisible || state == RecyclerView.SCROLL_STATE_DRAGGING) {
                        handleCurrentVisibleItems(state);
                        isFirstVisible = false;
                    }

                }
            });
        }
    }

    public void invalidate() {
        handleCurrentVisibleItems(RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Returns without calling the listener when the RecyclerView is missing, not VISIBLE, has a
     * hidden ancestor, or has no part on screen, since getGlobalVisibleRect returns false then.
     */
    private void handleCurrentVisibleItems(int scrollState) {
        if (mRecyclerView == null ||
                mRecyclerView.getVisibility() != View.VISIBLE ||
                !mRecyclerView.isShown()
                || !mRecyclerView.getGlobalVisibleRect(new Rect())) {
            return;
        }
        try {
            int[] range = new int[2];
            // For a layout manager of any other type, range stays {0, 0} and orientation stays
            // vertical, so only position 0 is checked.
            int orientation = RecyclerView.VERTICAL;
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            // GridLayoutManager must be tested before LinearLayoutManager because it is a subclass
            // of it.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) manager;
                range = findRangeGrid(layoutManager);
                orientation = layoutManager.getOrientation();
            } else if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                range = findRangeLinear(layoutManager);
                orientation = layoutManager.getOrientation();
            } else if (manager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
                range = findRangeStaggeredGrid(layoutManager);
                orientation = layoutManager.getOrientation();
            }

            if (range == null || range.length < 2) {
                return;
            }

            List<Integer> visiblePositions = new ArrayList<>();
            // Bounds are inclusive. With an empty adapter both are -1, no view exists for -1, and
            // the listener gets -1, -1 and an empty list.
            for (int position = range[0]; position <= range[1]; ++position) {
                final View childView = manager.findViewByPosition(position);
                boolean isVisible = setCallbackForLogicVisibleView(childView, position, orientation);
                if (isVisible) {
                    visiblePositions.add(position);
                }
            }

            if (mItemOnExposeListener != null) {
                // First and last are the layout manager's whole range, including items that failed
                // the half-size test; only visiblePositions is filtered.
                mItemOnExposeListener.onItemViewVisible(range[0], range[1], visiblePositions, scrollState);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the listener is not called for that pass.
            e.printStackTrace();
            XesLog.d(e.getMessage());
        }
    }

    /**
     * True only when the child exists, is VISIBLE and shown, and its on-screen part is larger than
     * half its measured size on the scroll axis. For example, a measured height of 301 gives 301 /
     * 2 = 150, so 151 visible pixels pass and 150 do not.
     */
    private boolean setCallbackForLogicVisibleView(final View rootView, int tag, int orientation) {
        boolean isVisible = false;
        if (rootView != null &&
                rootView.getVisibility() == View.VISIBLE &&
                rootView.isShown()
                && rootView.getGlobalVisibleRect(new Rect())) {
            Rect rect = new Rect();
            boolean akRectVisible = rootView.getGlobalVisibleRect(rect);

            boolean allRectHeightVisible = false;
            boolean allRectWidthVisible = false;
            if (orientation == RecyclerView.VERTICAL) {
                //如果纵向滑动需要判断View的高
                if (rect.height() > rootView.getMeasuredHeight() / 2) {
                    allRectHeightVisible = true;
                }
            } else if (orientation == RecyclerView.HORIZONTAL) {
                //如果横向滑动需要判断View的宽
                if (rect.width() > rootView.getMeasuredWidth() / 2) {
                    allRectWidthVisible = true;
                }
            }
            // Holds the half-size result for whichever axis applied; an orientation other than
            // vertical or horizontal leaves both false.
            boolean singlePixelVisible = allRectHeightVisible ||
                    allRectWidthVisible;
            if (akRectVisible && singlePixelVisible) {
                isVisible = true;
            }
        }
        return isVisible;
    }


    private int[] findRangeLinear(LinearLayoutManager layoutManager) {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        return new int[]{start, end};
    }

    private int[] findRangeGrid(GridLayoutManager layoutManager) {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        return new int[]{start, end};
    }

    /**
     * Each array has one slot per span, filled with that span's first or last visible position.
     */
    private int[] findRangeStaggeredGrid(StaggeredGridLayoutManager layoutManager) {
        int[] start = new int[layoutManager.getSpanCount()];
        int[] end = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(start);
        layoutManager.findLastVisibleItemPositions(end);
        return findRange(start, end);
    }

    /**
     * Find the min and max position.
     */
    private int[] findRange(int[] start, int[] end) {
        // Takes the smallest first position and the largest last position over all spans: start
        // {4, 2} and end {9, 11} give {2, 11}. A span reporting -1 pulls the minimum to -1, where
        // the caller finds no view.
        int min = start[0];
        int max = end[0];
        for (int i = 1; i < start.length; ++i) {
            if (min > start[i]) min = start[i];
        }
        for (int i = 1; i < end.length; ++i) {
            if (max < end[i]) max = end[i];
        }
        return new int[]{min, max};
    }

}
