package com.evrirex.ui.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的窗口操作
 */
public class PopupUtils {

    /** 背后变暗的程度 */
    private static final float DIM_AMOUNT = 0.5f;

    /**
     * 弹窗加到 WindowManager 上的那个根 View（其布局参数是 WindowManager.LayoutParams）
     */
    public static View getPopupWindowContainer(PopupWindow popupWindow) {
        View view = popupWindow.getContentView();
        while (view != null && !(view.getLayoutParams() instanceof WindowManager.LayoutParams)
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * 让弹窗背后的内容变暗；弹窗须已显示
     */
    public static void dimBehind(PopupWindow popupWindow) {
        View container = getPopupWindowContainer(popupWindow);
        if (container == null || !(container.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = DIM_AMOUNT;
        wm.updateViewLayout(container, p);
    }
}
