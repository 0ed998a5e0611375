/*
 * A clickable text span for links, such as privacy-policy links, that draws in a fixed color with
 * no underline. A click runs the supplied listener instead of opening a URL.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class PrivacyCustomSpan extends URLSpan {

    private int color;

    private  View.OnClickListener mOnClickListener;

    public PrivacyCustomSpan(Context context, View.OnClickListener onClickListener, int linkTextColor) {
        // The URL is empty because onClick is overridden and never reads it.
        super("");
        color=linkTextColor;
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }

    }

    /**
     * After release, clicks do nothing and the span no longer holds the listener.
     */
    public void release() {
        this.mOnClickListener = null;
    }

    @Override
    public void updateDrawState(TextPaint ts) {
        ts.setColor(color);
        // Turns off the underline that URLSpan would otherwise draw.
        ts.setUnderlineText(false);
    }

}
