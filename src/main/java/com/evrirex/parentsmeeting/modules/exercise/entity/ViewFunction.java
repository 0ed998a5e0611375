/*
 * Static helpers for image sizing. Two of them adjust an ImageView or a View from its measured
 * size, so they need a completed measure pass. The other two produce a reduced Bitmap, either by
 * sampling while decoding a file or by redrawing an existing bitmap.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;

/**
 * view 处理逻辑
 */
public class ViewFunction {
    /**
     * 解决图片拉伸变形问题
     */
    public static void adjustDimenByDrawable(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        int mWidth = drawable.getIntrinsicWidth();
        drawable.getIntrinsicHeight();
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();
        // Needs a drawable and a non-zero measured height. In the else branch, take width 200,
        // height 100 and intrinsic width 100: ratioV is 2 and scaleH is 50, so scaleY becomes 2
        // and translationY becomes 25.
        float ratioV = width / (float) height;
        if (ratioV * height < mWidth) {
            imageView.setScaleX(ratioV * height / width);
            imageView.setTranslationX((width - ratioV * height) / 2);
        } else {
            float scaleH = mWidth / ratioV;
            imageView.setScaleY(height / scaleH);
            imageView.setTranslationY((height - scaleH) / 2);
        }
    }

    public static void adjustHeightByAspect(View imageView, float ratio) {
        int mWidth = imageView.getMeasuredWidth();
        int mHeight = (int) (mWidth / ratio);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Writes the params only when the height changes; for example, width 300 and ratio 1.5
        // give a height of 200.
        if(layoutParams.height != mHeight){
            layoutParams.height = mHeight;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 根据本地路径获取高效图像
     */
    public static Bitmap bitmapFromLocal(String path, int width, int height) {
        Bitmap bm = null;
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        // The first pass reads only the image size, so the stream is closed and then reopened for
        // the real decode.
        mOptions.inJustDecodeBounds = true;
        try {
            FileInputStream fis = new FileInputStream(path);
            BitmapFactory.decodeStream(fis, null, mOptions);
            fis.close();
            // Uses integer division on each side: a 4000x3000 file for 1000x1000 gives min(4, 3) =
            // 3. A zero width or height throws inside the try, so the method returns null, as it
            // does for an unreadable path.
            int mScaleFactor = Math.min(mOptions.outWidth/width
                    , mOptions.outHeight/height);
            mOptions.inJustDecodeBounds = false;
            if (mScaleFactor > 1) {
                mOptions.inSampleSize = mScaleFactor;
            }
            fis = new FileInputStream(path);
            bm = BitmapFactory.decodeStream(fis, null, mOptions);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * 浮点数缩放，尽量缩略，返回比targetW大的缩略图
     */
    public static Bitmap floatScaleBitmap(Bitmap bitmapBefore, int targetW, int targetH){
        float ratioW = (float)bitmapBefore.getWidth() / targetW;
        float ratioH = (float)bitmapBefore.getHeight() / targetH;
        float ratio = Math.min(ratioW,ratioH);
        // Written as a negation so that a NaN ratio also returns the input. For example, 2000x1000
        // for 500x500 gives ratios 4 and 2, so ratio 2 and a 1000x500 result.
        if (!(ratio >= 1)) {
            // 原图小，不压缩
            return bitmapBefore;
        }
        int tarW = (int)(bitmapBefore.getWidth() / ratio);
        int tarH = (int)(bitmapBefore.getHeight() / ratio);
        Bitmap dstbmp = Bitmap.createBitmap(tarW, tarH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstbmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect src = new Rect();
        src.top = 0;
        src.left = 0;
        src.right = bitmapBefore.getWidth();
        src.bottom = bitmapBefore.getHeight();
        Rect dst = new Rect();
        dst.top = 0;
        dst.left = 0;
        dst.right = tarW;
        dst.bottom = tarH;
        canvas.drawBitmap(bitmapBefore, src, dst, paint);
        // The source is recycled on another thread, so callers must not use bitmapBefore once a
        // new bitmap is returned.
        new RecycleThread(bitmapBefore).start();
        return dstbmp;
    }
}
