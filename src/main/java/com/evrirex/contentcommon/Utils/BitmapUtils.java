/*
 * Makes a scaled copy of a drawable: it draws the drawable into a bitmap and redraws that bitmap
 * through a scale matrix, leaving the source as it was.
 */
package com.evrirex.contentcommon.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrirex.lib.frameutils.image.XesImageUtils;

public class BitmapUtils {
    /**
     * 对图片进行缩放，生成新的图片，对原图未进行销毁
     *
     * @param scale 缩放比例
     */
    public static Drawable zoomDrawable(Drawable drawable, float scale) {
        // The crop covers the drawable's intrinsic size, so the bitmap from drawableToBitmap must
        // be at least w by h; at scale 1.6 a 20x20 drawable becomes a 32x32 bitmap.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = XesImageUtils.drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

//生成缩放后的bitmap
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return new BitmapDrawable(newBitmap);
    }

}
