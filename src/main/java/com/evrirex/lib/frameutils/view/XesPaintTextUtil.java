package com.evrirex.lib.frameutils.view;

import android.graphics.Paint;

public class XesPaintTextUtil {

    public static float getTextHeitht(Paint mPaint) {
        float textHeitht = -mPaint.ascent() + mPaint.descent();
        return textHeitht;
    }

    /**
     * @param viewHeitht 一般是this的Height
     */
    public static int getBaseline(float viewHeitht,Paint mPaint) {
        int baseline = (int) ((viewHeitht - (mPaint.descent() - mPaint.ascent())) / 2 - mPaint.ascent());
        return baseline;
    }
}
