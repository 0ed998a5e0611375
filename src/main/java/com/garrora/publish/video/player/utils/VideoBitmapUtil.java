package com.garrora.publish.video.player.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garrora.publish.common.utils.BitmapUtils;

/**
 * 播放器进度条上打点图标用到的图片处理
 */
public class VideoBitmapUtil {

    private VideoBitmapUtil() {
    }

    /**
     * 缩放到指定宽高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return BitmapUtils.zoomBitmap(bitmap, width, height);
    }

    /**
     * 把 drawable 画成图片；没有固有大小的（如 shape）按 1x1 画
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
