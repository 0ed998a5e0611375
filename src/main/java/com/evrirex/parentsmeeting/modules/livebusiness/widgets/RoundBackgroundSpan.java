/*
 * Draws a span's text inside a rounded outline, with explicit gaps. xGap pads the text
 * horizontally on both sides, and yGap pulls the outline in from the ascent and the descent.
 * getSize caches the padded width in mSize for draw, so draw depends on getSize having run first.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角边框标签背景
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private int mSize;
    private int mRadius;
    private int paddingRight = 0;
    /**
     * Horizontal space on each side of the text, in pixels.
     */
    private int xGap = 0;
    /**
     * Vertical inset of the outline at top and bottom; it does not change the span's measured
     * height.
     */
    private int yGap = 0;

    public RoundBackgroundSpan(int bgColor, int textColor, int mRadius,int xGap,int yGap) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.mRadius = mRadius;
        this.xGap = xGap;
        this.yGap = yGap;
    }


    public void setPaddingRight(int pr) {
        this.paddingRight = pr;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // For example, text width 40 and xGap 4 give mSize 48; paddingRight is added only to the
        // returned size, leaving space after the outline.
        mSize = (int) (paint.measureText(text, start, end) + xGap * 2);
        return mSize + paddingRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // Saves the shared paint's color and stroke width and restores them after drawing.
        int color1 = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f);
        paint.setAntiAlias(true);
        // A 1.5 px stroke from x + 0.5 to x + mSize; with ascent -30, descent 8 and yGap 3, the
        // outline spans from y - 27 to y + 5.
        RectF oval = new RectF(x + 0.5f, y + paint.ascent() + yGap, x + mSize, y + paint.descent() - yGap);
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // Text starts xGap in, which centers it in the outline because mSize added xGap on both
        // sides.
        canvas.drawText(text, start, end, x +xGap , y, paint);
        paint.setColor(color1);
    }

}
