package com.evrirex.parentsmeeting.modules.livebusiness.floatwindow.callback;

/** Told when the floating window is added to and removed from the screen. */
public interface FloatingCallBack {
    void onShow();

    void onDismiss();
}
