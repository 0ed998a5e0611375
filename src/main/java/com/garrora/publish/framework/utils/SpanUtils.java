package com.garrora.publish.framework.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 富文本拼接：append 开始一段文字，随后的 setXxx 作用于这一段，create 生成结果。
 * 由 with(TextView) 创建时，create 会把结果设置到该 TextView。
 */
public class SpanUtils {
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private TextView mTextView;

    private CharSequence mText;
    private int mForegroundColor;
    private boolean mBold;
    private int mFontSize;
    private ClickableSpan mClickSpan;
    private boolean mHasClickSpan;

    public SpanUtils() {
        resetSegment();
    }

    public static SpanUtils with(TextView textView) {
        SpanUtils utils = new SpanUtils();
        utils.mTextView = textView;
        return utils;
    }

    public SpanUtils append(CharSequence text) {
        applyLast();
        mText = text == null ? "" : text;
        return this;
    }

    /**
     * 追加宽度为 size 像素的空白
     */
    public SpanUtils appendSpace(int size) {
        applyLast();
        int start = mBuilder.length();
        mBuilder.append(' ');
        mBuilder.setSpan(new android.text.style.ReplacementSpan() {
            @Override
            public int getSize(android.graphics.Paint paint, CharSequence text, int s, int e, android.graphics.Paint.FontMetricsInt fm) {
                return size;
            }

            @Override
            public void draw(android.graphics.Canvas canvas, CharSequence text, int s, int e, float x, int top, int y, int bottom, android.graphics.Paint paint) {
            }
        }, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 追加图片，align 为 ImageSpan 的对齐方式
     */
    public SpanUtils appendImage(Drawable drawable, int align) {
        applyLast();
        if (drawable != null) {
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            int start = mBuilder.length();
            mBuilder.append("<img>");
            mBuilder.setSpan(new ImageSpan(drawable, align), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    public SpanUtils setBold() {
        mBold = true;
        return this;
    }

    /**
     * 字号（像素）
     */
    public SpanUtils setFontSize(int size) {
        mFontSize = size;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        mClickSpan = clickSpan;
        if (clickSpan != null) {
            mHasClickSpan = true;
        }
        return this;
    }

    public SpannableStringBuilder create() {
        applyLast();
        if (mTextView != null) {
            if (mHasClickSpan) {
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
                mTextView.setHighlightColor(0x00000000);
            }
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void applyLast() {
        if (mText != null) {
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (mForegroundColor != COLOR_DEFAULT) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (mFontSize > 0) {
                mBuilder.setSpan(new AbsoluteSizeSpan(mFontSize, false), start, end, flag);
            }
            if (mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, start, end, flag);
            }
        }
        resetSegment();
    }

    private void resetSegment() {
        mText = null;
        mForegroundColor = COLOR_DEFAULT;
        mBold = false;
        mFontSize = -1;
        mClickSpan = null;
    }
}
