/*
 * A WebView subclass whose only change is an empty onDetachedFromWindow that skips the superclass
 * call. Removing it from a window, as CocosInteractionView does when it rebinds to a container,
 * therefore does not run the base class's detach handling.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class CocosInteractionWebView extends WebView {
    public CocosInteractionWebView(Context context) {
        super(context);
    }

    public CocosInteractionWebView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CocosInteractionWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 不调用super, 从窗口移除时不做处理
    }
}
