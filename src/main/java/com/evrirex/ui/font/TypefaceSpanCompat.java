package com.evrirex.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 用指定字体绘制文字的 Span，各系统版本都可用
 */
public class TypefaceSpanCompat extends MetricAffectingSpan {

    private final Typeface typeface;

    private TypefaceSpanCompat(Typeface typeface) {
        this.typeface = typeface;
    }

    public static TypefaceSpanCompat getTypefaceSpan(Typeface typeface) {
        return new TypefaceSpanCompat(typeface);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (typeface == null) {
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // 字体本身不带的粗体/斜体由画笔模拟
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
