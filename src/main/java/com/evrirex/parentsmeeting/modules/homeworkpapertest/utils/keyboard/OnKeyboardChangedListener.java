package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils.keyboard;

/**
 * Told by {@link GlobalLayoutListener} when the soft keyboard opens or closes.
 */
public interface OnKeyboardChangedListener {
    void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight);
}
