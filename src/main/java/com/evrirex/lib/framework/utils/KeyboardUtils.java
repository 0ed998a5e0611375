/*
 * Static helpers that show, hide or toggle the soft keyboard through the InputMethodManager system
 * service. Hiding works from the window token of either the focused view or a given view. Showing
 * first makes the EditText focusable and focused, then asks the service to show input for it.
 * showSoftInput and toggleSoftInput look the service up through ContextManager.getContext() rather
 * than through a passed context.
 */
package com.evrirex.lib.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrirex.lib.framework.are.ContextManager;

public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideSoftInput(final Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing in the activity has focus, a new View stands in so that getWindowToken can
        // still be called without a null check.
        if (focus == null) {
            focus = new View(activity);
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null service leaves nothing to hide, so the method returns quietly.
        if (manager == null) return;
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param context 上下文
     * @param view    视图
     */
    public static void hideSoftInput(final Context context, final View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 打开软键盘
     *
     * @param edit 要获取焦点的edit
     */
    public static void showSoftInput(final EditText edit) {
        // Focusability in both modes is set before requestFocus, because requestFocus does nothing
        // on a view that cannot take focus.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) ContextManager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;
        inputManager.showSoftInput(edit, 0);
    }

    /**
     * 切换键盘显示与否状态
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) ContextManager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // The first argument holds the show flags and the second holds the hide flags passed to
        // the service.
        imm.toggleSoftInput(2, 0);
    }

    private static void clickBlankArea2HideSoftInput() {
    }
}
