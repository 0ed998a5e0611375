/*
 * Hooks into an X5 web view through its callback client and client extension so it can detect
 * fling overflow. mCallbackClient forwards each callback unchanged to the web view's super_
 * methods. webViewClientExtension observes intercept and touch events to track vertical velocity,
 * starts its own Scroller on release, and steps it in computeScroll before delegating. Whenever a
 * Scroller step would move the page in a direction it can no longer scroll, that step is reported
 * to OnFlingListener. enable must run before any events, because it creates the Scroller that the
 * extension uses without a null check.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget.nested;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public class X5TouchHandler {
    private static final String TAG = "X5TouchHandler";

    private NestedX5WebView mWebView;
    /**
     * Forwards each callback to the matching super_ method on the web view so default handling
     * still runs. invalidate does nothing.
     */
    private WebViewCallbackClient mCallbackClient = new WebViewCallbackClient() {
        @Override
        public void invalidate() {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return mWebView.super_onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return mWebView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public void computeScroll(View view) {
            mWebView.super_computeScroll();
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            mWebView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            mWebView.super_onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return mWebView.super_dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            return mWebView.super_onInterceptTouchEvent(ev);
        }
    };

    public X5TouchHandler(NestedX5WebView webView, OnFlingListener listener) {
        mWebView = webView;
        mOnFlingListener = listener;
    }

    private Scroller scroller;
    private int lastFlingY;
    private VelocityTracker velocityTracker;
    private int mMaximumVelocity;

    /**
     * vx is ignored. The fling starts from the current scrollY with an unbounded Y range, so the
     * Scroller keeps running past the page's real limits, and those steps are what computeScroll
     * reports as overflow.
     */
    public void flingScroll(int vx, int vy) {
        lastFlingY = mWebView.getScrollY();
        scroller.fling(0, lastFlingY, 0, vy, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        scroller.computeScrollOffset();
        mWebView.invalidate();
    }

    IX5WebViewClientExtension webViewClientExtension = new ProxyWebViewClientExtension() {

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The tracker is null when no MOVE has been recorded since the last recycle,
                    // for example on a plain tap, so no fling starts.
                    if (velocityTracker != null) {
                        // Velocity is in pixels per second, capped at mMaximumVelocity. It is
                        // negated so that moving the finger up, for example -2000 px/s, becomes
                        // +2000, which increases scrollY.
                        velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                        int initialVelocity = (int) -velocityTracker.getYVelocity();
                        // Recycled before the fling so the next gesture gets a fresh tracker from
                        // initVelocityTrackerIfNotExists.
                        recycleVelocityTracker();
                        flingScroll(0, initialVelocity);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    initVelocityTrackerIfNotExists();
                    velocityTracker.addMovement(event);
                    break;
            }
            return mCallbackClient.onTouchEvent(event, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Stop any running fling.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    initOrResetVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE:
                    initVelocityTrackerIfNotExists();
                    velocityTracker.addMovement(ev);
                default:
                    break;
            }
            return mCallbackClient.onInterceptTouchEvent(ev, view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return mCallbackClient.dispatchTouchEvent(ev, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            mCallbackClient.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            Log.d(TAG, "overScrollBy: scrollY" + scrollY + "scrollRangeY:" + scrollRangeY);
            return mCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            mCallbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
            Log.d(TAG, "onOverScrolled: scrollY:" + scrollY);
        }

        @Override
        public void computeScroll(View view) {
            mCallbackClient.computeScroll(view);
            // Runs on each frame while the Scroller is active. For example, lastFlingY 1000 and
            // curY 1030 give dy 30. If the page cannot scroll in that direction, the listener
            // receives (0, 30).
            if (scroller.computeScrollOffset()) {
                int curY = scroller.getCurrY();
                int dy = curY - lastFlingY;
                if (dy != 0 && !mWebView.canScrollVertically(dy)) {
                    if (mOnFlingListener != null) {
                        mOnFlingListener.onOverScroll(0, dy);
                    }
                }
                // lastFlingY advances whether or not the step was reported, so each step is
                // reported at most once.
                lastFlingY = curY;
                // Requests another frame so computeScroll keeps stepping until the Scroller
                // finishes.
                mWebView.invalidate();
            }
        }
    };
    private OnFlingListener mOnFlingListener;

    public void enable() {
        if (mWebView == null) {
            return;
        }
        mWebView.setWebViewCallbackClient(mCallbackClient);

        // If the extension is null, only the callback client is installed, and velocity tracking
        // and fling overflow never run.
        IX5WebViewExtension webViewExtension = mWebView.getX5WebViewExtension();
        if (webViewExtension != null) {
            webViewExtension.setWebViewClientExtension(webViewClientExtension);
        }

        Context context = mWebView.getContext();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Flings are capped at a quarter of the system maximum, so a system maximum of 8000 gives
        // 2000 px/s.
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity() / 4;
    }

    /**
     * Sets up the tracker for a new feed list scroll.
     */
    private void initOrResetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * Sets up the tracker for a new feed list scroll.
     */
    private void initVelocityTrackerIfNotExists() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Called when you are no longer interested in the movements described by the motion event
     * stream.  Either the gesture as been cancelled because the events became invalid or it
     * has completed.  You should not make future calls to
     * {@link VelocityTracker#addMovement} until the next ACTION_DOWN event.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * dy follows scrollY: positive is toward the page bottom and negative toward the top.
     * NestedX5WebView acts only on negative values.
     */
    public interface OnFlingListener {
        void onOverScroll(int dx, int dy);
    }
}
