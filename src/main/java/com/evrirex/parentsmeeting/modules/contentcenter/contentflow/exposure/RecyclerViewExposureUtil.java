/*
 * Reports which RecyclerView items count as exposed, meaning more than half of an item is on
 * screen along the list's scroll axis. A scroll listener triggers a check when scrolling stops, on
 * the first onScrolled callback, and on every onScrolled while the user drags; invalidate triggers
 * one by hand. Each check requires the RecyclerView itself to be shown, finds the visible position
 * range from the layout manager, and filters that range item by item. It then hands the listener
 * both the raw range and the filtered positions.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.contentflow.exposure;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewExposureUtil {
    /**
     * Shared by the scroll listener, so only the first onScrolled callback ever reports outside a
     * drag; it is never reset afterwards.
     */
    private boolean isFirstVisible = true;

    /**
     * Receives the first and last positions the layout manager reports, the subset judged exposed,
     * and the scroll state passed to the check (0, which is SCROLL_STATE_IDLE, when called from
     * invalidate).
     */
    public interface OnItemExposeListener {
        void onItemViewVisible(int startPos, int endPos, List<Integer> visiblePics,int scrollState);
    }

    private OnItemExposeListener mItemOnExposeListener;
    private RecyclerView mRecyclerView;

    /**
     * 设置Item曝光监听器
     *
     * @param recyclerView    RecyclerView对象
     * @param ItemOnExposeListener Item曝光监听器对象
     */
    public void setRecyclerItemExposeListener(RecyclerView recyclerView,
                                              OnItemExposeListener ItemOnExposeListener) {
        this.mItemOnExposeListener = ItemOnExposeListener;
        this.mRecyclerView = recyclerView;
        // The scroll listener is added only if the RecyclerView is visible at this moment;
        // otherwise only invalidate can trigger reports.
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {//recyclerView不为空且可见
            //添加滚动监听
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // Remembers the last scroll state so onScrolled can tell dragging from settling.
                int state = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Idle triggers a report, then falls through to the break; dragging and
                    // settling report nothing here.
                    state = newState;
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            handleCurrentVisibleItems(newState);
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Reporting during every drag frame lets exposure follow the finger, while
                    // settling (fling) frames are skipped until the idle report.
                    if (isFirstVisible || state == RecyclerView.SCROLL_STATE_DRAGGING) {
                        handleCurrentVisibleItems(state);
                        isFirstVisible = false;
                    }
                }
            });

        }
    }

    /**
     * 手动触发屏幕内可见Item曝光监听
     */
    public void invalidate() {
        // Passes 0, the idle state value, so listeners see a manual check like a scroll that has
        // stopped.
        handleCurrentVisibleItems(0);
    }

    private void handleCurrentVisibleItems(int newState) {
        // Skips reporting entirely when the list is gone, hidden by an ancestor, or has no
        // on-screen area.
        if (mRecyclerView == null || mRecyclerView.getVisibility() != View.VISIBLE || !mRecyclerView.isShown()
                || !mRecyclerView.getGlobalVisibleRect(new Rect())) {//recyclerView为空或不可见
            return;
        }
        try {
            // For a layout manager of any other type the range stays {0, 0} and the orientation
            // stays vertical, so only position 0 is checked.
            int[] visibleRange = new int[2];
            int orientation = RecyclerView.VERTICAL;
            //recyclerView定位对象
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            //布局方式
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                visibleRange = findRangeGrid(gridLayoutManager);
                orientation = gridLayoutManager.getOrientation();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                visibleRange = findRangeLinear(linearLayoutManager);
                orientation = linearLayoutManager.getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                visibleRange = findRangeStaggeredGrid(staggeredGridLayoutManager);
                orientation = staggeredGridLayoutManager.getOrientation();
            }
            // Guards against an empty range; when nothing is laid out the linear and grid finders
            // return RecyclerView.NO_POSITION (-1) for both ends.
            if (visibleRange == null || visibleRange.length < 2){
                return;
            }
            List<Integer> visiblePics = new ArrayList<>();//Item可见
            // Positions with no attached view make findViewByPosition return null, and the check
            // rejects them.
            for (int position = visibleRange[0]; position <= visibleRange[1]; position++) {
                View itemView = layoutManager.findViewByPosition(position);
                if (setCallbackForLogicVisibleView(itemView, position, orientation)) {
                    visiblePics.add(position);
                }
            }
            //回调Item曝光监听器
            if (mItemOnExposeListener != null) {
                // The listener is called even when the filtered list is empty, so it receives
                // every check.
                mItemOnExposeListener.onItemViewVisible(visibleRange[0], visibleRange[1], visiblePics,newState);
            }
        } catch (Exception e) {
            e.printStackTrace();
            XesLog.d(e.getMessage());
        }
    }

    /**
     * 判断是否在逻辑上可见
     */
    private boolean setCallbackForLogicVisibleView(View itemView, int position, int orientation) {
        // Rejects items that are detached, not visible, hidden by an ancestor, or completely off
        // screen.
        if (itemView == null || itemView.getVisibility() != View.VISIBLE
                || !itemView.isShown() || !itemView.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        Rect rect = new Rect();
        boolean isStack = itemView.getGlobalVisibleRect(rect);
        // Strictly more than half of the measured size must be visible along the scroll axis; for
        // a vertical item 300 px tall, 151 visible px count and 150 do not, and for 301 px the
        // integer half is 150, so 151 px are still needed.
        boolean isHeight = orientation == RecyclerView.VERTICAL && rect.height() > (itemView.getMeasuredHeight() / 2);
        boolean isWidth = orientation == RecyclerView.HORIZONTAL && rect.width() > (itemView.getMeasuredWidth() / 2);
        boolean isExpose = isHeight || isWidth;
        return isStack && isExpose;
    }

    /**
     * 找出LinearLayoutManager显示的Item范围
     */
    private int[] findRangeLinear(LinearLayoutManager manager) {
        return new int[]{manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()};
    }

    /**
     * 找出GridLayoutManager显示的Item范围
     */
    private int[] findRangeGrid(GridLayoutManager manager) {
        return new int[]{manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()};
    }

    /**
     * 找出StaggeredGridLayoutManager显示的Item范围
     */
    private int[] findRangeStaggeredGrid(StaggeredGridLayoutManager manager) {
        // One slot per span; the library fills each span's first and last visible position, which
        // findRange then reduces to a single range.
        int[] firsts = new int[manager.getSpanCount()];
        int[] lasts = new int[manager.getSpanCount()];
        manager.findFirstVisibleItemPositions(firsts);
        manager.findLastVisibleItemPositions(lasts);
        return findRange(firsts, lasts);
    }

    /**
     * 交错的网格布局中找出最小和最大可见位置
     */
    private int[] findRange(int[] starts, int[] ends) {
        // Takes the smallest start and largest end across spans; for example, starts {4, 2} and
        // ends {9, 11} give the range {2, 11}.
        int start = starts[0];
        int end = ends[0];
        for (int i = 1, len = starts.length; i < len; i++) {
            if (start > starts[i]) {
                start = starts[i];
            }
        }
        for (int i = 1, len = ends.length; i < len; i++) {
            if (end < ends[i]) {
                end = ends[i];
            }
        }
        return new int[]{start, end};
    }

}
