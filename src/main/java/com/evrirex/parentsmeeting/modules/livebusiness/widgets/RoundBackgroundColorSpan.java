/*
 * Draws a span's text in textColor inside a rounded outline of bgColor. getSize measures the text,
 * adds room for the corners and caches that width in mSize. draw uses mSize for the outline's
 * right edge, so draw depends on getSize having run first.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角边框标签背景
 *
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    /**
     * Computed in getSize and read in draw; paddingRight is not part of it, so padding adds space
     * after the outline.
     */
    private int mSize;
    private int mRadius;
    private int paddingRight = 0;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int mRadius) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = mRadius;
    }


    public void setPaddingRight(int pr) {
        this.paddingRight = pr;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // For example, text width 40 and radius 10 give mSize 52; with paddingRight 4 the span
        // occupies 56.
        mSize = (int) (paint.measureText(text, start, end) + mRadius * 1.2f);
        return mSize + paddingRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its color and stroke width are saved
        // here and put back below.
        int color1 = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // The outline runs from 2.5 px past x to mSize, and from 2.5 px above the ascent down to
        // the descent around baseline y.
        RectF oval = new RectF(x + 2.5f, y - 2.5f + paint.ascent(), x + mSize, y + paint.descent());
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // Text starts 0.6 times the radius in, which leaves half of the 1.2-radius extra width on
        // each side; radius 10 gives 6 px.
        canvas.drawText(text, start, end, x + mRadius * 0.6f, y, paint);
        paint.setColor(color1);
    }

}
