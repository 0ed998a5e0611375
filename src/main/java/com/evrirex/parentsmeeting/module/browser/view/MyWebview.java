/*
 * WebView from the com.tencent.smtt.sdk library that passes each new vertical scroll offset to one
 * optional listener. The five constructors only forward to the matching superclass constructor.
 * onScrollChanged calls the superclass first and then notifies whatever listener is set at that
 * moment.
 */
package com.evrirex.parentsmeeting.module.browser.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class MyWebview extends WebView {
    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, javaScriptInterfaces, privateBrowsing);
    }

    /**
     * Public and also reachable through the setter; while it is null, scroll changes are not
     * reported.
     */
    public OnScrollListener mOnScrollListener;

    /**
     * 获取当前onScrollListener
     */
    public OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    /**
     * 设置onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * Receives the view's new top scroll offset after each change, in pixels, as passed to
     * onScrollChanged.
     */
    public interface OnScrollListener {
        void scrollHeight(int y);
    }

    /**
     * Only t, the new top offset, is forwarded; l, oldl and oldt are dropped. For example, a
     * scroll from 0 to 120 calls scrollHeight(120).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.scrollHeight(t);
        }
    }
}
