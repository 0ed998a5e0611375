package com.evrirex.parentsmeeting.modules.chineseyoungguide.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import java.util.List;

/**
 * Shows text with pinyin above the characters: each pair is (character, pinyin), the pinyin may be
 * empty. Characters wrap at the view width and at "\n"; each line is a pinyin row over a text row.
 * Text size and colour are the TextView's; the pinyin is drawn at 60% of the text size.
 */
public class PinyinTextView extends TextView {
    private final TextPaint mPinyinPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private List<Pair<String, String>> mPinyinText;

    public PinyinTextView(Context context) {
        this(context, null);
    }

    public PinyinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinyinText(List<Pair<String, String>> pinyinText) {
        mPinyinText = pinyinText;
        StringBuilder builder = new StringBuilder();
        if (pinyinText != null) {
            for (Pair<String, String> pair : pinyinText) {
                builder.append(pair.first);
            }
        }
        setContentDescription(builder.toString());
        requestLayout();
        invalidate();
    }

    private float cellWidth(TextPaint paint, Pair<String, String> pair) {
        float pinyinWidth = pair.second == null ? 0 : mPinyinPaint.measureText(pair.second);
        return Math.max(paint.measureText(pair.first), pinyinWidth);
    }

    private float lineHeight() {
        Paint.FontMetrics text = getPaint().getFontMetrics();
        Paint.FontMetrics pinyin = mPinyinPaint.getFontMetrics();
        return (text.descent - text.ascent) + (pinyin.descent - pinyin.ascent);
    }

    /** Lays the cells out within the width; draws them when canvas is not null. Returns the line count. */
    private int layoutCells(float width, Canvas canvas) {
        if (mPinyinText == null || mPinyinText.isEmpty()) {
            return 0;
        }
        TextPaint paint = getPaint();
        mPinyinPaint.setTextSize(paint.getTextSize() * 0.6f);
        mPinyinPaint.setColor(getCurrentTextColor());
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics pinyinMetrics = mPinyinPaint.getFontMetrics();
        Paint.FontMetrics textMetrics = paint.getFontMetrics();
        float lineHeight = lineHeight();
        float left = getPaddingLeft();
        float x = left;
        int lines = 1;
        for (Pair<String, String> pair : mPinyinText) {
            if ("\n".equals(pair.first)) {
                x = left;
                lines++;
                continue;
            }
            float cell = cellWidth(paint, pair);
            if (x > left && x + cell > left + width) {
                x = left;
                lines++;
            }
            if (canvas != null) {
                float top = getPaddingTop() + (lines - 1) * lineHeight;
                float center = x + cell / 2;
                if (pair.second != null && pair.second.length() > 0) {
                    canvas.drawText(pair.second, center - mPinyinPaint.measureText(pair.second) / 2,
                            top - pinyinMetrics.ascent, mPinyinPaint);
                }
                canvas.drawText(pair.first, center - paint.measureText(pair.first) / 2,
                        top + (pinyinMetrics.descent - pinyinMetrics.ascent) - textMetrics.ascent, paint);
            }
            x += cell;
        }
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mPinyinText == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            mPinyinPaint.setTextSize(getPaint().getTextSize() * 0.6f);
            float lineWidth = 0;
            float widest = 0;
            for (Pair<String, String> pair : mPinyinText) {
                lineWidth = "\n".equals(pair.first) ? 0 : lineWidth + cellWidth(getPaint(), pair);
                widest = Math.max(widest, lineWidth);
            }
            width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        }
        int lines = layoutCells(width - getPaddingLeft() - getPaddingRight(), null);
        int height = (int) Math.ceil(lines * lineHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPinyinText == null) {
            super.onDraw(canvas);
            return;
        }
        layoutCells(getWidth() - getPaddingLeft() - getPaddingRight(), canvas);
    }
}
