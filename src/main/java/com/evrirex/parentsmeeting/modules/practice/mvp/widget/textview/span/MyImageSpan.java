/*
 * An image span that centres its drawable on the text line and passes taps on to an
 * XUrlImageSpan.OnImageClick callback. getSize rewrites the line's font metrics so the drawable
 * sits around the baseline, raised by a quarter of the font height. draw translates the canvas so
 * the drawable is vertically centred between the line's top and bottom. ClickableMovementMethod
 * calls onClick when a tap lands in this span's box.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;

public class MyImageSpan extends ImageSpan {
    public int imgWidth;
    public int imgHeight;
    public int x;
    public int y;
    XUrlImageSpan.OnImageClick mOnImageClick;

    public MyImageSpan(Drawable b) {
        super(b);
    }

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public MyImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public MyImageSpan(Context context, Bitmap bitmap, int verticalAlignment, MutuallyTextEntity quetionImage, XUrlImageSpan.OnImageClick mOnImageClick) {
        super(context, bitmap, verticalAlignment);
        imgWidth = quetionImage.getWidth();
        imgHeight = quetionImage.getHeight();
        this.mOnImageClick = mOnImageClick;
    }

    /**
     * 根据字的高度调整行的字体度量，返回图片宽度
     **/
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect bounds = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = bounds.bottom - bounds.top;
            // Example: font height 20 and drawable height 40 give offsetY 5, ascent -25 and
            // descent 15, so the image reaches 25px above the baseline and 15px below.
            int offsetY = fontHeight / 4;

            fm.ascent = -(drHeight / 2 + offsetY);
            fm.descent = drHeight / 2 - offsetY;

            fm.top = fm.ascent;
            fm.bottom = drHeight / 2 - offsetY;
        }
        // The reported width is bounds.right, so the text after the span starts at the drawable's
        // right edge.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        // Example: a line from top 100 to bottom 160 with a 40px tall drawable gives transY = (60
        // - 40) / 2 + 100 = 110.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public void onClick(View widget, int wxType) {
        // Without a callback, such as from the constructors that take none, a tap does nothing.
        if (mOnImageClick != null) {
            mOnImageClick.onclick(wxType);
        }
    }
}
