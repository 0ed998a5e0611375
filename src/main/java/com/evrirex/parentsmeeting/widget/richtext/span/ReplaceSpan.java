/*
 * Draws a fill-in blank inside a line of text as a slot of fixed width. The current text is
 * truncated with an ellipsis and centred in the slot, with an underline just below it. When the
 * slot is empty, editable and the icon is enabled, an edit icon is drawn instead of text. getSize
 * always returns the stored width, so layout reserves the same space whatever mText holds. A
 * ReplacementSpan gets no touch events itself, so taps reach onClick only through an explicit
 * call, and they are passed to mOnClick only while the span is editable.
 */
package com.evrirex.parentsmeeting.widget.richtext.span;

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
import com.evrirex.parentsmeeting.base.R;

public class ReplaceSpan extends ReplacementSpan {
    public int x;
    public int y;
    public int lineHeight;
    /**
     * 需要下划线的长度
     */
    public int lineWidth;
    public String mText = "";
    private final Paint mPaint;
    private final Context context;
    /**
     * Holds pixels. Both constructors overwrite this value with a width converted from dp.
     */
    private int textWidth = 80;
    public int id = 0;
    private boolean isBitmapVisible = true;
    /**
     * When false, draw paints nothing at all, but the slot keeps its width because getSize ignores
     * this flag.
     */
    private boolean canInvalidate = true;
    public boolean isHintText;
    /**
     * A value of 0 means no colour has been set. For the line colour, draw then substitutes grey;
     * for the text colour, mPaint keeps whatever colour it already has.
     */
    private int drawLineColor; //下划线颜色
    private int drawTxtColor; //文字颜色

    /**
     * 当前ReplaceSpan 所属的对象
     */
    public Object mObject;
    /**
     * 当前Span的Mutual Id
     */
    public int mutuallyId;

    /**
     * 设置固定宽度
     *
     * @param context
     * @param mPaint
     * @param textWidth
     */
    public ReplaceSpan(Context context, Paint mPaint, int textWidth) {
        this.context = context;
        this.mPaint = mPaint;
        // Takes the width in dp. canSpanEdit stays false, so a span built this way shows no edit
        // icon and ignores taps until setEditable(true) is called.
        this.textWidth = XesDensityUtils.dp2px(textWidth);
    }

    /**
     * 使用默认宽度
     *
     * @param context
     * @param mPaint
     * @param b       是否可编辑
     */
    public ReplaceSpan(Context context, Paint mPaint, boolean b) {
        this.context = context;
        this.mPaint = mPaint;
        canSpanEdit = b;
        textWidth = XesDensityUtils.dp2px(80);
    }

    /**
     * 设置宽度
     *
     * @param textWidth
     */
    public void setFixedSpanWidth(int textWidth) {
        // Takes dp and converts them, while setSpanWidth below stores its argument as pixels
        // unchanged.
        this.textWidth = XesDensityUtils.dp2px(textWidth);
    }

    public void setSpanWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the line height comes from the surrounding text
        // and not from this span.
        return textWidth;
    }

    public Paint getPaint() {
        return mPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!canInvalidate) {
            return;
        }
        String ltext = this.mText;
        // Adds the font's lowest glyph extent to the baseline. The underline and the edit icon are
        // both placed relative to this point.
        float linebottom = paint.getFontMetrics().bottom + y;
        CharSequence drawText = TextUtils.ellipsize(ltext, (TextPaint) paint, textWidth, TextUtils.TruncateAt.END);
        // Worked example: a slot 240px wide with text measuring 100px gives 140, halved to 70, so
        // the text starts 70px into the slot. The measurement uses the layout's paint, while the
        // text is drawn with mPaint.
        int moveX = textWidth - (int) paint.measureText(drawText, 0, drawText.length());
        moveX = moveX / 2;
        // Hint text is always grey. mPaint is kept by the span, so any colour set here stays on it
        // for later draws.
        if (isHintText) {
            mPaint.setColor(context.getResources().getColor(R.color.color_c6c6c6));
        } else {
            if (drawTxtColor != 0) {
                mPaint.setColor(drawTxtColor);
            }
        }
        canvas.drawText(drawText, 0, drawText.length(), x + moveX, y - XesDensityUtils.dp2px(3), mPaint);

        Paint mLatexPaint = new Paint();
        // 这时再去画线
        if (drawLineColor == 0) {
            // Stores the fallback grey in the field, so getDrawLineColor returns it after the
            // first draw instead of 0.
            drawLineColor = context.getResources().getColor(R.color.color_c6c6c6);
        }
        mLatexPaint.setColor(drawLineColor);
        mLatexPaint.setStrokeWidth(2);

        canvas.drawLine(x, linebottom - XesDensityUtils.dp2px(3), x + textWidth, linebottom - XesDensityUtils.dp2px(3), mLatexPaint);
        // The icon is decoded from resources on every draw. It is centred horizontally and its
        // bottom sits 5dp above linebottom.
        if (isBitmapVisible && TextUtils.isEmpty(ltext) && canSpanEdit) {
            Bitmap editBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.chipv_font_image_white_small);
            canvas.drawBitmap(editBitmap, x + textWidth / 2 - editBitmap.getWidth() / 2, linebottom - editBitmap.getHeight() - XesDensityUtils.dp2px(5), mPaint);
        }
    }

    /**
     * 控制 是否展示 可编辑标识
     */
    private boolean canSpanEdit;

    /**
     * left and y are not used. The listener receives the span's id together with the span itself.
     */
    public void onClick(TextView textView, int left, int y) {
        // 不可编辑时没有交互
        if (!canSpanEdit) {
            return;
        }
        if (mOnClick != null) {
            mOnClick.OnClick(textView, id, this);
        }
    }

    public void setBitmapVisible(boolean drawBitmap) {
        isBitmapVisible = drawBitmap;
    }

    public void canInvalidate(boolean canInvalidate) {
        this.canInvalidate = canInvalidate;
    }

    public void setDrawLineColor(int drawLineColor) {
        this.drawLineColor = drawLineColor;
    }

    public void setDrawTxtColor(int drawTxtColor) {
        this.drawTxtColor = drawTxtColor;
    }

    public int getDrawLineColor() {
        return drawLineColor;
    }

    public int getDrawTxtColor() {
        return drawTxtColor;
    }

    /**
     * 用于设置 改空 是否响应用户点击事件
     *
     * @param editable
     */
    public void setEditable(boolean editable) {
        canSpanEdit = editable;
    }

    public boolean getEditable() {
        return canSpanEdit;
    }

    /**
     * 点击空
     */
    public interface OnClickListener {
        void OnClick(TextView textView, int id, ReplaceSpan mBaseSpan);
    }

    public OnClickListener mOnClick;
}
