/*
 * Provides a vertical pull-to-refresh container whose refreshable view is a NestedScrollView
 * subclass that also reports the finger's scroll direction. The base class calls
 * isReadyForPullStart and isReadyForPullEnd to decide whether a pull may begin at the top or the
 * bottom. The inner view passes each over-scroll to OverscrollHelper along with its own
 * padding-aware scroll range. Its dispatchTouchEvent keeps the finger's last raw Y in the outer
 * field mOldY, reports each move larger than SCROLLLIMIT pixels to the ScrollDirectionListener,
 * and clears the tracking on up or cancel. The outer onScrollChanged forwards the container's
 * scroll offsets to the registered refresh-scroll listener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evrirex.lib.log.Loger;
import com.evrirex.ui.pulltorefresh.OverscrollHelper;
import com.evrirex.ui.pulltorefresh.PullToRefreshBase;
import com.evrirex.ui.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * Pull-to-refresh wrapper around a NestedScrollView that also reports
 * the finger's vertical scroll direction.
 */
public class PullToRefreshNestedScrollView2 extends
        PullToRefreshBase<PullToRefreshNestedScrollView2.InternalNestedScrollView> {

    /**
     * Typed with the listener interface declared on PullToRefreshNestedScrollView; onScrollChanged
     * below passes the container's offsets to it.
     */
    private PullToRefreshNestedScrollView.OnPullRefreshScrollListener onPullRefreshScrollListener;

    public interface OnPullRefreshScrollListener {
        void onPullRefreshScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * While this is null, moves fire no direction callbacks, but mOldY is still updated on every
     * move.
     */
    private ScrollDirectionListener mScrollDirectionListener = null;

    /**
     * onScrollDown fires when the raw Y grows, meaning the finger moves toward the bottom of the
     * screen, and onScrollUp fires when it shrinks; the distance is truncated to whole pixels.
     */
    public interface ScrollDirectionListener {
        void onScrollUp(int distance);
        void onScrollDown(int distance);
    }

    public PullToRefreshNestedScrollView2(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullRefreshScrollListener(
            PullToRefreshNestedScrollView.OnPullRefreshScrollListener onPullRefreshScrollListener) {
        this.onPullRefreshScrollListener = onPullRefreshScrollListener;
    }

    public PullToRefreshNestedScrollView2(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshNestedScrollView2(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected InternalNestedScrollView createRefreshableView(Context context, AttributeSet attrs) {

        return new InternalNestedScrollView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        Loger.e("====pullRefresh","isReadyForPullStart"+getCurrentMode().toString());
        // A pull from the start may begin only when the inner view sits exactly at its top.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View scrollViewChild = getRefreshableView().getChildAt(0);
        if (null != scrollViewChild) {
            // Example: with a 1500 px child and a 600 px tall container, the pull from the end
            // becomes ready once scrollY is at least 900.
            return getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        // With no child there is nothing to scroll, so a pull from the end is never reported as
        // ready.
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != onPullRefreshScrollListener) {
            onPullRefreshScrollListener.onPullRefreshScrollChanged(l, t, oldl, oldt);
        }

    }

    public final class InternalNestedScrollView extends NestedScrollView {

        public InternalNestedScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

            // Super runs first so the normal scroll still happens and its result is returned
            // unchanged; OverscrollHelper then receives the same deltas and the range below to
            // drive the pull header or footer.
            final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Does all of the hard work...
            OverscrollHelper.overScrollBy(PullToRefreshNestedScrollView2.this, deltaX, scrollX, deltaY, scrollY,
                    getScrollRange(), isTouchEvent);
            return returnValue;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
        }

        private int getScrollRange() {
            int scrollRange = 0;
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                // Example: a 2000 px child in an 800 px view with 20 px top and bottom padding
                // gives 760 visible and a range of 1240; a child shorter than the visible area is
                // clamped to 0.
                scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
            }
            return scrollRange;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            Loger.e("====dispatchTouch33Event", "R" + ev.getRawY());
            Loger.e("====dispatchTouch33Event", "Y" + ev.getY());
            switch (ev.getAction()) {

                case MotionEvent.ACTION_CANCEL:
                    // A zero mOldY means there is no earlier sample, so the first move of the next
                    // gesture only records its position.
                    mOldY = 0;
                    break;
                case MotionEvent.ACTION_UP:
                    mOldY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 获取当前手指y轴的位置
                    float current = ev.getRawY();

                    // Example: mOldY 500 and current 504 differ by 4, which exceeds 2, so
                    // onScrollDown(4) fires; at current 501 the difference of 1 fires nothing, but
                    // mOldY still moves to 501.
                    if (mOldY != 0 && current > mOldY && Math.abs(current - mOldY) > SCROLLLIMIT) {
                        if (mScrollDirectionListener != null) {
                            // 手指向下滑动
                            Loger.e("====dispatchTouch4Event", "向下");
                            Loger.e("====dispatchTouch4Event", "current：" + current);
                            Loger.e("====dispatchTouch4Event", "mOldY：" + mOldY);
                            mScrollDirectionListener.onScrollDown((int)Math.abs(current - mOldY));
                        }

                    } else if (mOldY != 0 && current < mOldY && Math.abs(current - mOldY) > SCROLLLIMIT) {
                        if (mScrollDirectionListener != null) {
                            // 手指向上滑动
                            Loger.e("====dispatchTouch4Event", "向上");
                            Loger.e("====dispatchTouch4Event", "current：" + current);
                            Loger.e("====dispatchTouch4Event", "mOldY：" + mOldY);
                            mScrollDirectionListener.onScrollUp((int)Math.abs(current - mOldY));
                        }

                    }
                    // Each move updates this whether or not a callback fired, so every comparison
                    // is against the previous move event.
                    mOldY = current;
                    break;
            }
            // Tracking only observes: every event still goes to NestedScrollView, so scrolling
            // behaves as usual.
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Minimum raw-pixel change between two move events before a direction is reported; the test is
     * strictly greater than.
     */
    private static final int SCROLLLIMIT = 2;

    /**
     * The non-static inner view reads and writes this field on the outer instance; 0 stands for no
     * sample yet.
     */
    private float mOldY;

    public void setScrollDirectionListener(ScrollDirectionListener scrollDirectionListener) {
        mScrollDirectionListener = scrollDirectionListener;
    }
}
