/*
 * Routes touches on the SDK web view so that only touches inside page-reported rectangles reach
 * the page. onTouchEvent and onInterceptTouchEvent ask X5TouchEventConsumer for a hit and return
 * false on a miss, so the event goes on to the views beneath. The other callbacks forward to the
 * web view's super_ methods to keep default scrolling and dispatch.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.lecoperationh5.web;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public class X5WebViewCallbackClient implements WebViewCallbackClient {

    private WebView mWebView;

    private X5TouchEventConsumer mTouchEventConsumer;

    public X5WebViewCallbackClient(WebView webView, X5TouchEventConsumer touchEventConsumer){
        mWebView = webView;
        mTouchEventConsumer = touchEventConsumer;
    }


    /**
     * 重写触摸事件方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        if(view instanceof android.webkit.WebView) {
            boolean consumed = false;

            // On a hit the event is handed to the underlying view's own onTouchEvent, and its
            // result becomes the return value.
            consumed = mTouchEventConsumer.consumeEvent(event);
            if(consumed){
                // 解除set回调，不然onTouchEvent会发回调触发本方法死循环
                mWebView.setWebViewCallbackClient(null);

                consumed = view.onTouchEvent(event);

                // 重新set回调
                mWebView.setWebViewCallbackClient(this);
                return consumed;
            }else{
                return false;
            }
        }else {
            // For any other view type, default touch handling applies.
            return mWebView.super_onTouchEvent(event);
        }
    }

    @Override
    public boolean overScrollBy(int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7, boolean b, View view) {
        return mWebView.super_overScrollBy(i,i1,i2,i3,i4,i5,i6, i7, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return mWebView.super_dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll(View view) {
        mWebView.super_computeScroll();
    }

    @Override
    public void onOverScrolled(int i, int i1, boolean b, boolean b1, View view) {
        mWebView.super_onOverScrolled(i, i1, b, b1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        if(view instanceof android.webkit.WebView) {
            boolean consumed = false;

            // Same hit test as onTouchEvent. On a hit the client is briefly unset so that the
            // view's own onInterceptTouchEvent does not call back into this method. It is set
            // again before returning.
            consumed = mTouchEventConsumer.consumeEvent(event);
            if(consumed) {
                mWebView.setWebViewCallbackClient(null);
                consumed = ((android.webkit.WebView) view).onInterceptTouchEvent(event);
                mWebView.setWebViewCallbackClient(this);
                return consumed;
            }else{
                return false;
            }

        }else{
            return mWebView.super_onInterceptTouchEvent(event);
        }
    }

    @Override
    public void onScrollChanged(int i, int i1, int i2, int i3, View view) {
        mWebView.super_onScrollChanged(i, i1, i2, i3);
    }

    @Override
    public void invalidate() {

    }
}
