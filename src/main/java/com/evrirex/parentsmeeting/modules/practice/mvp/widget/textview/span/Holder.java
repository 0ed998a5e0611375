/*
 * Produces a placeholder bitmap: a drawable resource scaled to the height of 16px text, with its
 * width scaled to keep the given aspect ratio. An empty key gives null; otherwise the new bitmap
 * is also kept in placeHolder, replacing the previous one.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;

public class Holder {
    private Bitmap placeHolder;

    public Bitmap getPlaceHolder(String key, Context context,int width, int height) {
        int f_height = getFontHeight();
        if (!TextUtils.isEmpty(key)) {
            placeHolder = getPlaceHolder(width, height, context, f_height);
            return placeHolder;
        }
        return null;
    }

    private Bitmap getPlaceHolder(int width, int height, Context context, int f_height) {
        int tmp_height = getScaleHeight(height);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launch);
        // Example: with width 300, height 150 and f_height 21, k is 0.14, so the bitmap is scaled
        // to 42×21.
        float k = (float) f_height / height;
        int v_width = (int) (width * k);
        bitmap = Bitmap.createScaledBitmap(bitmap, v_width, f_height, true);
        return bitmap;
    }

    private int getScaleHeight(int height) {
        int f_height = getFontHeight();
        return 2 * f_height;
    }

    /**
     * 计算字号为16时的文字高度
     */
    public int getFontHeight() {
        // The text size is 16 raw pixels, not sp or dp, so the result is the same on every screen
        // density; 2px is added as margin.
        Paint paint = new Paint();
        paint.setTextSize(16);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }
}
