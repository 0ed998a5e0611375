/*
 * Shows text in the DIN Condensed Bold font. Each constructor chains to the three-argument one, so
 * the font is applied once during construction.
 */
package com.evrirex.parentsmeeting.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrirex.common.util.FontUtil;

/**
 * 功能：DINCondBold字体的TextView
 */
public class DINCondBoldTextView extends TextView {
    public DINCondBoldTextView(Context context) {
        this(context, null);
    }

    public DINCondBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DINCondBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface();
    }

    /**
     * Overloads TextView.setTypeface with no argument; a null font or an exception from FontUtil
     * leaves the default typeface in place.
     */
    public void setTypeface() {

        try {
            Typeface t = FontUtil.getDinCondBold();
            if (t != null) {
                setTypeface(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
