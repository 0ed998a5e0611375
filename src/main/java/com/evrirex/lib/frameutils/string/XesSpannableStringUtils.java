package com.evrirex.lib.frameutils.string;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * 分段设置样式的富文本：getBuilder(第一段).setXxx()...append(下一段).setXxx()...create()。
 * 每个 setXxx 作用于最近一段文字。
 */
public class XesSpannableStringUtils {

    private XesSpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean mHasForegroundColor;
        private boolean mBold;
        private float mProportion = -1;
        private Drawable mDrawable;

        private Builder(CharSequence text) {
            mText = text;
        }

        /** 当前段文字颜色 */
        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasForegroundColor = true;
            return this;
        }

        /** 当前段粗体 */
        public Builder setBold() {
            mBold = true;
            return this;
        }

        /** 当前段字号为原来的 proportion 倍 */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        /** 当前段以图片显示（图片需已 setBounds） */
        public Builder setDrawable(Drawable drawable) {
            mDrawable = drawable;
            return this;
        }

        /** 接上下一段文字 */
        public Builder append(CharSequence text) {
            applyCurrent();
            mText = text;
            return this;
        }

        /** 生成富文本；之后仍可继续 append */
        public SpannableStringBuilder create() {
            applyCurrent();
            return mBuilder;
        }

        private void applyCurrent() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (end > start) {
                if (mHasForegroundColor) {
                    mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
                }
                if (mBold) {
                    mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                }
                if (mProportion != -1) {
                    mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
                }
                if (mDrawable != null) {
                    mBuilder.setSpan(new ImageSpan(mDrawable), start, end, flag);
                }
            }
            mText = null;
            mHasForegroundColor = false;
            mBold = false;
            mProportion = -1;
            mDrawable = null;
        }
    }
}
