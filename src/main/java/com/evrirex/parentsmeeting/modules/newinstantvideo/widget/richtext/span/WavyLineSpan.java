package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

/** Draws its characters with a wavy line under them, waves 6dp long and 3dp high. */
public class WavyLineSpan extends ReplacementSpan {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mWaveLength;
    private final int mWaveHeight;

    public WavyLineSpan(Resources res) {
        float density = res.getDisplayMetrics().density;
        mWaveLength = Math.max(2, Math.round(6 * density));
        mWaveHeight = Math.max(1, Math.round(3 * density));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(Math.max(1f, density));
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        int width = Math.round(paint.measureText(text, start, end));
        // Whole waves only, stretched to the text width: 100px at 18px waves gives 6 waves of 16px.
        int waves = width / mWaveLength + 1;
        float waveLength = (float) width / waves;
        mPath.reset();
        mPath.moveTo(x, bottom - mWaveHeight);
        for (int i = 0; i < waves; i++) {
            mPath.rQuadTo(waveLength / 2, mWaveHeight, waveLength, 0);
        }
        mPaint.setColor(paint.getColor());
        canvas.drawPath(mPath, mPaint);
    }
}
