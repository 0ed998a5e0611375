package com.evrirex.parentsmeeting.modules.livebusiness.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Round pictures (avatars) for animations.
 */
public class CircleBitmapUtil {

    /**
     * Draws the drawable stretched to width x height and keeps the ellipse inside that box
     * (a circle for a square); the corners are transparent. Null for no drawable or an empty size.
     */
    public static Bitmap getCircleBitmap(Drawable drawable, int width, int height) {
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas sourceCanvas = new Canvas(source);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(sourceCanvas);

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        source.recycle();
        return output;
    }
}
