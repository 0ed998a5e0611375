/*
 * Moves the tab bar (the child) between minOffset, which is the title bar height minus offsetTop,
 * and maxOffset, which is the header height. It does this by taking part in vertical nested
 * scrolls started by a RecyclerView or NestedScrollView. onLayoutChild places the tab under the
 * header and computes both bounds. onNestedPreScroll takes upward scroll to lift the tab before
 * the list scrolls. onNestedScroll uses the list's leftover scroll to move the tab back down and
 * toggles its bottom line. Every move goes through scroll, which clamps the top into the range.
 * Views that depend on the tab bar follow it through CoordinatorLayout's dependency callbacks.
 */
package com.evrirex.parentsmeeting.modules.xesmall.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailHeaderLayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTablayout;
import com.evrirex.parentsmeeting.modules.xesmall.widget.teacherdetail.TeacherDetailTitleBar;

public class TabBehavior extends CoordinatorLayout.Behavior<View> {

    public TabBehavior() {
    }

    public TabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        View header = getHeaderView(parent);
        View titleBar = getTitleView(parent);

        Loger.d("zhangsan：TabBehavior");
        int bottom = header.getBottom();
        // Before the header is laid out its bottom is 0, so its measured height is used as the
        // tab's starting offset.
        int headerHeight = bottom == 0 ? header.getMeasuredHeight() : bottom;
        ViewCompat.offsetTopAndBottom(child, headerHeight);

        // The tab's top when fully expanded, directly under the header.
        maxOffset = header.getMeasuredHeight();
        minOffset = titleBar.getMeasuredHeight();
        offsetTop = SizeUtils.Dp2Px(parent.getContext(), 0.0F);
        // The tab's top when pinned under the title bar, reduced by offsetTop converted from dp.
        minOffset = minOffset - offsetTop;

        return true;
    }

    /**
     * 底部悬浮布局滑动最大值
     */
    int maxOffset = 0;
    /**
     * 底部悬浮布局滑动最小值
     */
    int minOffset = 0;

    private int lastDy = 0;

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        int originTop = child.getTop();
        lastDy = dy;
        Loger.d("zhangsan：onNestedPreScroll top:" + originTop + "dy :" + dy);

        // 惯性滚动时已到达最大偏移且继续下拉，则停止目标的惯性滚动
        if (1 == type) {
            // Stopping the target's non-touch nested scroll ends a fling that would otherwise keep
            // pulling down against the lower bound.
            if (originTop == maxOffset && dy < 0) {
                if (target instanceof NestedScrollView) {
                    ((NestedScrollView) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
                if (target instanceof RecyclerView) {
                    ((RecyclerView) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }

        // While the tab is at or below the pinned position, upward scroll (dy > 0) moves the tab
        // first. For example, with top 500, min 100, max 500 and dy 60, the top becomes 440 and 60
        // goes into consumed[1]. With dy 450 the tab stops at 100, consuming 400, and the target
        // scrolls the other 50.
        if (originTop >= minOffset) {
            // Downward dy is not taken here, so the list scrolls back to its own top first. Any
            // leftover arrives in onNestedScroll.
            if (dy > 0) {
                final int min = minOffset;
                final int max = maxOffset;

                consumed[1] = scroll(child, dy, min, max);
            }

        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    // 只处理 RecyclerView / NestedScrollView 的垂直嵌套滚动
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        Loger.d("zhangsan：onStartNestedScroll  return type ：" + type + " top:" + child.getTop() + " maxOffset:" + maxOffset + " lastDy:" + lastDy);
        // Returning true is what lets the later nested scroll callbacks reach this behavior.
        // Horizontal scrolls and other targets are ignored.
        if ((target instanceof RecyclerView) || (target instanceof NestedScrollView)) {
            return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 ? true : false;
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        Loger.d("zhangsan：onStopNestedScroll ");
    }


    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {

        int originTop = child.getTop();
        // The child must be a TeacherDetailTablayout, or this cast throws.
        TeacherDetailTablayout tablayout = (TeacherDetailTablayout) child;
        // The bottom line shows only while the tab is pinned at minOffset and hides when it is
        // lower.
        if (originTop == minOffset) {
            tablayout.showBottomLine(true);
        } else if (originTop > minOffset) {
            tablayout.showBottomLine(false);
        }

        if (originTop >= minOffset) {
            final int min = minOffset;
            final int max = maxOffset;
            // dyUnconsumed is negative when the list is already at its top and the user pulls
            // down. For example, with top 100 and -80, the tab moves to 180. The consumed amount
            // is not reported back here.
            scroll(child, dyUnconsumed, min, max);
        } else {
            super.onNestedScroll(coordinatorLayout, child, target,
                    dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }

    }

    /**
     * Animates the child's top from where it is to the value passed as duration, with max as the
     * Scroller time in milliseconds. Each frame offsets the child by the difference, tells its
     * dependents, and posts itself again until the Scroller finishes.
     */
    private void scrollTo(final CoordinatorLayout parent, final View child, final int duration, final int max) {
        final Scroller scroller = new Scroller(parent.getContext());
        scroller.startScroll(0, child.getTop(), 0, duration - child.getTop(), max);
        ViewCompat.postOnAnimation(child, new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    final int offset = scroller.getCurrY() - child.getTop();
                    child.offsetTopAndBottom(offset);
                    parent.dispatchDependentViewsChanged(child);
                    ViewCompat.postOnAnimation(child, this);
                }
            }
        });
    }

    /**
     * Returns the first TeacherDetailHeaderLayout child, or null if there is none.
     */
    private View getHeaderView(CoordinatorLayout parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TeacherDetailHeaderLayout) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns the first TeacherDetailTitleBar child, or null if there is none.
     */
    private View getTitleView(CoordinatorLayout parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TeacherDetailTitleBar) {
                return view;
            }
        }
        return null;
    }

    /**
     * 从最小偏移中扣除的额外顶部距离
     */
    public int offsetTop = 0;


    /**
     * 在 [minOffset, maxOffset] 范围内按 deltaY 移动 child
     *
     * @param child
     * @param deltaY
     * @param minOffset
     * @param maxOffset
     * @return 消耗的滑动距离
     */
    private int scroll(View child, int deltaY, int minOffset, int maxOffset) {
        final int curTop = child.getTop();
        int newTop = clamp(curTop - deltaY, minOffset, maxOffset);
        // consumed is the change in top, negative when moving up. It is returned negated so that
        // it matches the sign of the dy that was consumed.
        int consumed = newTop - curTop;
        child.offsetTopAndBottom(consumed);

        return -consumed;
    }

    private int clamp(int newOffset, int minOffset, int maxOffset) {
        // The lower bound is checked first, so it wins if minOffset is greater than maxOffset.
        if (newOffset < minOffset) {
            return minOffset;
        } else if (newOffset > maxOffset) {
            return maxOffset;
        }
        return newOffset;
    }
}
