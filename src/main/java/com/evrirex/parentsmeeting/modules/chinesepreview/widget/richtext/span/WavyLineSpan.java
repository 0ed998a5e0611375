/*
 * Draws text with a wavy underline built from quadratic curves across the width of the covered
 * text. getSize measures that text and stores the width in mWidth, which draw reads, so getSize
 * must run before draw for the wave to match the text. The wave is drawn first, then the original
 * text over it with the layout paint.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.span;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;

public class WavyLineSpan extends DynamicDrawableSpan {

    Paint mPaint;
    int mWaveLength;
    private int mWidth;
    int realWaveLength;
    int waveHeight = XesDensityUtils.dp2px(3);
    int waves;

    WavyLineSpan(Resources res) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        mPaint = new Paint();
        mPaint.setColor(0xFF333333);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
        mWaveLength = XesDensityUtils.dp2px(6);
    }

    @Override
    public Drawable getDrawable() {
        return ContextManager.getApplication().getResources().getDrawable(R.drawable.rechtext_wave_line);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        int size = (int) paint.measureText(text, start, end);
        mWidth = size;
        return size;
    }

    Path mPath = new Path();

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Moves the origin to waveHeight above the line bottom, so the wave hangs down toward the
        // bottom edge.
        canvas.translate(x, bottom - waveHeight);
        mPath.reset();
        // Rounds the wave count up and shrinks each wave to fit: a 40 px width with 6 px waves
        // gives 7 waves of 5 px each.
        waves = mWidth / mWaveLength + 1;
        realWaveLength = mWidth / waves;
        for (int i = 0; i < waves; i++) {
            // Each segment starts where the last one ended, bows downward by up to waveHeight and
            // returns to the starting height one wavelength further on.
            mPath.rQuadTo(realWaveLength / 2, waveHeight, realWaveLength, 0);
        }
        // Limits the drawn wave to the measured text width.
        canvas.clipRect(-1, -1, mWidth, bottom);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();

        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint); // 最后绘制上原来的 文字
    }
}
