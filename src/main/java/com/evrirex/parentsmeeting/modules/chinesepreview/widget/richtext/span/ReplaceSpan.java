/*
 * Draws a fill-in blank inside text: a fixed-width slot with an underline and the span's own text
 * centred above it. Text that is too long is cut with an ellipsis. An icon appears when the slot
 * is empty, editable and the bitmap is visible. getSize reports the dp-converted slot width
 * whatever text the span covers. Colours and flags are set through the setters and read on each
 * draw, and taps reach mOnClick only while the span is editable.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.span;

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
import com.evrirex.parentsmeeting.modules.chinesepreview.R;

public class ReplaceSpan extends ReplacementSpan {

    // 绘画文字的最大宽度
    private int textWidth = 80;

    public String mText = "";

    public int lineWidth;
    public int lineHeight;

    public Object mObject;

    public int x, y;
    public int id = 0;
    private boolean isBitmapVisible = true;
    public OnClickListener mOnClick;
    private final Context context;
    private boolean canSpanEdit;
    private final Paint mPaint;
    private boolean canInvalidate = true;
    private int drawLineColor;
    private int drawTxtColor;

    interface OnClickListener {
        void OnClick(TextView view, int id, ReplaceSpan view1);
    }

    /**
     * Leaves canSpanEdit false, so spans built this way ignore clicks and show no icon until
     * setEditable(true) is called.
     */
    public ReplaceSpan(Context context, Paint paint, int maxWidth) {
        this.context = context;
        mPaint =paint;
        textWidth = XesDensityUtils.dp2px(maxWidth);
    }

    public ReplaceSpan(Context context, Paint paint, boolean canEdit) {
        this.context = context;
        mPaint =paint;
        canSpanEdit = canEdit;
        textWidth = XesDensityUtils.dp2px(80);
    }

    public void setFixedSpanWidth(int fixedWidthDp){
        textWidth = XesDensityUtils.dp2px(fixedWidthDp);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // A fixed width keeps the blank the same size whatever characters it replaces.
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // When disabled nothing is drawn, but getSize still reserves the slot, which leaves blank
        // space.
        if (!canInvalidate) return;
        float baseLine = y + paint.getFontMetrics().bottom;
        // 如果 text 没超出 textWidth 则根据 textWidth 居中
        CharSequence ellipsize = TextUtils.ellipsize(mText, (TextPaint) paint, textWidth, TextUtils.TruncateAt.END);
        int startPadding =(int) paint.measureText(ellipsize,0,ellipsize.length());
        // Centres the text in the slot: with textWidth 200 px and text measuring 120 px, the
        // offset is 40 px.
        int offset = (textWidth - startPadding) / 2;        // 根据绘画宽度 textWidth - 当前文字宽度startPadding 居中
        // Zero means no colour was set, so mPaint keeps its current colour.
        if (drawTxtColor != 0) {
            mPaint.setColor(drawTxtColor);
        }
        // The text is drawn with the paint given at construction rather than the layout paint,
        // lifted 3 dp above the baseline.
        canvas.drawText(ellipsize, 0, ellipsize.length(), x + offset, y - XesDensityUtils.dp2px(3), mPaint);

        Paint linepPaint = new Paint();
        // The line colour falls back to a resource colour and is stored, so later draws reuse it.
        if (drawLineColor == 0) {
            drawLineColor = context.getResources().getColor(R.color.chipv_color_ea575d);
        }
        linepPaint.setColor(drawLineColor);
        linepPaint.setStrokeWidth(2);
        canvas.drawLine(x, baseLine - XesDensityUtils.dp2px(3),
                x + textWidth, baseLine - XesDensityUtils.dp2px(3), linepPaint);

        // The icon is centred horizontally in the slot and sits 5 dp above the adjusted baseline.
        if (isBitmapVisible && TextUtils.isEmpty(mText) && canSpanEdit) {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.chipv_font_image_white_small);
            canvas.drawBitmap(icon, x + textWidth / 2 - icon.getWidth() / 2, baseLine - icon.getHeight() - XesDensityUtils.dp2px(5), mPaint);
        }

    }

    public void onClick(TextView view, int x, int y) {
        // Clicks are dropped while the span is not editable, even if a listener is set.
        if (!canSpanEdit) return;
        if (mOnClick != null) {
            mOnClick.OnClick(view, id, this);
        }
    }

    public void setBitmapVisible(boolean visible) {
        isBitmapVisible = visible;
    }

    public void canInvalidate(boolean canInvalidate) {
        this.canInvalidate = canInvalidate;
    }

    public void setDrawLineColor(int lineColor) {
        drawLineColor = lineColor;
    }

    public void setDrawTxtColor(int txtColor) {
        this.drawTxtColor = txtColor;
    }

    public void setEditable(boolean b) {
        this.canSpanEdit = b;
    }
}
