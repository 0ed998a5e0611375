/*
 * Remembers a view whose soft keyboard was hidden so the keyboard can be shown for it again. save
 * hides the keyboard and keeps the view only if hiding returned true and the view is a TextView;
 * restore refocuses it, shows the keyboard and forgets it. setFocus stores a view with neither
 * check.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ImmFocus {

    protected View mLastFocus;

    public void save(View lastFocus) {
        mLastFocus = lastFocus;
        if (mLastFocus != null && (!show(false, mLastFocus)
                || !(mLastFocus instanceof TextView))) {
            mLastFocus = null;
        }
    }

    public void restore() {
        if (mLastFocus != null) {
            show(true, mLastFocus);
            mLastFocus = null;
        }
    }

    public void setFocus(View scrollView) {
        mLastFocus = scrollView;
    }

    /**
     * Returns the InputMethodManager result; save relies on the hide result to decide whether to
     * keep the view.
     */
    public static boolean show(boolean bShow, View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (bShow) {
            view.requestFocus();
            return imm.showSoftInput(view, 0);
        } else {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
