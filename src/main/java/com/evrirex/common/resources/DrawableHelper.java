package com.evrirex.common.resources;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Drawable 与 Bitmap 的转换
 */
public class DrawableHelper {

    /**
     * Drawable 转 Bitmap；BitmapDrawable 直接取其 Bitmap，其它按固有尺寸（无固有尺寸时 1x1）绘制
     */
    public static Bitmap drawable2bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 读取图片资源为 Bitmap，资源有替换文件时读取替换文件
     */
    public static Bitmap bitmapFromResource(Resources resources, int resId) {
        Resources defRes = resources instanceof ReplaceResources ? ((ReplaceResources) resources).getDefault() : resources;
        InputStream is = null;
        try {
            is = ReplaceStreamer.getCompatStream(defRes, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (is != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    return bitmap;
                }
            } finally {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return BitmapFactory.decodeResource(defRes, resId);
    }
}
