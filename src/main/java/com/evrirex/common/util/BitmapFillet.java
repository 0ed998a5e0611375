package com.evrirex.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evrirex.lib.frameutils.image.XesImageUtils;

/**
 * 图片处理工具
 */
public class BitmapFillet {

    /**
     * 把 Drawable 按它的固有尺寸（至少 1x1）画成 ARGB_8888 的图片
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return XesImageUtils.drawableToBitmap(drawable);
    }
}
