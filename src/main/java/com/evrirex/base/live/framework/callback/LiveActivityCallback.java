package com.evrirex.base.live.framework.callback;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @description 上课Activity生命周期、手势事件回调
 */
public interface LiveActivityCallback {

    /**
     * 分发给View前的事件
     * @param ev
     */
    boolean onActivityDispatchTouchEvent(MotionEvent ev);
    /**
     * 分发给View前的事件
     * @param event
     */
    boolean onActivityDispatchKeyEvent(KeyEvent event);

    /**
     * AppBarLayout 偏移状态
     * @param appBarLayout
     * @param offset
     */
    default void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    }

    /**
     * Values come from IBackEventPriority, whose comments rank larger numbers higher, e.g.
     * training back at 11 above the common 10.
     */
    int getPriority();
}
