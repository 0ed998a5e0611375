package com.evrirex.parentsmeeting.modules.happyexplore.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * 绘制工具
 */
public class DrawUtil {

    /**
     * 把 Drawable 按给定宽高画成一张 Bitmap（如替换动画素材中的图片）
     */
    public static Bitmap drawableToBitMap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
