package com.evrirex.lib.frameutils.view;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * View 位置与页面可见状态
 */
public class XesViewUtils {
    /** 页面已销毁或未知 */
    public static final int PAGE_STATUS_NONE = 0;
    /** 页面已创建，尚未开始 */
    public static final int PAGE_STATUS_CREATED = 1;
    /** 页面在前台可见 */
    public static final int PAGE_STATUS_RESUMED = 2;
    /** 页面不在前台 */
    public static final int PAGE_STATUS_HIDDEN = 3;

    /**
     * 页面状态：0 销毁、1 初建、2 前台可见、3 不在前台
     */
    public static int getPageStatus(LifecycleOwner owner) {
        if (owner == null) {
            return PAGE_STATUS_NONE;
        }
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        switch (state) {
            case RESUMED:
                return PAGE_STATUS_RESUMED;
            case STARTED:
            case CREATED:
                return PAGE_STATUS_HIDDEN;
            case INITIALIZED:
                return PAGE_STATUS_CREATED;
            default:
                return PAGE_STATUS_NONE;
        }
    }

    /**
     * 相对坐标 (x, y)（相对于 view 的父布局，如触摸事件的坐标）是否落在 view 内
     */
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        return x >= view.getLeft() && x <= view.getRight() && y >= view.getTop() && y <= view.getBottom();
    }

    /**
     * child 在 parent 中的区域：{left, top, right, bottom}；child 不在 parent 之下时按屏幕坐标差计算
     */
    public static int[] getLoc(View child, View parent) {
        int left = 0;
        int top = 0;
        View v = child;
        while (v != null && v != parent) {
            left += v.getLeft();
            top += v.getTop();
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
            if (v != null) {
                left -= v.getScrollX();
                top -= v.getScrollY();
            }
        }
        if (v == null && parent != null) {
            int[] childLoc = new int[2];
            int[] parentLoc = new int[2];
            child.getLocationOnScreen(childLoc);
            parent.getLocationOnScreen(parentLoc);
            left = childLoc[0] - parentLoc[0];
            top = childLoc[1] - parentLoc[1];
        }
        return new int[]{left, top, left + child.getWidth(), top + child.getHeight()};
    }
}
