package com.evrirex.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrirex.ui.font.UIFontUtil;

/**
 * QanelasSoft 字体的 TextView，用于金币数、价格等数字
 */
public class QanelasSoftTextView extends AppCompatTextView {

    public QanelasSoftTextView(Context context) {
        this(context, null);
    }

    public QanelasSoftTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QanelasSoftTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            Typeface typeface = UIFontUtil.getTypeface(context, UIFontUtil.QANELAS_SOFT);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
