package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

/**
 * Draws a horizontally repeating wavy bitmap under the spanned text, then redraws the text itself.
 */
public class WavyLineSpan extends DynamicDrawableSpan {
    private BitmapDrawable mRedWavy;
    private int mWidth;
    private int mBmpHeight;

    WavyLineSpan(Resources res) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        mRedWavy = new BitmapDrawable(res, BitmapFactory.decodeResource(res, R.drawable.wavy_line));
        mBmpHeight = mRedWavy.getIntrinsicHeight();
        mRedWavy.setTileModeX(Shader.TileMode.REPEAT);
    }

    @Override
    public Drawable getDrawable() {
        return mRedWavy;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is cached for draw(), so draw relies on getSize having run for the same range.
        // fm is left untouched, so line height is unchanged.
        mWidth = (int) paint.measureText(text, start, end);
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Bounds start at 0,0 and the canvas is translated, so the tiling starts at the span's own
        // x.
        mRedWavy.setBounds(0, 0, mWidth, mBmpHeight);
        canvas.save();
        // Places the bitmap at the bottom of the line box, below the baseline.
        canvas.translate(x, bottom - mBmpHeight);
        mRedWavy.draw(canvas);
        canvas.restore();
        // The text is drawn after the line, at baseline y, so it sits on top.
        canvas.drawText(text.subSequence(start, end).toString(), x, y, paint);
    }
}
