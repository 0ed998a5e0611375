package com.evrirex.parentsmeeting.modules.happyexplore.widget;

import android.app.Activity;

/**
 * 软键盘弹出/收起监听：看页面 DecorView 的可见高度变化，由 contentcommon 的 SoftKeyBoardListener 判断。
 */
public class SoftKeyBoardListener {

    private SoftKeyBoardListener() {
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        com.evrirex.contentcommon.Utils.SoftKeyBoardListener.setListener(activity.getWindow().getDecorView(), onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener
            extends com.evrirex.contentcommon.Utils.SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    }
}
