/*
 * Static helpers for bitmaps: a RenderScript blur on a downscaled copy, two-pass resource decoding
 * with power-of-two subsampling, JPEG quality stepping to shrink the encoded size, scaling to a
 * target or bounding size, and writing a PNG into the external cache directory. Each method works
 * on its arguments alone and keeps no state between calls.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * 模糊前的缩放比例
     */
    private static final float BITMAP_SCALE = 0.2f;


    /**
     * 高斯模糊
     *
     * @param context        上下文对象
     * @param image          需要模糊的图片
     * @param blurRadius     模糊度(在0.0到25.0之间)
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius) {

        // The radius is clamped to 0..25, the range ScriptIntrinsicBlur accepts, so 30 becomes 25
        // and -1 becomes 0.
        if (blurRadius < 0) {
            blurRadius = 0;
        }
        if (blurRadius > 25) {
            blurRadius = 25;
        }

        Bitmap outputBitmap;
        try {
            // Throws ClassNotFoundException when the blur intrinsic is not available, and the
            // catch then returns the input image unchanged.
            Class.forName("android.renderscript.ScriptIntrinsicBlur");
            int width = Math.round(image.getWidth() * BITMAP_SCALE);
            int height = Math.round(image.getHeight() * BITMAP_SCALE);
            // A side shorter than 8 px scales below 2 px (7 * 0.2 = 1.4 rounds to 1), so such an
            // image is returned unblurred.
            if (width < 2 || height < 2) {
                return image;
            }

            Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
            // The output starts as a copy of the scaled input so its Allocation has the same size
            // and pixel config.
            outputBitmap = Bitmap.createBitmap(inputBitmap);

            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            //Set the radius of the blur: 0 <= radius <= 25
            theIntrinsic.setRadius(blurRadius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            rs.destroy();
            // On success the caller's bitmap is recycled, so callers must use only the returned
            // bitmap afterwards.
            image.recycle();
            inputBitmap.recycle();
        } catch (Exception e) {
            // On failure the original full-size image is returned rather than the scaled one.
            outputBitmap = image;
            Log.e( "Bemboy_Error", "Android版本过低");
        }

        return outputBitmap;
    }


    /**
     * 解码生成bitmap(防止OOM)
     */
    public static Bitmap decodeBitmap(Context context, int resId, int outWidth, int outHeight) {
        Resources res = context.getApplicationContext().getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels; the second
        // pass decodes with the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Doubles the sample size while both half-dimensions divided by it still exceed their targets,
     * so the result is a power of two and never shrinks a side below its target. Example:
     * 4000x3000 with target 500x500 gives halves 2000x1500; sizes 1 and 2 pass, 2000/4 = 500 is
     * not above 500, so 4 is returned and the decode is 1000x750.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int outWidth, int outHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;

        // An image already within both targets keeps a sample size of 1.
        if (height > outHeight || width > outWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while (halfHeight / inSampleSize > outHeight && halfWidth / inSampleSize > outWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 压缩图片
     *
     * @param beforeBitmap 压缩前的图片
     */
    private static Bitmap compressImage(Bitmap beforeBitmap) {
        // Re-encodes as JPEG, lowering quality by 10 after each try while the encoded size exceeds
        // 100 KB; the first retry repeats quality 100 because options drops only after
        // compressing. Pixel dimensions stay the same and only detail is lost. A null input
        // returns null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap afterBitmap = null;
        if (beforeBitmap != null) {
            beforeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            while (baos.toByteArray().length / 1024 > 100) {
                baos.reset();//重置baos即清空
                beforeBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            afterBitmap = BitmapFactory.decodeStream(isBm);
        }
        return afterBitmap;
    }

    /**
     * 获取缩略图
     *
     * @param beforeBitmap 压缩之前的图片
     * @param withd        宽
     * @param height       高
     * @return 压缩之后的图片
     */
    public static Bitmap getThumbnail(Bitmap beforeBitmap, int withd, int height) {
        // extractThumbnail scales and center-crops to exactly the given size, so any aspect
        // difference is cut off rather than padded.
        return ThumbnailUtils.extractThumbnail(beforeBitmap, withd, height);
    }

    /**
     * 按比例缩放图片
     *
     * @param beforeBitmap 压缩之前的图片
     * @param newHeight    新的高度
     * @param newWidth     新的宽度
     * @return 压缩之后的图片
     */
    public static Bitmap compressBitmap1(Bitmap beforeBitmap, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = beforeBitmap.getWidth();
        float height = beforeBitmap.getHeight();
        // 计算缩放率，新尺寸除原始尺寸
        float scaleWidth;
        float scaleHeight;
        // Targets are read as landscape sizes: for a landscape image width maps to newWidth,
        // otherwise height maps to newWidth, so portrait stays portrait. Example: 600x800 with
        // newWidth 400 and newHeight 300 gives scales 400/800 and 300/600, both 0.5, producing
        // 300x400. A square image takes the else branch.
        if (width > height) {
            scaleWidth = ((float) newWidth) / width;
            scaleHeight = ((float) newHeight) / height;
        } else {
            scaleWidth = ((float) newWidth) / height;
            scaleHeight = ((float) newHeight) / width;
        }
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(beforeBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    /**
     * 按比例缩放图片
     *
     * @param beforBitmap 压缩之前的图片
     * @param maxWidth    最大宽
     * @param maxHeight   最大高
     * @return 压缩之后的图片
     */
    public static Bitmap compressBitmap(Bitmap beforBitmap, double maxWidth, double maxHeight) {
        // 获取这个图片的宽和高
        float width = beforBitmap.getWidth();
        float height = beforBitmap.getHeight();
        // Returns the same instance when it already fits, so callers can't assume a new bitmap and
        // must not recycle the input while still using the result.
        if (width <= maxWidth && height <= maxHeight)
            return beforBitmap;

        float scale1 = (float) maxWidth / width;
        float scale2 = (float) maxHeight / height;
        // The smaller scale wins so both sides fit with aspect kept: 2000x1000 within 1000x1000
        // gives scales 0.5 and 1.0, so 0.5 and a 1000x500 result.
        if (scale1 > scale2)
            scale1 = scale2;
        float scale = scale1;
        Log.d("BitmapUtils", "before[" + width + ", " + height + "] max[" + maxWidth + ", " + maxHeight + "] scale:" + scale);
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(beforBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }

    /**
     * 保存bitmap到 手机本地，并返回地址
     */
    public static String saveBitmap(Bitmap bm, Context context) {
        // Named by the current time in milliseconds, so two calls in the same millisecond target
        // the same file; an existing one is deleted first.
        File file = new File(context.getExternalCacheDir() + "/", System.currentTimeMillis() + ".png");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Any FileNotFoundException or IOException instead yields an empty string; the finally
            // block closes the stream again in every case.
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(out);
        }
        return "";
    }
}
