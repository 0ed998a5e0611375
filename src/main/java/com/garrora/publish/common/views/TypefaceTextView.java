/*
 * Text view that picks its typeface from a custom XML attribute string by comparing it with a set
 * of string resources and applying the matching FontUtils typeface. Both constructors run this
 * lookup after the superclass has applied its own styling. Any value that is present, recognised
 * or not, replaces the typeface set that way; only a missing attribute or null attrs leaves it
 * unchanged.
 */
package com.garrora.publish.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garrora.publish.common.R;
import com.garrora.publish.framework.utils.FontUtils;

public class TypefaceTextView extends AppCompatTextView {
    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypefaceTextView(context, attrs);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypefaceTextView(context, attrs);
    }

    private void initTypefaceTextView(Context context, AttributeSet attrs) {
        // With null attrs no TypedArray is obtained, so there is nothing to recycle.
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        String typeface = typedArray.getString(R.styleable.TypefaceTextView_typeface);
        // If the attribute is absent, the array is recycled and the inherited typeface is kept.
        if (typeface == null) {
            typedArray.recycle();
            return;
        }
        //粗体字
        if (typeface.equals(context.getResources().getString(R.string.common_text_typeface_bold))){
            setTypeface(FontUtils.getTypefaceForBold());
        }
        //常规字
        else if (typeface.equals(context.getResources().getString(R.string.common_text_typeface_normal))){
            setTypeface(FontUtils.getTypefaceForDefault());
        }
        //数字
        else if (typeface.equals(context.getResources().getString(R.string.common_text_typeface_number))){
            setTypeface(FontUtils.getTypefaceForNum());
        }
        else if (typeface.equals(context.getResources().getString(R.string.common_text_typeface_aio_number))){
            setTypeface(FontUtils.getTypefaceForAioNum());
        }
        //思源宋体
        else if (typeface.equals(context.getResources().getString(R.string.common_text_typeface_sourcehanserifcn_bold))){
            setTypeface(FontUtils.getTypefaceSourceHanSerifCNBold());
        }
        //粗体数字
        else if (typeface.equals(context.getResources().getString(R.string.common_text_typeface_number_bold))||typeface.equals(context.getResources().getString(R.string.common_text_typeface_money_number_bold))){
            setTypeface(FontUtils.getTypefaceNumberBold());
        }
        //默认字体
        else {
            // Any other value, such as a misspelt name, falls back to Typeface.DEFAULT instead of
            // keeping the inherited typeface.
            setTypeface(Typeface.DEFAULT);
        }
        // Recycled on every path that obtained the array, after matching is finished.
        typedArray.recycle();
    }
}
