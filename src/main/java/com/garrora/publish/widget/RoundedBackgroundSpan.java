/*
 * Draws a run of text as a badge: a rounded rectangle filled with a gradient, with the text
 * centred on it in its own color, size and optional stroke. getSize measures the text with the
 * span's settings on the shared Paint and then restores that Paint. It stores the width in a
 * field, and draw reuses that width for the rectangle, so draw depends on getSize having run first
 * for the same text.
 */
package com.garrora.publish.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class RoundedBackgroundSpan extends ReplacementSpan {
    /**
     * Width from the last getSize call, with padding and margin on both sides; draw reads it
     * instead of measuring again.
     */
    private int mWidth;
    private int mRadius;
    private int startColor;
    private int endColor;
    private int mTextColor;
    private float mStrokeWidth;
    private int mTextSize;
    private int mPadding;
    private int mMargin;
    private int mTopBottomReduce; //上下内缩值

    public RoundedBackgroundSpan(int radius, int startColor, int endColor, int textColor, int textSize, int padding, int topBottomReduce, float strokeWidth, int margin) {
        mTextColor = textColor;
        mRadius = radius;
        this.startColor = startColor;
        this.endColor = endColor;
        mTextSize = textSize;
        mPadding = padding;
        mTopBottomReduce = topBottomReduce;
        mStrokeWidth = strokeWidth;
        mMargin = margin;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float defaultTextSize = paint.getTextSize();
        float defaultStrokeWidth = paint.getStrokeWidth();
        Paint.Style defaultStyle = paint.getStyle();
        paint.setTextSize(mTextSize);
        if (mStrokeWidth > 0) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //结合使用描边和填充效果
            paint.setStrokeWidth(mStrokeWidth); //描边厚度
        }
        // Example: text measuring 40 px with padding 6 and margin 2 gives 40 + 12 + 4 = 56,
        // truncated to int.
        mWidth = (int) (paint.measureText(text, start, end) + 2 * mPadding + 2 * mMargin);
        // Restoring the Paint keeps the span's size, stroke and style from leaking into
        // measurement of the surrounding text.
        paint.setTextSize(defaultTextSize);
        paint.setStrokeWidth(defaultStrokeWidth);
        paint.setStyle(defaultStyle);
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setAntiAlias(true); // 设置抗锯齿
        // Ascent and descent come from the incoming Paint before mTextSize is applied, so the
        // background's height follows the surrounding text's size.
        float top1 = y + paint.ascent() + mTopBottomReduce; // 背景顶部：基线加 ascent 后向内缩
        float bottom1 = y + paint.descent() - mTopBottomReduce; // 背景底部：基线加 descent 后向内缩
        RectF rect = new RectF(x + mMargin, top1, x + mWidth - mMargin, bottom1); // 圆角矩形的边界
        // The gradient runs diagonally from the rectangle's bottom-left corner to its top-right
        // corner.
        LinearGradient shader = new LinearGradient(rect.left, rect.bottom, rect.right, rect.top, startColor, endColor, Shader.TileMode.CLAMP); // 创建线性渐变
        Shader previousShader = paint.getShader();

        paint.setStyle(Paint.Style.FILL); // 填充背景
        paint.setShader(shader); // 设置 Shader
        canvas.drawRoundRect(rect, mRadius, mRadius, paint); // 绘制圆角矩形

        // The previous shader is put back before drawing the text, so the text gets the solid text
        // color rather than the gradient.
        paint.setShader(previousShader);
        paint.setColor(mTextColor); // 设置文字颜色
        paint.setTextAlign(Paint.Align.CENTER); // 设置字体居中
        paint.setTextSize(mTextSize);
        if (mStrokeWidth > 0) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //结合使用描边和填充效果
            paint.setStrokeWidth(mStrokeWidth); //描边厚度
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Puts the baseline where the midpoint of the font's top and bottom meets the rectangle's
        // centre; e.g. top -30, bottom 8, centre 20 gives 20 - (-11) = 31.
        int centerY = (int) (rect.centerY() - (metrics.top + metrics.bottom) / 2);
        canvas.drawText(text, start, end, rect.centerX(), centerY, paint); // 文字的位置需要根据边框的中心点计算
    }
}
