/*
 * Redraws a Glide-loaded bitmap into a new bitmap whose width is the screen width minus 12 dp on
 * each side and whose height keeps the requested aspect ratio. It clips that bitmap to a rounded
 * rectangle with four independent corner radii, which are fixed at construction.
 */
package com.garrora.publish.course.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.security.MessageDigest;

public class DifferentCornerTransformation extends BitmapTransformation {

    /**
     * Corner radii in pixels; each corner uses the same value for its x and y radius.
     */
    private float topLeftRadius, topRightRadius,
            bottomLeftRadius, bottomRightRadius;

    public DifferentCornerTransformation(
            float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius
    ) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int width, int outHeight) {
        BookLogger.e("width:"+width+" outHeight:"+outHeight);
        // 计算目标图片的实际宽度
        int outWidth = ScreenUtil.getScreenWidth(ContextManager.getContext())
                - ScreenUtil.dip2px(12) * 2;
        // Scales the requested height by outWidth/width so the aspect ratio holds; for example,
        // width 1000, outHeight 500 and outWidth 1056 give 528. Multiplying before dividing keeps
        // integer precision.
        outHeight = (outHeight * outWidth) / width;

        BookLogger.e("outWidth:"+outWidth+" outHeight:"+outHeight);

        // ARGB_8888 keeps an alpha channel, so the area outside the clipped corners can stay
        // transparent.
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path path = new Path();
        RectF rectF = new RectF(0, 0, outWidth, outHeight);
        // 前四个参数用于画上两个圆角，后四个参数用于画下两个圆角（顺时针：右下、左下）
        path.addRoundRect(rectF, new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        }, Path.Direction.CW);
        // The clip must be set before drawBitmap; drawing first would leave square corners.
        canvas.clipPath(path);
        // The source is scaled to fill outWidth by outHeight.
        canvas.drawBitmap(toTransform, null, rectF, null);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
