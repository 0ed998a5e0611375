package com.evrirex.ui.toast;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 修正 Android 7.0 起 showAsDropDown 在高度为 MATCH_PARENT 时盖住锚点的问题：
 * 把弹窗高度限制为锚点下方到屏幕底部
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixedPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitHeight(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitHeight(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitHeight(View anchor) {
        if (getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - rect.bottom);
        }
    }
}
