package com.evrirex.parentsmeeting.modules.englishmorningread.view.replacespan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ImmFocus {

    protected View mLastFocus;

    /**
     * The view is kept only when hiding its keyboard succeeded and it is a TextView, so restore
     * reopens the keyboard only where one was closed.
     */
    public void save(View v) {

        mLastFocus = v;
        if (v != null) {
            if (!show(false, v)
                || !(mLastFocus instanceof TextView)) {
                mLastFocus = null;
            }
        }
    }

    public void restore() {

        if (mLastFocus != null) {
            show(true, mLastFocus);
            // Cleared so that a second restore does nothing.
            mLastFocus = null;
        }
    }

    public void setFocus(View w) {
        mLastFocus = w;
    }

    public static boolean show(boolean bOn, View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);

        boolean bResult = false;
        if (bOn) {
            v.requestFocus();
            bResult = imm.showSoftInput(v, 0);
        } else {
            bResult = imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return bResult;
    }
}
