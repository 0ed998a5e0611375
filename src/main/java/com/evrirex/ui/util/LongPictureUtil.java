/*
 * Renders a measured LinearLayout onto a white RGB_565 bitmap as tall as its children's summed
 * measured heights, capturing a long view as one picture.
 */
package com.evrirex.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.LinearLayout;

public class LongPictureUtil {

    public static Bitmap getLinearLayoutBitmap(LinearLayout parentLayout) {
        if (parentLayout == null) {
            return null;
        }
        int height = 0;
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            height += parentLayout.getChildAt(i).getMeasuredHeight();
        }
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(parentLayout.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The layout must already be measured; a zero width or height makes createBitmap throw.
        parentLayout.draw(canvas);
        return bitmap;
    }
}
