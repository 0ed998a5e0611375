/*
 * Outer RecyclerView that coordinates scrolling with ScrollActionView children, which add and
 * remove themselves when attached and detached. From these it picks one active child: the only
 * one, or else the first with a visible rect. While the parent can still scroll toward its bottom,
 * it scrolls itself. Once it is at its bottom, touch deltas go first to the active child, leftover
 * fling distance continues in the child, and interception is declined so the child keeps the move
 * events. canScrollVertically also reports the child's ability to move toward its top when the
 * parent cannot scroll either way.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.nested;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NestedRecyclerViewParent extends RecyclerView implements ScrollActionView {
    public NestedRecyclerViewParent(Context context) {
        super(context);
    }

    public NestedRecyclerViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerViewParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null when the list is missing or empty. A single child is returned whether or not it
     * is visible. With several children, the first one in registration order that has any visible
     * area wins, and the result is null if none is visible.
     */
    private ScrollActionView getActiveScrollView() {
        if (childrenScrollActionView != null) {
            if (childrenScrollActionView.size() == 0) {
                return null;
            } else if (childrenScrollActionView.size() == 1) {
                return childrenScrollActionView.get(0);
            } else {
                for (ScrollActionView actionView : childrenScrollActionView) {
                    if (actionView instanceof View) {
                        View view = (View) actionView;
                        if (view.getLocalVisibleRect(new Rect())) {
                            return actionView;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A new touch stops both the active child's fling and the parent's own fling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ScrollActionView activeScrollView = getActiveScrollView();
            if (activeScrollView != null) {
                activeScrollView.custom_stopScroll();
            }
            stopScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set only on DOWN, so every MOVE is compared with the down point, not with the previous move.
     */
    private float mLastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        ScrollActionView activeScrollView = getActiveScrollView();
        if (activeScrollView == null) {
            return super.onInterceptTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = e.getY();
                // For example, down at 500 and move to 480 gives -20, meaning the finger moved up.
                // If the parent can still scroll toward its bottom, or the child can't, the
                // parent's normal interception applies. Otherwise, returning false leaves the
                // gesture with the child.
                if (currentY - mLastY < 0) {//手指向上滑动
                    if (canScrollUp() || !activeScrollView.canScrollUp()) {//父容器还能向上滑动或子view不能向上滑动，按父容器处理
                        break;
                    } else {
                        return false;
                    }
                } else if (currentY - mLastY > 0) {//手指向下滑动
                    // When the finger moves down, the parent intercepts while it is not yet at its
                    // bottom or when the child is already at its top. Otherwise the child keeps
                    // scrolling back up.
                    if (canScrollUp() || !activeScrollView.canScrollDown()) {//如果子view不能向下滑动，事件交给父容器处理
                        break;
                    } else {
                        return false;
                    }
                }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        // This only applies to touch scrolls once the parent is at its bottom. If the child can
        // move in dy's direction (dy > 0 means toward the bottom), it takes all of dy, and setting
        // consumed[1] to dy keeps the parent from also moving.
        if (type == ViewCompat.TYPE_TOUCH && !canScrollUp()) {
            ScrollActionView activeScrollView = getActiveScrollView();
            //子view先消费
            if (activeScrollView != null && dy != 0) {
                if (dy > 0 ? activeScrollView.canScrollUp() : activeScrollView.canScrollDown()) {
                    activeScrollView.custom_scrollBy(0, dy);
                    consumed[1] = dy;
                    return true;
                }
            }
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        // During a fling, once the parent cannot scroll further toward its bottom, a positive
        // leftover dy continues inside the active child.
        if (type == ViewCompat.TYPE_NON_TOUCH && !canScrollUp()) {
            //惯性滑动时父容器已滚不动，剩余距离交给子view
            ScrollActionView activeScrollView = getActiveScrollView();
            if (activeScrollView != null) {
                if (dyUnconsumed > 0 && activeScrollView.canScrollUp()) {
                    activeScrollView.custom_scrollBy(0, dyUnconsumed);
                    return true;
                }
            }
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        // Fling scrolls always report a nested parent, matching NestedRecyclerView.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return true;
        }
        return super.hasNestedScrollingParent(type);
    }

    @Override
    public boolean canScrollDown() {
        // Calls super directly so it measures only the parent itself and never re-enters the
        // override of canScrollVertically below.
        return super.canScrollVertically(-1);
    }

    @Override
    public boolean canScrollUp() {
        return super.canScrollVertically(1);
    }

    @Override
    public void custom_scrollBy(int dx, int dy) {
        scrollBy(dx, dy);
    }

    @Override
    public void custom_stopScroll() {
        stopScroll();
    }

    @Override
    public void scrollToTop() {
        // Stops the fling, resets every registered child to its top, then smooth-scrolls the
        // parent to position 0.
        stopScroll();
        if (childrenScrollActionView != null && childrenScrollActionView.size() > 0) {
            for (ScrollActionView actionView : childrenScrollActionView) {
                actionView.scrollToTop();
            }
        }
        smoothScrollToPosition(0);
    }

    /**
     * Resets only the children with no visible area, leaving the one on screen where it is.
     */
    public void childrenScrollTop() {
        if (childrenScrollActionView != null && childrenScrollActionView.size() > 0) {
            for (ScrollActionView actionView : childrenScrollActionView) {
                // The cast expects every registered child to be a View. Both classes shown that
                // register are views.
                View view = (View) actionView;
                if (!view.getLocalVisibleRect(new Rect())) {
                    actionView.scrollToTop();
                }
            }
        }
    }

    /**
     * Created lazily on the first registration, so it stays null until a child attaches. Adding a
     * child does not check for duplicates.
     */
    private List<ScrollActionView> childrenScrollActionView;

    void addChildrenScrollView(ScrollActionView children) {
        if (childrenScrollActionView == null) {
            childrenScrollActionView = new ArrayList<>();
        }
        childrenScrollActionView.add(children);
    }

    void removeChildrenScrollView(ScrollActionView children) {
        if (childrenScrollActionView == null) {
            return;
        }
        childrenScrollActionView.remove(children);
    }

    /**
     * Positive directions keep the standard result. For zero or negative directions, if the parent
     * cannot scroll either way (its content fits), the active child's ability to move toward its
     * top is OR-ed in, so the parent still reports that it can scroll.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        boolean scrollVertically = super.canScrollVertically(direction);
        if (direction > 0) {
            return scrollVertically;
        } else {
            boolean scrollUp = canScrollDown() || canScrollUp();
            if (!scrollUp) {
                ScrollActionView activeScrollView = getActiveScrollView();
                if (activeScrollView != null) {
                    scrollVertically |= activeScrollView.canScrollDown();
                }
            }
        }
        return scrollVertically;
    }
}
