package com.evrirex.parentsmeeting.module.browser.Utils;

import android.view.View;

/**
 * 软键盘弹出/收起监听，由 contentcommon 的 SoftKeyBoardListener 按根视图可见高度的变化判断。
 */
public class SoftKeyBoardListener {

    private SoftKeyBoardListener() {
    }

    public static void setListener(View rootView, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        com.evrirex.contentcommon.Utils.SoftKeyBoardListener.setListener(rootView, onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener
            extends com.evrirex.contentcommon.Utils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    }
}
