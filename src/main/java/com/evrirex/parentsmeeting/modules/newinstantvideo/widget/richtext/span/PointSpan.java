package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** Emphasis dots: draws its characters with a dot centred under each one. */
public class PointSpan extends ReplacementSpan {

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float radius = Math.max(1f, paint.getTextSize() / 14f);
        float cy = Math.min(y + fm.descent + radius, bottom - radius);
        float cx = x;
        for (int i = start; i < end; i++) {
            float w = paint.measureText(text, i, i + 1);
            canvas.drawCircle(cx + w / 2f, cy, radius, paint);
            cx += w;
        }
    }
}
