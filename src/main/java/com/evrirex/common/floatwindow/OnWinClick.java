package com.evrirex.common.floatwindow;

/**
 * 悬浮窗事件
 */
public interface OnWinClick {
    void onShow();

    void onClick();

    void onClose();
}
