/*
 * Static helpers that hide the soft keyboard for an activity's window and show it for an EditText.
 */
package com.evrirex.contentcommon.comment.dialog.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evrirex.common.base.BaseApplication;

public class ViewUtil {
    /**
     * 隐藏输入法
     */
    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's views exist, in which case there is no
        // token and nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 与 hideInput对应，弹出输入法
     */
    public static void showInput(final EditText et) {
        // Focus comes first because the input method only shows for the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) BaseApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
