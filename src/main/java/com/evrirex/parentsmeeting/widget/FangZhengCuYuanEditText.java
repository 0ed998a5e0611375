/*
 * An EditText that uses the fangzhengcuyuan.ttf font loaded through FontCache. Every constructor
 * calls its own super instead of chaining, so each must call setTypeface itself.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.evrirex.common.util.FontCache;

/**
 * 功能：FangZhengCuYuan的自定义EditText
 */
public class FangZhengCuYuanEditText extends EditText {
    Typeface fontFace;

    public FangZhengCuYuanEditText(Context context) {
        super(context);
        setTypeface();
    }

    public FangZhengCuYuanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface();
    }

    public FangZhengCuYuanEditText(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    /**
     * The four-argument View constructor exists only from API level 21.
     */
    public FangZhengCuYuanEditText(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface();
    }

    /**
     * The font is kept in fontFace and passed on without a null check, so whatever FontCache
     * returns for this name is applied as is.
     */
    public void setTypeface() {

        fontFace = FontCache.getTypeface(getContext(),
                "fangzhengcuyuan.ttf");
        setTypeface(fontFace);
    }
}
