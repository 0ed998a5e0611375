/*
 * Inner RecyclerView that takes part in a two-level scroll with the nearest
 * NestedRecyclerViewParent ancestor. It registers with that ancestor on attach and unregisters on
 * detach, so the parent can route its scrolls here. During a touch gesture, pulling down while
 * already at the top hands the rest of the gesture back to the parent. During a fling, any
 * distance toward the top that this list cannot take is passed to the parent through
 * custom_scrollBy.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView implements ScrollActionView {

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    //touchevent事件是否向上传递
    private boolean mReleaseTouchEvent = false;
    /**
     * Integer.MIN_VALUE cast to float acts as a "no previous Y" marker. It is set on UP and CANCEL
     * and compared by raw bits in onTouchEvent.
     */
    private float mLastY = (float) Integer.MIN_VALUE;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture stops any running fling and clears the release flag, so this list owns
        // the touch again until it reaches the top.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopScroll();
            mReleaseTouchEvent = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // If a MOVE arrives with no recorded Y, for example after the DOWN went elsewhere,
                // the current Y is used as the start, so dy is 0 rather than a huge jump.
                if (Float.floatToRawIntBits(mLastY) == Float.floatToRawIntBits((float) Integer.MIN_VALUE)) {
                    mLastY = y;
                }
                // A positive dy means the finger moved down. For example, y going from 300 to 320
                // gives dy 20, which triggers a release if the list is already at its top. The int
                // cast drops moves under one pixel.
                int dy = (int) (y - mLastY);
                if (dy > 0 && !canScrollDown()) {
                    //已在顶部继续下拉，事件交还父容器
                    mReleaseTouchEvent = true;
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                mLastY = (float) Integer.MIN_VALUE;
                break;
            case MotionEvent.ACTION_UP:
                mLastY = (float) Integer.MIN_VALUE;
                break;
        }
        // Once set, the release holds for the rest of the gesture. Returning false and allowing
        // interception lets the parent take the following events.
        if (mReleaseTouchEvent) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return super.onTouchEvent(ev);
    }


    /**
     * Direction -1 means the content can still move toward its first item. canScrollUp uses 1,
     * toward the end.
     */
    @Override
    public boolean canScrollDown() {
        return canScrollVertically(-1);
    }

    @Override
    public boolean canScrollUp() {
        return canScrollVertically(1);
    }

    @Override
    public void custom_scrollBy(int x, int y) {
        // The horizontal amount is ignored, because only vertical scrolls are routed between the
        // lists.
        scrollBy(0, y);
    }

    @Override
    public void custom_stopScroll() {
        stopScroll();
    }

    @Override
    public void scrollToTop() {
        // Jumps to position 0 only when the list is not already at its top.
        if (canScrollDown()) {
            scrollToPosition(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NestedRecyclerViewParent parent = findNestedRecyclerViewParent();
        if (parent != null) {
            parent.addChildrenScrollView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NestedRecyclerViewParent parent = findNestedRecyclerViewParent();
        if (parent != null) {
            parent.removeChildrenScrollView(this);
        }
    }

    /**
     * Walks every ancestor, not just the direct parent, and returns the nearest
     * NestedRecyclerViewParent, or null if there is none.
     */
    private NestedRecyclerViewParent findNestedRecyclerViewParent() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof NestedRecyclerViewParent) {
                return (NestedRecyclerViewParent) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        // For a fling at the top, a leftover dy such as -40 is given to the parent when the parent
        // can still scroll toward its own top. Returning true skips the normal dispatch.
        if (type == ViewCompat.TYPE_NON_TOUCH && !canScrollDown()) {
            ScrollActionView parent = findNestedRecyclerViewParent();
            if (parent != null) {
                if (dyUnconsumed < 0 && parent.canScrollDown()) {
                    parent.custom_scrollBy(0, dyUnconsumed);
                    return true;
                }
            }
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        // Non-touch (fling) scrolls always report a nested parent. Touch scrolls keep the standard
        // answer.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return true;
        }
        return super.hasNestedScrollingParent(type);
    }
}
