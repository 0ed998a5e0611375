/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and can remember a view
 * to refocus later. save hides the keyboard for a view and keeps the view only if the hide
 * succeeded and it is a TextView. restore shows the keyboard on that view once and then forgets
 * it.
 */
package com.evrirex.parentsmeeting.widget.richtext.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 软键盘显示获得焦点
 */
public class ImmFocus {
    protected View mLastFocus;

    public void save(View view) {
        mLastFocus = view;

        if (view != null) {
            if (!show(false, view) || !(mLastFocus instanceof TextView))
                mLastFocus = null;
        }
    }

    public void restore() {
        if (mLastFocus != null){
            show(true, mLastFocus);
            mLastFocus = null;
        }
    }

    public void setFocus(View view) {
        mLastFocus = view;
    }

    /**
     * Showing first requests focus, then returns showSoftInput's result. Hiding uses the view's
     * window token with HIDE_NOT_ALWAYS. oCtrl's context is read first, so it must be non-null.
     */
    public static boolean show(boolean imeFocus, View oCtrl) {
        InputMethodManager imm = (InputMethodManager) oCtrl.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imeFocus) {
            oCtrl.requestFocus();
            return imm.showSoftInput(oCtrl, 0);
        }
        return imm.hideSoftInputFromWindow(oCtrl.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
