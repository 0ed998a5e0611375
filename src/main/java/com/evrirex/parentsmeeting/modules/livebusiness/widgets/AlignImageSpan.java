package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Inline image span that can be aligned to the bottom, baseline, centre or top of the line, or to
 * the middle of the text itself, with a space before and after the image.
 */
public class AlignImageSpan extends ImageSpan {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;
    /** 以文字（ascent 到 descent）的中线居中 */
    public static final int ALIGN_FONT_CENTER = 4;

    private int marginLeft;
    private int marginRight;

    public AlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public void setMargins(int left, int right) {
        marginLeft = left;
        marginRight = right;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int imageHeight = rect.bottom - rect.top;
            if (mVerticalAlignment == ALIGN_FONT_CENTER || mVerticalAlignment == ALIGN_CENTER) {
                // The image's middle sits on the text's middle; the line grows only where the image
                // is taller than the text.
                int center = (fontFm.ascent + fontFm.descent) / 2;
                fm.ascent = Math.min(fontFm.ascent, center - imageHeight / 2);
                fm.descent = Math.max(fontFm.descent, center + imageHeight - imageHeight / 2);
            } else if (mVerticalAlignment == ALIGN_TOP) {
                fm.ascent = fontFm.ascent;
                fm.descent = Math.max(fontFm.descent, fontFm.ascent + imageHeight);
            } else if (mVerticalAlignment == ALIGN_BASELINE) {
                fm.ascent = Math.min(fontFm.ascent, -imageHeight);
                fm.descent = fontFm.descent;
            } else {
                fm.ascent = Math.min(fontFm.ascent, fontFm.descent - imageHeight);
                fm.descent = fontFm.descent;
            }
            fm.top = Math.min(fm.ascent, fontFm.top);
            fm.bottom = Math.max(fm.descent, fontFm.bottom);
        }
        return marginLeft + rect.right + marginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        int imageHeight = rect.bottom - rect.top;
        int transY;
        switch (mVerticalAlignment) {
            case ALIGN_BASELINE:
                transY = y - rect.bottom;
                break;
            case ALIGN_CENTER:
                transY = top + (bottom - top - imageHeight) / 2 - rect.top;
                break;
            case ALIGN_TOP:
                transY = top - rect.top;
                break;
            case ALIGN_FONT_CENTER:
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                transY = y + (fm.ascent + fm.descent) / 2 - imageHeight / 2 - rect.top;
                break;
            default:
                transY = bottom - rect.bottom;
                break;
        }
        canvas.save();
        canvas.translate(x + marginLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
