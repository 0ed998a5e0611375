package com.evrirex.ui.widget.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 支持矢量图作为文字四周图标的 TextView
 */
public class RichDrawableTextView extends AppCompatTextView {

    public RichDrawableTextView(Context context) {
        super(context);
    }

    public RichDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文字左侧（开头）的图标，可为矢量图；传 0 去掉
     */
    public void setDrawableStartVectorId(int resId) {
        Drawable start = resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId);
        if (start != null) {
            start.setBounds(0, 0, start.getIntrinsicWidth(), start.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(start, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 设置文字右侧（结尾）的图标，可为矢量图；传 0 去掉
     */
    public void setDrawableEndVectorId(int resId) {
        Drawable end = resId == 0 ? null : AppCompatResources.getDrawable(getContext(), resId);
        if (end != null) {
            end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }
}
