/*
 * A TextView that imitates font weights read from the font_weight XML attribute. Every setText
 * call re-applies the matching paint change, so the effect survives text updates.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

/**
 * @ClassName FontTextView
 * 自定义fontweight
 */
@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {
    int textFontWeight = 400;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
            textFontWeight = a.getInt(R.styleable.FontTextView_font_weight, 400);
            a.recycle();
            // Field initialisers run only after the superclass constructor, and that constructor's
            // own setText saw a weight of 0. The text is set again here so the weight just read is
            // applied.
            setText(getText());
        } 
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Weights 500 and 700 thicken the glyphs by also stroking their outline, at 1.2 and 1.8
        // px. Weight 600 switches to the bold typeface. Any other weight, including the default
        // 400, leaves the paint unchanged.
        if(textFontWeight == 500){
            getPaint().setStrokeWidth(1.2f);
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }else if(textFontWeight == 600){
            setTypeface(null,Typeface.BOLD);
        }else if(textFontWeight == 700){
            getPaint().setStrokeWidth(1.8f);
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

}
