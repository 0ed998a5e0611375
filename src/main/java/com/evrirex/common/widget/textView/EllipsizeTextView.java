package com.evrirex.common.widget.textView;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超过最大行数时，截断正文并在末尾接上指定的省略文字（如“...全文”）。
 * ellipsizeIndex：省略文字之后仍保留的原文末尾字数（0 表示不保留）。
 */
public class EllipsizeTextView extends AppCompatTextView {

    private CharSequence mEllipsizeText = "...";
    private int mEllipsizeIndex;
    /** 用户设置的完整文字 */
    private CharSequence mFullText;
    private boolean mIsSelfSetting;
    /** 文字、省略文字或行数变化后需要重新截断 */
    private boolean mDirty = true;
    private int mLastWidth = -1;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizeText(CharSequence ellipsizeText, int ellipsizeIndex) {
        mEllipsizeText = ellipsizeText == null ? "" : ellipsizeText;
        mEllipsizeIndex = Math.max(0, ellipsizeIndex);
        mDirty = true;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mIsSelfSetting) {
            mFullText = text;
            mDirty = true;
        }
        super.setText(text, type);
    }

    @Override
    public void setMaxLines(int maxLines) {
        mDirty = true;
        super.setMaxLines(maxLines);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLines = getMaxLines();
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (mFullText == null || width <= 0 || (!mDirty && width == mLastWidth)) {
            return;
        }
        mDirty = false;
        mLastWidth = width;
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE
                || createLayout(mFullText, width).getLineCount() <= maxLines) {
            if (getText() != mFullText) {
                setSelfText(mFullText);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            return;
        }
        int tailLength = Math.min(mEllipsizeIndex, mFullText.length());
        CharSequence tail = mFullText.subSequence(mFullText.length() - tailLength, mFullText.length());
        int low = 0;
        int high = mFullText.length() - tailLength;
        // 二分查找能放进 maxLines 的最长前缀
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (createLayout(build(mid, tail), width).getLineCount() <= maxLines) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        setSelfText(build(low, tail));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence build(int prefixLength, CharSequence tail) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mFullText.subSequence(0, prefixLength));
        builder.append(mEllipsizeText);
        builder.append(tail);
        return builder;
    }

    private Layout createLayout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private void setSelfText(CharSequence text) {
        mIsSelfSetting = true;
        setText(text);
        mIsSelfSetting = false;
    }
}
