package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global layout listener for a root view: compares the visible window frame with the root view's
 * height and reports keyboard show/hide (with the hidden height) once per change.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private final OnKeyboardChangedListener listener;
    private boolean isShow;
    private int keyboardHeight;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        int screenWidth = rootView.getRootView().getWidth();
        int height = screenHeight - r.bottom;
        // More than a quarter of the screen hidden is taken as the keyboard.
        boolean show = height > screenHeight / 4;
        if (show == isShow && (!show || height == keyboardHeight)) {
            return;
        }
        isShow = show;
        keyboardHeight = show ? height : 0;
        if (listener != null) {
            listener.onChange(isShow, keyboardHeight, screenWidth, screenHeight);
        }
    }
}
