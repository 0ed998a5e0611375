package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebViewClientExtension;

/**
 * The X5 core's touch hooks for the operation page: a touch reaches the page only inside the
 * regions the page declared (X5TouchEventConsumer), else it goes on to the views behind; the
 * scroll hooks keep X5's own behaviour through the callback client.
 */
public class X5WebViewClientExtension extends WebViewClientExtension {
    private final X5WebViewCallbackClient mCallbackClient;
    private final X5TouchEventConsumer mTouchEventConsumer;

    public X5WebViewClientExtension(X5WebViewCallbackClient callbackClient, X5TouchEventConsumer touchEventConsumer) {
        mCallbackClient = callbackClient;
        mTouchEventConsumer = touchEventConsumer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return mTouchEventConsumer.consumeEvent(event) && mCallbackClient.onTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return mTouchEventConsumer.consumeEvent(event) && mCallbackClient.onInterceptTouchEvent(event, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return mCallbackClient.dispatchTouchEvent(event, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return mCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        mCallbackClient.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        mCallbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        mCallbackClient.computeScroll(view);
    }
}
