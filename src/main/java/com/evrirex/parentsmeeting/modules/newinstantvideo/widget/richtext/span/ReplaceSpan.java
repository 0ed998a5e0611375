/*
 * A replacement span that draws a fill-in blank of fixed width: its text is ellipsized and centred
 * above an underline, and a paintbrush icon is added when the blank is empty and editable. The
 * width is given in dp and converted to px. getSize always returns that width, so the layout
 * reserves the same space whatever mText holds. Clicks come in through onClick and reach mOnClick
 * only when the span is editable. Text is drawn with the paint passed to the constructor, and draw
 * changes that paint's colour.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

public class ReplaceSpan extends ReplacementSpan {

    /**
     * Text shown in the blank; when it is empty, the paintbrush icon may be drawn in its place.
     */
    public String mText = "";
    public OnClickListener mOnClick;
    /**
     * Passed back to the listener so it can tell which blank was clicked.
     */
    public int id = 0;
    public int x, y;
    public int lineWidth;// 下划线宽度
    public int lineHeight; // 下划线高度
    public Object mObject;
    private final Context context;
    private boolean isBitmapVisible = true;
    private boolean canInvalidate = true;
    private int drawTxtColor;
    private int drawLineColor;
    private boolean canSpanEdit;

    /**
     * Colour changes made in draw are applied to this paint, so they also affect anything else
     * that shares it.
     */
    private final Paint mPaint;

    /**
     * Both constructors replace this default with a dp-converted width.
     */
    private int textWidth = 80;

    /**
     * Width is in dp; canSpanEdit stays false, so a span built this way ignores clicks and draws
     * no icon until setEditable(true).
     */
    public ReplaceSpan(Context context, Paint paint, int Width) {
        this.context = context;
        this.mPaint = paint;
        textWidth = XesDensityUtils.dp2px(Width);
    }

    public ReplaceSpan(Context context, Paint paint, boolean canSpanEdit) {
        this.context = context;
        this.mPaint = paint;
        this.canSpanEdit = canSpanEdit;
        textWidth = XesDensityUtils.dp2px(80);
    }

    public void setFixedSpanWidth(int width) {
        textWidth = XesDensityUtils.dp2px(width);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are not changed, so the line height comes from the surrounding text.
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // When drawing is turned off, nothing is painted, but getSize still reserves the width.
        if (!canInvalidate) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline here is the bottom of the descent; the underline is drawn 3dp above it.
        float baseline = y + fm.bottom;
        // Ellipsizing measures with the draw paint, which must be a TextPaint for this cast to
        // succeed.
        CharSequence showText = TextUtils.ellipsize(mText, (TextPaint) paint,
                textWidth, TextUtils.TruncateAt.END);
        int textSize = (int) paint.measureText(showText, 0, showText.length());
        // With textWidth 240 and measured text 100, shiftMargin is 70, which centres the text in
        // the blank.
        int shiftMargin = (textWidth - textSize) / 2;
        // A colour of 0 means the paint's current colour is kept, so a fully transparent text
        // colour cannot be chosen this way.
        if (drawTxtColor != 0) {
            mPaint.setColor(drawTxtColor);
        }
        canvas.drawText(showText, 0, showText.length(), x + shiftMargin,
                y - XesDensityUtils.dp2px(3), mPaint);
        Paint linePaint = new Paint();
        // The default grey is looked up on first draw and stored, so it replaces any 0 set earlier
        // through setDrawLineColor.
        if (drawLineColor == 0) {
            drawLineColor = context.getResources().getColor(R.color.ORATOR_COLOR_FFD2D2D2);
        }
        linePaint.setColor(drawLineColor);
        linePaint.setStrokeWidth(2);
        canvas.drawLine(x, baseline - XesDensityUtils.dp2px(3), x + textWidth, baseline - XesDensityUtils.dp2px(3), linePaint);
        // The icon appears only for an empty, editable blank whose bitmap visibility has not been
        // turned off.
        if (isBitmapVisible && TextUtils.isEmpty(mText) && canSpanEdit) {
            Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.orator_icon_fill_paintbrush);
            // The icon is centred horizontally in the blank, with its bottom 5dp above the
            // baseline.
            canvas.drawBitmap(mBitmap, x + textWidth / 2 - mBitmap.getWidth() / 2, baseline - mBitmap.getHeight() - XesDensityUtils.dp2px(5), mPaint);
        }
    }

    public void onClick(TextView widget, int left, int top) {
        if (!canSpanEdit) {
            return;
        }
        if (mOnClick != null) {
            mOnClick.OnClick(widget, id, this);
        }
    }

    public void setBitmapVisible(boolean bitmapVisible) {
        this.isBitmapVisible = bitmapVisible;
    }

    public void canInvalidate(boolean canInvalidate) {
        this.canInvalidate = canInvalidate;
    }

    public void setDrawLineColor(int ORATOR_COLOR_FFD2D2D2) {
        this.drawLineColor = ORATOR_COLOR_FFD2D2D2;
    }

    public void setDrawTxtColor(int white) {
        drawTxtColor = white;
    }

    public void setEditable(boolean canSpanEdit) {
        this.canSpanEdit = canSpanEdit;
    }

    /**
     * Receives the clicked widget, the span's id and the span itself.
     */
    interface OnClickListener {
        void OnClick(TextView widget, int id, ReplaceSpan span);
    }
}
