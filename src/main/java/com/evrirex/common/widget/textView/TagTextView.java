package com.evrirex.common.widget.textView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 内容前带一个标签（如科目）的文本：标签画在背景图上，其后是内容
 */
public class TagTextView extends TextView {
    private int tagTextColor = Color.WHITE;
    private float tagTextSizePx;
    private int tagBackgroundRes;
    private String tag;
    private String content;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tagTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
    }

    /**
     * 设置标签和内容；标签为空时只显示内容
     */
    public void setSingleTagAndContent(String tag, String content) {
        this.tag = tag;
        this.content = content;
        refresh();
    }

    public void setTagTextColor(int color) {
        this.tagTextColor = color;
        refresh();
    }

    /**
     * @param color 如 "#FFFFFFFF"
     */
    public void setTagTextColor(String color) {
        setTagTextColor(Color.parseColor(color));
    }

    /**
     * 标签背景
     */
    public void setTagsBackgroundStyle(int drawableRes) {
        this.tagBackgroundRes = drawableRes;
        refresh();
    }

    /**
     * 标签字号（sp）
     */
    public void setTagTextSize(int sp) {
        this.tagTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        refresh();
    }

    /**
     * 标签字号（px）
     */
    public void setTagTextSizePX(int px) {
        this.tagTextSizePx = px;
        refresh();
    }

    private void refresh() {
        if (tag == null && content == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(tag)) {
            builder.append(tag);
            Drawable background = tagBackgroundRes != 0 ? getResources().getDrawable(tagBackgroundRes, null) : null;
            builder.setSpan(new TagSpan(background, tagTextColor, tagTextSizePx), 0, tag.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }

    /**
     * 把标签文字画在背景上，背景左右留白，垂直居中于所在行
     */
    private class TagSpan extends ReplacementSpan {
        private final Drawable background;
        private final int textColor;
        private final float textSize;

        TagSpan(Drawable background, int textColor, float textSize) {
            this.background = background;
            this.textColor = textColor;
            this.textSize = textSize;
        }

        private float padding() {
            return textSize / 3f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            return (int) (tagPaint.measureText(text, start, end) + padding() * 2 + 0.5f);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint tagPaint = new Paint(paint);
            tagPaint.setTextSize(textSize);
            tagPaint.setColor(textColor);
            Paint.FontMetrics fm = tagPaint.getFontMetrics();
            float width = tagPaint.measureText(text, start, end) + padding() * 2;
            float lineCenter = (top + bottom) / 2f;
            float tagHeight = fm.descent - fm.ascent + padding();
            if (background != null) {
                background.setBounds((int) x, (int) (lineCenter - tagHeight / 2), (int) (x + width),
                        (int) (lineCenter + tagHeight / 2));
                background.draw(canvas);
            }
            float baseline = lineCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, start, end, x + padding(), baseline, tagPaint);
        }
    }
}
