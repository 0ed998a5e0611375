/*
 * Styles a text view as a button from the shared skin settings in SkinConfig, and dims it while it
 * is not clickable. If no skin bean is set, it uses a freshly built ButtonBean. The one- and
 * two-argument constructors chain to the three-argument one. That constructor applies background,
 * text color, bold typeface and text size once, so skin changes made after construction do not
 * reach an existing view.
 */
package com.garrora.tiku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garrora.tiku.utils.ButtonBean;
import com.garrora.tiku.utils.SkinConfig;

public class AskButtonTextView extends AppCompatTextView {
    public AskButtonTextView(Context context) {
        this(context, null);
    }

    public AskButtonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AskButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ButtonBean buttonBean = SkinConfig.INSTANCE.getButtonBean();
        if (buttonBean == null) {
            buttonBean = new ButtonBean();
        }
        // A background color id of zero means no color is set, so the bean's drawable resource is
        // used instead.
        if (buttonBean.getBackgroundColorId() == 0) {
            setBackgroundResource(buttonBean.getBackgroundResourceId());
        } else {
            setBackgroundColor(ContextCompat.getColor(context, buttonBean.getBackgroundColorId()));
        }
        setTextColor(ContextCompat.getColor(context, buttonBean.getTextColorId()));
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        TypedArray tintTa = getContext().obtainStyledAttributes(attrs, R.styleable.AskButtonTextView);
        int txtSize = tintTa.getDimensionPixelSize(R.styleable.AskButtonTextView_btn_textSize, 0);
        // A btn_textSize that is zero or absent falls back to the bean's size, read as dp. An
        // explicit attribute value is already converted to pixels.
        if (txtSize == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonBean.getTextSize());
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        }
        tintTa.recycle();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (!clickable) {
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }
    }
}
