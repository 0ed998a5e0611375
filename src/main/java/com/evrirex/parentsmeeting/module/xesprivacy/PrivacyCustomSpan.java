/*
 * A URLSpan with an empty URL that forwards taps to the given listener instead of opening a link.
 * It draws its text in the given color without an underline. release drops the listener, so later
 * taps do nothing.
 */
package com.evrirex.parentsmeeting.module.xesprivacy;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class PrivacyCustomSpan extends URLSpan {
    private View.OnClickListener mOnClickListener;
    private int color;

    public PrivacyCustomSpan(Context activity, View.OnClickListener onClickListener, int color) {
        super("");
        this.color = color;
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public void release() {
        mOnClickListener = null;
    }

}
