package com.evrirex.lib.frameutils.image.configfile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * Description : 渐变背景和文本的的绘制类
 */
public class TextGradientDrawable extends GradientDrawable {
    private String mText;
    private Rect bounds = new Rect();
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextGradientDrawable() {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDrawText(String text) {
        mText = text;
    }

    public void setDrawTextColor(int color) {
        mTextPaint.setColor(color);
    }

    public void setDrawTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // setDrawText must run before drawing; null text throws here.
        mTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Centers the font's top-to-bottom box in the drawable's bounds; e.g. bounds top 0, height 100, top -30,
        // bottom 8 gives 31, baseline 61.
        final Rect area = getBounds();
        final int ascenH = area.top + (area.height() - fontMetrics.bottom + fontMetrics.top) / 2;

        final int baseline = ascenH - fontMetrics.top;
        // The bounds' horizontal center works as x because the paint centers text.
        canvas.drawText(mText, area.exactCenterX(), baseline, mTextPaint);
    }

    public Paint getTextPaint() {
        return mTextPaint;
    }
}
