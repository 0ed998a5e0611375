/*
 * Adds a percentage label above the default progress bar, optionally drawn on a background
 * drawable. Measuring adds the label height and tipMargin to the default height. Drawing first
 * lets the default draw the bar, then centres the label on the point along the track that matches
 * the progress. The label's size comes from the bold text metrics plus the drawable's padding and
 * is worked out again on each draw.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

/**
 * 具有tip的进度条
 */
public class EasyProgressTip extends EasyProgressBar.DefaultImpl {

    protected TextPaint textPaint;
    protected float textSize;
    protected int textColor;
    protected int tipMargin;
    protected Drawable drawable;

    protected Rect paddings = new Rect();

    public EasyProgressTip(float textSize, int textColor, int tipMargin, Drawable drawable) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.tipMargin = tipMargin;
        this.drawable = drawable;

        // The paint is set up once here with the given size, colour and a bold default typeface.
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 获取tip的宽度
     */
    public int getTipWidth(String tipString) {
        // The width is the text width plus the drawable's left and right padding, but never
        // narrower than the drawable's own width. The inherited bounds Rect serves as scratch for
        // the padding.
        int tipWidth = (int) textPaint.measureText(tipString);
        if (drawable != null) {
            drawable.getPadding(bounds);
            tipWidth = Math.max(bounds.left + bounds.right + tipWidth, drawable.getIntrinsicWidth());
        }
        return tipWidth;
    }

    /**
     * 获取tip的高度
     */
    public int getTipHeight() {
        // ascent is negative, so descent minus ascent is the full line height; padding then widens
        // it the same way as the width.
        int tipHeight = (int) (textPaint.descent() - textPaint.ascent());
        if (drawable != null) {
            drawable.getPadding(bounds);
            tipHeight = Math.max(bounds.top + bounds.bottom + tipHeight, drawable.getIntrinsicHeight());
        }
        return tipHeight;
    }


    @Override
    public void onSize(EasyProgressBar view, int widthMeasureSpec, int heightMeasureSpec, int[] sizes) {
        super.onSize(view, widthMeasureSpec, heightMeasureSpec, sizes);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Only AT_MOST and UNSPECIFIED grow the height. An EXACTLY height stays as given, so the
        // label must fit in the space the default leaves above the bar.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            sizes[1] = Math.min(sizes[1] + getTipHeight() + tipMargin, heightSize);
        } else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            sizes[1] = sizes[1] + getTipHeight() + tipMargin;
        }

    }

    @Override
    public void onDraw(EasyProgressBar view, Canvas canvas) {
        super.onDraw(view, canvas);

        int offsetStart = view.getOffsetStart();
        int offsetRight = view.getOffsetRight();
        float progress = view.getFloatProgress();
        int startX = view.getPaddingLeft() + offsetStart;
        int endX = view.getMeasuredWidth() - view.getPaddingRight() - offsetRight;

        // Interpolates between the track ends as startX + (endX - startX) * progress; for example,
        // start 10, end 210 and progress 0.25 give 60.
        int drawX = (int) (startX + (endX * progress) - (startX * progress));
        // Rounds to the nearest whole percent, so 0.456 shows as 46%.
        String tipString = Math.round(progress * 100) + "%";
        int tipHeight = getTipHeight();
        int tipWidth = getTipWidth(tipString);
        if (drawable != null) {
            bounds.left = drawX - tipWidth / 2;
            bounds.right = drawX + tipWidth / 2;
            bounds.top = view.getPaddingTop();
            bounds.bottom = view.getPaddingTop() + tipHeight;
            drawable.setBounds(bounds);
            drawable.draw(canvas);

            // paddings is written only here, so with no drawable it keeps its initial zero insets
            // and the text fills the whole label area.
            drawable.getPadding(paddings);
        }

        int textWidth = (int) textPaint.measureText(tipString);
        // The text area is the label rectangle inset by the drawable padding, and the text is
        // centred inside it.
        int textDrawX = drawX - tipWidth / 2 + paddings.left;
        int textDrawY = view.getPaddingTop() + paddings.top;
        int textDrawWidth = tipWidth - paddings.left - paddings.right;
        int textDrawHeight = tipHeight - paddings.top - paddings.bottom;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        int centerX = textDrawX + textDrawWidth / 2 - textWidth / 2;
        // The baseline is the middle of the text area minus the midpoint of the top and bottom
        // metrics (top is negative). With area centre 20, top -12 and bottom 4 this gives 20 + 6 -
        // 2 = 24.
        int centerY = (int) (textDrawY + textDrawHeight / 2 - fontMetrics.bottom / 2f - fontMetrics.top / 2f);
        canvas.drawText(tipString, 0, tipString.length(), centerX, centerY, textPaint);
    }
}
