package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrirex.common.util.FontCache;

/**
 * 功能：圆黑体（assets/fonts/YuanHeiTi.ttf）的TextView
 */
public class YuanHeiTiTextView extends TextView {
    public YuanHeiTiTextView(Context context) {
        this(context, null);
    }

    public YuanHeiTiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YuanHeiTiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A font that cannot be loaded keeps the default typeface.
        Typeface t = FontCache.getTypeface(context, "YuanHeiTi.ttf");
        if (t != null) {
            setTypeface(t);
        }
    }
}
