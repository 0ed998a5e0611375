/*
 * Clickable text span that draws in a fixed color without underline and forwards clicks to an
 * optional View.OnClickListener; a null listener makes clicks do nothing.
 */
package com.garrora.user.fusion.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TalAccClickSpan extends ClickableSpan {

    /**
     * Applied as the text color each time the span is drawn.
     */
    private int color;
    private View.OnClickListener mOnClickListener;

    public TalAccClickSpan(int color, View.OnClickListener onClickListener) {
        this.color = color;
        mOnClickListener = onClickListener;
    }

    public void onClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //设置颜色
        ds.setColor(color);
        //设置不显示下划线
        ds.setUnderlineText(false);
    }
}
