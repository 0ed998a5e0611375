/*
 * Restricts ViewPager paging to one side, to both sides or to neither. IsSwipeAllowed judges each
 * touch event against the allowed direction and records the signed horizontal distance from the
 * finger-down point. Events it blocks are not passed on to ViewPager; instead, the first blocked
 * event in a gesture whose distance exceeds swipeMax reports the direction setting and that
 * distance to UnScrollListener.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可限制滑动方向的ViewPager
 */

public class CustomUnScrollViewPager extends ViewPager {
    private UnScrollListener mUnScrollListener;
    /**
     * Set on ACTION_DOWN and cleared when the listener fires, so the listener is called at most
     * once per gesture.
     */
    private boolean isInitialValue;
    /**
     * A pixel threshold compared with the absolute value of mDiffX; at the default of 0, any
     * nonzero blocked movement triggers the listener.
     */
    private int swipeMax = 0;

    private SwipeDirection direction = SwipeDirection.none;
    private float initialXValue;
    /**
     * Signed distance from the down point: positive means the finger moved right, negative means
     * it moved left.
     */
    private float mDiffX;

    public enum SwipeDirection {
        all, left, right, none
    }

    public interface UnScrollListener {
        /**
         * @param direction 返回移动方向
         * @param diff_x    移动的距离
         */
        void unScrollListener(SwipeDirection direction, Float diff_x);
    }

    public CustomUnScrollViewPager(Context context) {
        super(context);
    }

    public CustomUnScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // While a swipe is blocked, interception returns false, so the touch stays with the child
        // views and the pager does not start dragging.
        if (this.IsSwipeAllowed(ev)) {
            return super.onInterceptTouchEvent(ev);
        }
        //返回滑动距离
        if (mUnScrollListener != null && isInitialValue && Math.abs(mDiffX) > swipeMax) {
            isInitialValue = false;
            mUnScrollListener.unScrollListener(direction, mDiffX);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.IsSwipeAllowed(ev)) {
            return super.onTouchEvent(ev);
        }

        //返回滑动距离
        if (mUnScrollListener != null && isInitialValue && Math.abs(mDiffX) > swipeMax) {
            isInitialValue = false;
            mUnScrollListener.unScrollListener(direction, mDiffX);
        }

        // Returns true while blocked, which takes the gesture without letting ViewPager scroll the
        // page.
        return true;
    }

    /**
     * 判断是否可以滑动
     */
    private boolean IsSwipeAllowed(MotionEvent event) {

        if (this.direction == SwipeDirection.all)
            return true;

        // ACTION_DOWN is always allowed and resets the tracking state, so ViewPager still sees the
        // start of every gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.initialXValue = event.getX();
            mDiffX = 0;
            isInitialValue = true;
            return true;

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                mDiffX = event.getX() - this.initialXValue;
                if (this.direction == SwipeDirection.none)
                    return false; //不允许滚动

                if (this.direction == SwipeDirection.right) {
                    // With direction right, starting at x=200 and moving to x=150 gives a diff of
                    // -50, so the move is blocked; a diff of 0 or more is allowed.
                    return !(mDiffX < 0.0f); //允许向右滚动
                } else {
                    // Reached only for left, since all and none have already returned; a positive
                    // diff is blocked.
                    return !(mDiffX > 0.0f); //允许向左滚动
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        // Other actions, such as ACTION_UP and ACTION_CANCEL, are always passed through.
        return true;
    }

    /**
     * 初始化滑动
     */
    public void setScroll(boolean value) {
        // Overwrites any direction set earlier through allowedSwipeDirection, choosing only
        // between all and none.
        if (value) {
            this.direction = SwipeDirection.all;
        } else {
            this.direction = SwipeDirection.none;
        }
    }

    /**
     * 允许的滑动方向
     */
    public void allowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
        // Clears the stored distance, so a value left over from an earlier gesture is not reported
        // under the new direction.
        mDiffX = 0;
    }

    /**
     * 设置即将滑动的监听
     */
    public void setUnScrollListener(UnScrollListener mUnScrollListener) {
        this.mUnScrollListener = mUnScrollListener;
    }

    /**
     * 获取触发监听的滑动距离阈值
     */
    public int getSwipeMax() {
        return swipeMax;
    }

    public void setSwipeMax(int swipeMax) {
        this.swipeMax = swipeMax;
    }

}
