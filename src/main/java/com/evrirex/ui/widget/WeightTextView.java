/*
 * A TextView that imitates font weights by stroking its glyphs instead of changing the typeface.
 * The weight comes from the uiFontWeight XML attribute at construction, or later from
 * setFontWeight. WEIGHT_MIDDLE and WEIGHT_BOLD map to small stroke widths. Every other value,
 * normal included, sets a stroke width of 0. The IntDef annotation limits callers to the three
 * weight constants.
 */
package com.evrirex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.evrirex.ui.component.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义TextView，主要用于处理字重
 */
public class WeightTextView extends TextView {
    public WeightTextView(Context context) {
        this(context, null);
    }

    public WeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.WeightTextView);
        try {
            // A missing attribute reads as 0, which is WEIGHT_NORMAL.
            setFontWeight(typedArray.getInt(R.styleable.WeightTextView_uiFontWeight, 0));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                // Recycling in finally returns the TypedArray even if reading or applying the
                // weight throws.
                typedArray.recycle();
            }
        }
    }

    public void setFontWeight(@FontWeightAttr int fontWeight) {
        TextPaint paint = getPaint();
        paint.setAntiAlias(true);
        // With FILL_AND_STROKE, glyph outlines are drawn as well as filled, so the stroke width
        // adds thickness to every letter.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        float strokeWidth = 0f;
        //特殊处理，其他情况使用默认状态
        if (fontWeight == WEIGHT_MIDDLE) {
            strokeWidth = 1.01f;
        } else if (fontWeight == WEIGHT_BOLD) {
            strokeWidth = 1.1f;
        }

        paint.setStrokeWidth(strokeWidth);
    }

    public final static int WEIGHT_NORMAL = 0;
    public final static int WEIGHT_MIDDLE = 1;
    public final static int WEIGHT_BOLD = 2;

    private Typeface fontFace;

    /**
     * Source retention means the annotation only serves lint checks on callers and is not kept at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WEIGHT_NORMAL, WEIGHT_MIDDLE, WEIGHT_BOLD})
    public @interface FontWeightAttr {
    }
}
