/*
 * A GradientDrawable that draws its shape and then paints one line of text centered over it. The
 * text, its color and its size come from setters, and setDrawText must have been called before
 * draw. Centering uses the drawable's intrinsic width and height rather than its bounds.
 */
package com.evrirex.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class TextDrawable extends GradientDrawable {
    private String mText;
    private Paint mTextPaint;
    private Rect bounds = new Rect();

    public TextDrawable(){
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawText(String text){
        mText = text;
    }

    public void setDrawTextColor(int color){
        mTextPaint.setColor(color);
    }

    public void setDrawTextSize(float size){
        mTextPaint.setTextSize(size);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // mText must not be null here.
        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
        //计算baseline解决文字上下居中问题
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // The baseline centers the glyph box vertically. With intrinsic height 100, top -30 and
        // bottom 8: (100 - 8 - 30) / 2 = 31, and 31 + 30 gives baseline 61.
        int baseline = (getIntrinsicHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(mText, getIntrinsicWidth() / 2, baseline, mTextPaint);
    }

    public Paint getTextPaint() {
        return mTextPaint;
    }
}
