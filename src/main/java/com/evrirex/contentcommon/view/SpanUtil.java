package com.evrirex.contentcommon.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 图片 Span 的居中测量和绘制
 */
final class SpanUtil {

    private SpanUtil() {
    }

    /**
     * 返回图片宽度；图片比文字高时把行高撑开，上下平分多出的高度
     */
    static int centerSize(Drawable drawable, Paint paint, Paint.FontMetricsInt fm) {
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.height();
            int half = Math.max(fontHeight, drawableHeight) / 2;
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        return rect.right;
    }

    /**
     * 以基线 y 所在文字的中线为中心画出图片
     */
    static void drawCenter(Drawable drawable, Canvas canvas, float x, int y, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
