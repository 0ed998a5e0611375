/*
 * Works out text line height and a vertically centered baseline from the Paint font metrics.
 */
package com.evrirex.lib.frameutils.view;

import android.graphics.Paint;

public class XesPaintTextUtil {

    public static float getTextHeitht(Paint mPaint) {
        return -mPaint.ascent() + mPaint.descent();
    }

    /**
     * @param viewHeitht 一般是this的Height
     */
    public static int getBaseline(float viewHeitht,Paint mPaint) {
        // Ascent is negative. With ascent -30, descent 10 and height 100: (100 - 40) / 2 + 30 =
        // 60.
        return (int) ((viewHeitht - (mPaint.descent() - mPaint.ascent())) / 2 - mPaint.ascent());
    }
}
