package com.evrirex.lib.share.listener;

import android.view.View;

/**
 * 分享面板显示与关闭
 */
public interface XesShareShow {
    void onViewAttachedToWindow(View v);

    void onViewDetachedFromWindow(View v);
}
