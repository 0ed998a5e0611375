package com.evrirex.ui.widget.ux.anim;

import android.widget.PopupWindow;

/**
 * 弹窗的进出场动画。窗口在显示后调用 enterAnim，关闭时调用 exitAnim，
 * 退场动画结束后须调用 callback.onAnimFinished 让窗口真正关闭
 */
public abstract class BasePopupAnim {

    protected PopupWindow popupWindow;
    protected Callback callback;

    public void bind(PopupWindow popupWindow, Callback callback) {
        this.popupWindow = popupWindow;
        this.callback = callback;
    }

    public abstract void enterAnim();

    public abstract void exitAnim();

    /**
     * 动画向窗口读取设置、通知结束
     */
    public interface Callback {

        /** 窗口背后是否变暗 */
        boolean isDimEnable();

        /** 动画起始位置，位标志：1 左，2 右，4 上，8 下 */
        int getAnimStart();

        /** 退场动画结束 */
        void onAnimFinished();
    }
}
