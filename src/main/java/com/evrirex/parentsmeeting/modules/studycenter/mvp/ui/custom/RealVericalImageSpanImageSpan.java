package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字竖直居中对齐的图片 span（如课程标签），可在图片右侧留出间距
 */
public class RealVericalImageSpanImageSpan extends ImageSpan {
    /**
     * 图片右侧的间距（px）
     */
    private final int marginRight;

    public RealVericalImageSpanImageSpan(Drawable drawable) {
        this(drawable, ImageSpan.ALIGN_BOTTOM, 0);
    }

    public RealVericalImageSpanImageSpan(Drawable drawable, int verticalAlignment, int marginRight) {
        super(drawable, verticalAlignment);
        this.marginRight = marginRight;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // The line is at least as tall as the image, centred on the text.
            int top = pfm.ascent - Math.max(0, (drawableHeight - fontHeight) / 2);
            fm.ascent = top;
            fm.top = top;
            fm.descent = top + Math.max(fontHeight, drawableHeight);
            fm.bottom = fm.descent;
        }
        return rect.right + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Rect rect = drawable.getBounds();
        int transY = y + (fm.descent + fm.ascent) / 2 - (rect.bottom - rect.top) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
