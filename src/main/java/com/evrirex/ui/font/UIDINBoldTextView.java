package com.evrirex.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * DIN Bold 字体的 TextView，用于价格等数字
 */
public class UIDINBoldTextView extends AppCompatTextView {

    public UIDINBoldTextView(Context context) {
        this(context, null);
    }

    public UIDINBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIDINBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            Typeface typeface = UIFontUtil.getTypeface(context, UIFontUtil.DIN_BOLD);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
