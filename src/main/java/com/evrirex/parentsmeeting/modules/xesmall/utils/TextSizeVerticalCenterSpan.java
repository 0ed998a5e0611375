/*
 * Draws a span's text in its own colour and sp size, shifted so that its vertical middle lines up
 * with the middle of the line box. This lets a differently sized run sit centred beside the
 * surrounding text. getSize and draw both use the paint from getCustomTextPaint, so the width that
 * is measured matches the text that is drawn.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;

/**
 * Description:
 * 竖直居中的Span效果 如:100(满100减10)
 */

public class TextSizeVerticalCenterSpan extends ReplacementSpan {
    private int color;
    private Context context;
    private int fontSizeSp;

    public TextSizeVerticalCenterSpan(Context context, int color, int fontSizeSp) {
        super();
        this.context = context;
        this.color = color;
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        TextPaint mPaint = getCustomTextPaint(paint);
        return (int) mPaint.measureText(text.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        text = text.subSequence(start, end);
        TextPaint mPaint = getCustomTextPaint(paint);

        Paint.FontMetricsInt fmPaint = mPaint.getFontMetricsInt();

        int lineCenterY = (top+bottom)/2;
        // Example: top 0, bottom 60, baseline 45, ascent -20, descent 6 gives a line centre of 30,
        // a text centre of 38 and a correction of 8. The text is drawn at baseline 37 and spans 17
        // to 43, centred at 30.
        int textCenterY = (y + fmPaint.descent + y + fmPaint.ascent) / 2;
        int correct = textCenterY-lineCenterY;
        canvas.drawText(text.toString(), x, y - correct, mPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setColor(color);
        // The sp size is converted to pixels on every call, and the source paint is copied rather
        // than changed.
        textPaint.setTextSize(XesDensityUtils.sp2px(fontSizeSp));
        return textPaint;
    }
}
