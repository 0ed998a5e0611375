package com.evrirex.parentsmeeting.modules.livevideo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;

/**
 * Turns a drawable handed back by the image loader into a bitmap.
 */
public class GlideDrawableUtil {

    /**
     * The bitmap of a BitmapDrawable as it is; any other drawable is drawn into a new bitmap of its
     * own size. Null (and a log line naming method and url) when there is no drawable or it has no
     * size, or drawing fails.
     */
    public static Bitmap getBitmap(Drawable drawable, LogToFile logToFile, String method, String url) {
        if (drawable == null) {
            logToFile.d(method + ":getBitmap:drawable=null,url=" + url);
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                logToFile.d(method + ":getBitmap:bitmap=null,url=" + url);
            }
            return bitmap;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            logToFile.d(method + ":getBitmap:size=" + width + "x" + height + ",url=" + url);
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable e) {
            logToFile.e(method + ":getBitmap:url=" + url, e);
            return null;
        }
    }
}
