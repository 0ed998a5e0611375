/*
 * An ImageSpan whose drawable is drawn vertically centered on the text instead of resting on the
 * baseline. Every constructor passes straight to ImageSpan. getSize reports the drawable's width
 * and reshapes the line metrics to its height, and draw positions the drawable inside them.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan(Bitmap b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    public CenteredImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public CenteredImageSpan(Drawable d, String source) {
        super(d, source);
    }

    public CenteredImageSpan(Drawable d, String source, int verticalAlignment) {
        super(d, source, verticalAlignment);
    }

    public CenteredImageSpan(Context context, Uri uri) {
        super(context, uri);
    }

    public CenteredImageSpan(Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int elemHeight = fm.descent + fm.ascent;
        // The height is read from bounds.bottom, which equals the drawable height only when its
        // bounds start at 0.
        int bitmapHeight = b.getBounds().bottom;
        // ascent is negative and descent positive, so (descent + ascent) / 2 is the text's middle
        // relative to baseline y, and the drawable's top goes half its height above that. With
        // ascent -40, descent 10 and height 30, the image spans y-30 to y, centered at y-15 like
        // the text.
        int transY = y + (elemHeight - bitmapHeight) / 2;

        // save and restore keep the translation from affecting later drawing on this canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // The ascent-to-descent range always equals the drawable height, lifted a quarter of the
        // font height above centering on the baseline. With font height 60 and image height 40:
        // half 20, quarter 15, so ascent -35 and descent 5.
        if (fm != null) {
            //字体高度
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            //图片高度的一半
            int drHeight = rect.bottom - rect.top;
            int drHeightHalf = drHeight / 2;
            //字体高度的四分之一
            int fontHeightQuarter = fontHeight / 4;
            //计算一个偏上的值
            int offsetUpperHeight = drHeightHalf - fontHeightQuarter;
            //fm的top必须要扩大到ascent宽度
            fm.top = fm.ascent = -(drHeightHalf + fontHeightQuarter);
            //fm的bottom和decent如果要小于offsetUpperHeight，那么图片提示会偏下
            fm.bottom = fm.descent = offsetUpperHeight;
        }
        // The width taken in the line is the right edge of the bounds.
        return rect.right;
    }
}
