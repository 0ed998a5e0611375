/*
 * A foreground colour span that can also set text size and stroke width, drawing fill plus stroke
 * when a width is given. Any value left at zero leaves that paint property unchanged.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class CustomTextSpan extends ForegroundColorSpan {
    private int mColor;
    private int mSize;
    private float mWidth;

    public CustomTextSpan(int color,int size) {
        super(color);
        mSize = size;
        mColor = color;
    }

    public CustomTextSpan(int color,int size,float width){
        super(color);
        mSize = size;
        mColor = color;
        mWidth = width;

    }

    /**
     * Overriding this replaces the parent's colour handling, so a colour of 0 leaves the paint
     * colour as it was.
     */
    @Override
    public void updateDrawState(TextPaint tp) {
        if (mColor != 0){
            tp.setColor(mColor);
        }
        if (mSize != 0){
            tp.setTextSize(mSize);
        }
        if(mWidth != 0){
            tp.setStyle(Paint.Style.FILL_AND_STROKE);//描边加填充
            tp.setStrokeWidth(mWidth);
        }

    }
}
