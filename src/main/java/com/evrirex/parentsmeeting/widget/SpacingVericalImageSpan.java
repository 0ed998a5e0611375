/*
 * Draws an image span centred on the text's ascent-to-descent box and then shifted by fixed pixel
 * offsets. The constructors only store the offsets; draw works out the vertical centre from the
 * paint's font metrics and translates the canvas before drawing the drawable.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.evrirex.lib.frameutils.image.configfile.VericalImageSpan;

public class SpacingVericalImageSpan extends VericalImageSpan {
    private int mDx;
    private int mDy;

    public SpacingVericalImageSpan(Drawable drawable, int dx, int dy) {
        super(drawable);
        this.mDx = dx;
        this.mDy = dy;
    }

    public SpacingVericalImageSpan(Context context, Bitmap b, int dx, int dy) {
        super(context, b);
        this.mDx = dx;
        this.mDy = dy;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int transY = 0;
        int fontHeight = fm.descent - fm.ascent;
        // Centre of the font box relative to baseline y. Example: y 100, ascent -40, descent 10
        // gives height 50 and centre 85; a 30 px tall drawable then starts at 70.
        int centerY = y + fm.descent - fontHeight / 2;
        transY = centerY
                - (b.getBounds().bottom - b.getBounds().top) / 2;
        // Offsets are added after centring, so a positive mDy moves the image down.
        canvas.translate(x + mDx, transY + mDy);
        b.draw(canvas);
        canvas.restore();
    }
}
