/*
 * Replaces the app bar's nested pre-scroll handling so that the CoordinatorLayout itself scrolls
 * in step with a RecyclerView. layoutDependsOn captures the RecyclerView, and the two helpers
 * estimate from it how far the list has scrolled and the offset of a chosen default position.
 * onNestedPreScroll scrolls the coordinator only by the part of each scroll that goes past that
 * default offset. It clamps the coordinator's scrollY between 0 and the summed height of app bar
 * children flagged as scrolling.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class HeaderBehavior extends AppBarLayout.Behavior {
    /**
     * Top of the first visible list item, recorded on the first successful getDefaultHeight call.
     */
    private int top;
    /**
     * Set in layoutDependsOn. Until then the helpers throw inside their try blocks and return 0.
     */
    private RecyclerView mDependency;
    //默认展开位置
    private int defaultPosition;
    /**
     * -1 marks that the starting first-visible position has not been recorded yet.
     */
    private int initPosition = -1;

    public HeaderBehavior(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, AppBarLayout child, View dependency) {
        if (dependency instanceof RecyclerView) {
            // Keeps the last RecyclerView the coordinator asked about. The dependency decision
            // itself is still left to the superclass.
            mDependency = (RecyclerView) dependency;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, AppBarLayout child, View dependency) {
       return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        int defaultHeight = getDefaultHeight();
        int totalScrollRange = 0;
        for (int i = 0; i < child.getChildCount(); i++) {
            View view = child.getChildAt(i);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) view.getLayoutParams();
            // Counts a child only if its flags are exactly SCROLL_FLAG_SCROLL. A child that also
            // has other flags set is left out of the range.
            if (layoutParams.getScrollFlags() == AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) {
                totalScrollRange = totalScrollRange + view.getHeight();
            }
        }

        if (dy > 0 && coordinatorLayout.getScrollY() < totalScrollRange) {
            // Example: dy 30, list offset 100, default height 120 gives 10px to take. A result of
            // 0 or less leaves the scroll to the list.
            int consumedscroll = dy + getScrollYDistance() - defaultHeight;//第一次到达totalScrollRange 已经消耗了totalScrollRange - defaultHeight, 所以consumedscroll计算的时候getScrollYDistance()要减去defaultHeight
            if (consumedscroll > 0) {
                // Caps the step at the remaining range. With a range of 200 and scrollY 195, a
                // step of 10 becomes 5.
                if (consumedscroll > totalScrollRange - coordinatorLayout.getScrollY()) {
                    consumedscroll = totalScrollRange - coordinatorLayout.getScrollY();
                }
                coordinatorLayout.scrollBy(0, consumedscroll);
                // Reporting the consumed amount keeps the nested child from also applying that
                // part of the scroll.
                consumed[1] = consumedscroll;
            }


        }

        if (dy < 0 && coordinatorLayout.getScrollY() > 0) {
            // Example: dy -30, offset 100, default 120 gives -50. If scrollY is 20, the check
            // below clamps it to -20 so scrollY stops at 0.
            int consumedscroll = dy + getScrollYDistance() - defaultHeight;
            if (consumedscroll < 0) {
                if (consumedscroll < -coordinatorLayout.getScrollY()) {
                    consumedscroll = -coordinatorLayout.getScrollY();
                }

                coordinatorLayout.scrollBy(0, consumedscroll);
                consumed[1] = consumedscroll;
            }
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    //获得第一个可见的位置的坐标
    private int getScrollYDistance() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDependency.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChild = layoutManager.findViewByPosition(firstVisiblePosition);
            int itemHeight = firstVisibleChild.getHeight();
            int totalHeight = itemHeight * firstVisiblePosition;
            return totalHeight - firstVisibleChild.getTop();
        } catch (Exception e) {
            return 0;
        }

    }

    //默认展开时的高度

    private int getDefaultHeight() {
        // On first success it records the starting position and top. If the default position lies
        // beyond that start, it returns the starting offset; otherwise it returns defaultPosition
        // times the item height, for example 2 × 60 = 120.
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDependency.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChild = layoutManager.findViewByPosition(firstVisiblePosition);
            int itemHeight;
            if (initPosition == -1) {
                initPosition = firstVisiblePosition;
                top = firstVisibleChild.getTop();
            }

            if (defaultPosition >  initPosition) {
                itemHeight = firstVisibleChild.getHeight();
                return initPosition * itemHeight - top;
            }


            itemHeight = firstVisibleChild.getHeight();
            return itemHeight * defaultPosition;
        } catch (Exception e) {
            return 0;
        }

    }


}
