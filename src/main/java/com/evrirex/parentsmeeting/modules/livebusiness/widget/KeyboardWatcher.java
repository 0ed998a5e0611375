/*
 * Watches global layout of a view and reports the gap between the root view height and the visible
 * window frame, taken as keyboard height, to a listener. Each change is posted to the view's queue
 * and any pending post is dropped, so a burst of layouts gives one callback with the latest value.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Gaps below 100 px count as hidden, so small gaps are not read as a keyboard.
     */
    static final int MIN_KEYBOARD_HEIGHT = 100;
    private View contentView;
    private int savedValue;
    private KeyboardListener listener;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            noticeChanged();
        }
    };

    private Rect bounds = new Rect();

    public KeyboardWatcher(View contentView) {
        this.contentView = contentView;
        // Watching starts at construction; if no listener is set when the posted runnable runs,
        // that change is not reported.
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);//监听布局，当键盘显示或隐藏时，此方法会执行
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        contentView.getWindowVisibleDisplayFrame(bounds);
        // E.g. a root 2000 tall with a visible frame 1200 tall gives 800, reported as shown.
        int value = contentView.getRootView().getMeasuredHeight() - (bounds.bottom - bounds.top);//计算键盘高度
        // savedValue starts at 0, so the first nonzero gap triggers a callback.
        if (value != savedValue) {
            savedValue = value;
            contentView.removeCallbacks(runnable);
            contentView.post(runnable);
        }
    }

    private void noticeChanged() {
        boolean isKeyboardShown = savedValue >= MIN_KEYBOARD_HEIGHT;
        if (null != listener) {
            listener.onStateChanged(isKeyboardShown, savedValue);
        }
    }

    public interface KeyboardListener {
        void onStateChanged(boolean state, int value);
    }
}
