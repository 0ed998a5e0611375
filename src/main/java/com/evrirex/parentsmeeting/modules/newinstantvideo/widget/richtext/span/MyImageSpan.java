package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;

/**
 * Image span of MTextView: takes its drawable's width, is centred in its line, and records where
 * it was laid out (x, y = bottom of its box) so ClickableMovementMethod can hit it.
 */
public class MyImageSpan extends ImageSpan {
    public int imgWidth;
    public int imgHeight;
    public int x;
    public int y;
    private final XUrlImageSpan.OnImageClick mOnImageClick;

    public MyImageSpan(Context context, Bitmap bitmap, int verticalAlignment, MutuallyTextEntity entity,
                       XUrlImageSpan.OnImageClick onImageClick) {
        super(context, bitmap, verticalAlignment);
        imgWidth = entity.getWidth();
        imgHeight = entity.getHeight();
        this.mOnImageClick = onImageClick;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            // The line must hold the whole image, centred a quarter font height above the baseline.
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int offsetY = (fmPaint.bottom - fmPaint.top) / 4;
            int drHeight = bounds.height();
            fm.ascent = -(drHeight / 2 + offsetY);
            fm.descent = drHeight / 2 - offsetY;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        canvas.translate(x, ((bottom - top) - b.getBounds().bottom) / 2 + top);
        b.draw(canvas);
        canvas.restore();
    }

    /** type 2 is a tap on the laid-out image. */
    public void onClick(View widget, int type) {
        if (mOnImageClick != null) {
            mOnImageClick.onclick(type);
        }
    }
}
