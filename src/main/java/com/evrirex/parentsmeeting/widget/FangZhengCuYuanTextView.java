/*
 * A TextView that uses the fangzhengcuyuan.ttf font loaded through FontCache. Every constructor
 * calls its own super instead of chaining, so each must call setTypeface itself.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrirex.common.util.FontCache;

/**
 * 功能：FangZhengCuYuan的自定义TextView
 */
public class FangZhengCuYuanTextView extends TextView {
    Typeface fontFace;

    public FangZhengCuYuanTextView(Context context) {
        super(context);
        setTypeface();
    }

    public FangZhengCuYuanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public FangZhengCuYuanTextView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    /**
     * The font is kept in fontFace and passed on without a null check, so whatever FontCache
     * returns is applied unchanged.
     */
    public void setTypeface() {
        fontFace = FontCache.getTypeface(getContext(),
                "fangzhengcuyuan.ttf");
        setTypeface(fontFace);
    }
}
