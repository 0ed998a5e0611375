package com.evrirex.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View 工具
 */
public class ViewUtils {

    /**
     * 设置可见性，与当前相同时不重复设置；view 为空时忽略
     */
    public static void visibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 从父布局中移除
     */
    public static void removeSelf(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 让 view 所在窗口的根布局重新布局、重绘
     */
    public static void refreshDecorView(View view) {
        if (view == null) {
            return;
        }
        View root = view.getRootView();
        if (root != null) {
            root.requestLayout();
            root.invalidate();
        }
    }
}
