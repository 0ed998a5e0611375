/*
 * Image and camera-geometry helpers for the photo wall, all stateless static methods. One group
 * maps touches and bitmaps into view or camera coordinates, and `calculateTapArea` clamps its
 * result to a -1000..1000 grid. Another group reads, downsamples, rotates, stretches and saves
 * image files. `compressImage` chains `strechBitmap`, `saveBitmap`,
 * `decodeSampledBitmapFromResource` and `compressBitmapFromPath` in that order, rewriting the same
 * path. The rest are small screen-metric, unit and MD5/hex helpers, some of which
 * `CameraParamUtil` uses to size previews.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.SizeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapUtil {

    /**
     * Folder name appended to the external storage root by `getRootPath`.
     */
    public static final String FILE_PATH = "/xst";

    /**
     * Runs the task on the next animation frame on API 16 and above; older devices get a fixed
     * delay of about one frame instead.
     */
    public static void postOnAnimation(final View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationJellyBean(view, runnable);
        } else {
            view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
        }
    }

    /**
     * 尽量运行在主线程
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void postOnAnimationJellyBean(final View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    /**
     * Integer division makes this 16 ms, not 16.67.
     */
    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    /**
     * Returns max when value is above max and min when below; min is checked second, so with min
     * greater than max a low value yields min.
     */
    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Pulls the pointer index out of a packed `MotionEvent` action, e.g. a second-finger down
     * event yields 1.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * Width over height; a zero-height box gives an infinite or NaN result rather than an
     * exception.
     */
    public static float calculateAspectRatio(float left, float top, float right, float bottom) {
        return (right - left) / (bottom - top);
    }

    public static float calculateAspectRatio(Rect rect) {
        return (float) rect.width() / (float) rect.height();
    }

    /**
     * The scale multiplies horizontal extents but divides vertical ones (see `calculateTop` and
     * `calculateHeight`), so callers must pass the factor that matches each axis.
     */
    public static float calculateLeft(float left, float anchor, float right, float scale) {
        return anchor - (scale * (right - left));
    }

    public static float calculateTop(float top, float bottom, float anchor, float scale) {
        return anchor - ((bottom - top) / scale);
    }

    public static float calculateRight(float anchor, float left, float right, float scale) {
        return anchor + (scale * (right - left));
    }

    public static float calculateBottom(float top, float anchor, float bottom, float scale) {
        return anchor + ((bottom - top) / scale);
    }

    public static float calculateWidth(float left, float right, float scale) {
        return scale * (right - left);
    }

    public static float calculateHeight(float top, float bottom, float scale) {
        return (bottom - top) / scale;
    }

    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * Returns false for null and true for every type except MATRIX, which throws instead of
     * returning false.
     */
    public static boolean isSupportedScaleType(final ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }

        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException("Matrix scale type is not supported");
            default:
                return true;
        }
    }

    /**
     * Fits the bitmap inside the view width minus the padding on both sides, then shifts the rect
     * right by one padding, so the image sits between the padded edges; padding is in dp.
     */
    public static Rect getBitmapRectCenterInside(final Bitmap bitmap, final View view, int padding) {
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();

        final int viewWidth = view.getWidth() - SizeUtils.Dp2Px(view.getContext(), 2 * padding);
        final int viewHeight = view.getHeight();

        Rect bitmapRect = getBitmapRectCenterInsideHelper(bitmapWidth,
                bitmapHeight,
                viewWidth,
                viewHeight);
        bitmapRect.left += SizeUtils.Dp2Px(view.getContext(), (float) padding);
        bitmapRect.right += SizeUtils.Dp2Px(view.getContext(), (float) padding);

        return bitmapRect;
    }

    /**
     * Same fit as the View overload, but the bitmap and view sizes are passed in directly instead
     * of being read from live objects.
     */
    public static Rect getBitmapRectCenterInside(Context context, final int bitmapWidth, final int bitmapHeight, final int viewWidth, final int viewHeight, int padding) {
        Rect bitmapRect = getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth - SizeUtils.Dp2Px(context, 2 * padding), viewHeight);
        bitmapRect.left += SizeUtils.Dp2Px(context, (float) padding);
        bitmapRect.right += SizeUtils.Dp2Px(context, (float) padding);

        return bitmapRect;
    }

    /**
     * Computes a center-inside rect without enlarging. For example, a 2000x1000 bitmap in a
     * 1000x1000 view gives widthScale 0.5 and an infinite heightScale, so the bitmap becomes
     * 1000x500 and is placed at (0,250,1000,750).
     */
    private static Rect getBitmapRectCenterInsideHelper(final int bitmapWidth,
                                                        final int bitmapHeight,
                                                        final int viewWidth,
                                                        final int viewHeight) {
        // Infinity marks an axis that already fits, so the smaller real scale always wins the
        // comparison below.
        final double max = Double.POSITIVE_INFINITY;

        final double widthScale = bitmapWidth > viewWidth ? (double) viewWidth
                / (double) bitmapWidth : max;
        final double heightScale = bitmapHeight > viewHeight ? (double) viewHeight
                / (double) bitmapHeight : max;

        final double bitmapResizeWidth;
        final double bitmapResizeHeight;

        // Both sides fit, so the bitmap keeps its own size and is only centered.
        if ((widthScale == max) && (heightScale == max)) {
            bitmapResizeWidth = bitmapWidth;
            bitmapResizeHeight = bitmapHeight;
        } else if (widthScale <= heightScale) {
            bitmapResizeWidth = viewWidth;
            bitmapResizeHeight = bitmapHeight * bitmapResizeWidth / bitmapWidth;
        } else {
            bitmapResizeHeight = viewHeight;
            bitmapResizeWidth = bitmapWidth * bitmapResizeHeight / bitmapHeight;
        }

        double left, top;

        // When the fitted width equals the view width, only vertical centering is needed; the
        // equality tests are on doubles, so they hold only for exact matches.
        if (bitmapResizeWidth == (double) viewWidth) {
            left = 0.0;
            top = Math.round(((double) viewHeight - bitmapResizeHeight) / 2.0);
        } else if (bitmapResizeHeight == (double) viewHeight) {
            left = Math.round(((double) viewWidth - bitmapResizeWidth) / 2.0);
            top = 0.0;
        } else {
            left = Math.round(((double) viewWidth - bitmapResizeWidth) / 2.0);
            top = Math.round(((double) viewHeight - bitmapResizeHeight) / 2.0);
        }

        // Sizes use ceil so rounding never shrinks the drawn area by a pixel.
        return new Rect((int) left,
                (int) top,
                (int) left + (int) Math.ceil(bitmapResizeWidth),
                (int) top + (int) Math.ceil(bitmapResizeHeight));
    }

    /**
     * Maps a touch into the camera's -1000..1000 area grid, in which the window spans 2000 units
     * on each axis. For example, with a window 0..1000 wide, sourceWidth 200, factor 0.5 and
     * touchX 600, the canvas is 100, widthScale is 0.5, left is (600-50-500)/0.5=100 and right is
     * 100+100/0.5=300.
     */
    public static Rect calculateTapArea(final int sourceWidth, final int sourceHeight, final float previewAreaFactor,
                                        final float touchX, final float touchY,
                                        final int windowLeft, final int windowRight, final int windowTop, final int windowBottom) {

        final int canvasWidth = (int) (sourceWidth * previewAreaFactor);
        final int canvasHeight = (int) (sourceHeight * previewAreaFactor);

        final int windowCenterX = (windowLeft + windowRight) / 2;
        final int windowCenterY = (windowTop + windowBottom) / 2;

        final double widthScale = ((double) windowRight - (double) windowLeft) / 2000.0;
        final double heightScale = ((double) windowBottom - (double) windowTop) / 2000.0;

        // The touch is offset by half the canvas so the area is centered on the finger, then made
        // relative to the window center.
        final int left = clamp((int) (((touchX - (canvasWidth / 2)) - windowCenterX) / widthScale), -1000, 1000);
        final int top = clamp((int) (((touchY - (canvasHeight / 2)) - windowCenterY) / heightScale), -1000, 1000);

        // Right and bottom are derived from the already clamped left and top, so an area near an
        // edge is clipped rather than shifted inward.
        final int right = clamp((int) (left + (canvasWidth / widthScale)), -1000, 1000);
        final int bottom = clamp((int) (top + (canvasHeight / heightScale)), -1000, 1000);

        return new Rect(left, top, right, bottom);
    }

    /**
     * Samples the first width*height bytes (or fewer if the array is shorter) with a stride of
     * height/100, at least 1, and treats an unsigned average below 70 as dark. For a height of 720
     * the stride is 7.
     */
    public static boolean isDark(byte[] data, int width, int height){
        int size = width * height;
        if (data.length < size) {
            size = data.length;
        }
        float percent = height / 100f;
        int sum = 0;//取样总和
        int count = 0;
        for (int i = 0; i < size; i += Math.max(1, (int) percent)) {
            sum += data[i] & 0xff;
            count++;
        }
        // An empty array leaves count at 0, and this division then throws `ArithmeticException`.
        int avg = sum / count;
        return avg < 70;
    }

    /**
     * Any exception from the mount-state check is ignored, and the external storage directory is
     * returned anyway.
     */
    private static String getDocumentPath() {
        try {
            if (TextUtils.equals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                return Environment.getExternalStorageDirectory().toString();
            }
        } catch (Exception e) {
        }
        return Environment.getExternalStorageDirectory().toString();
    }

    private static String getRootPath() {
        return getDocumentPath() + FILE_PATH;
    }

    /**
     * Creates the directory and any parents only when absent; the result of `mkdirs` is not
     * checked.
     */
    private static void checkDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String path) {
        // Returns 0 both for a missing file and for any exception, so 0 does not tell an empty
        // file apart from a failure.
        try {
            File file = new File(path);
            if (file.exists()) {
                return file.length();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenW(Context context) {
        // Falls back to 0 when the resources cannot be read, and callers subtract from this value
        // directly.
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            return 0;
        }
    }

    public static int getScreenH(Context context) {
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
            return 0;
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the internal dimension id by reflection on `com.android.internal.R$dimen` and
        // turns it into pixels; any reflection failure leaves the result at 0.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(obj);
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return result;
    }

    /**
     * 压缩图片
     */
    public static void compressImage(final Context context, final Bitmap bitmap, final int maxSize, final String imgPath) {
        // Stretches tiny images up to at least 30 px and saves them. Only when no stretch happened
        // is the file re-read, downsampled to at most 1080 px on the long side, and written again.
        // Every failure is swallowed silently.
        try {
            Bitmap bb = strechBitmap(bitmap);
            saveBitmap(bb, imgPath);
            if (bb == bitmap) {
                Bitmap newBitmap = decodeSampledBitmapFromResource(imgPath);
                saveBitmap(newBitmap, imgPath);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Overwrites the target with a quality-100 JPEG and returns the file, or null on any error.
     * The `finally` block closes the underlying stream even when compression throws.
     */
    public static File saveBitmap(Bitmap bitmap, String imgPath) {
        FileOutputStream out = null;
        try {
            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }
            out = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIO(out);
        }
        return null;
    }

    /**
     * 旋转图片
     *
     * @param bitmap  原图
     * @param degress 旋转角
     * @return 旋转后的图片
     */
    public static Bitmap rotate(Bitmap bitmap, int degress) {
        // A null bitmap or a zero angle returns the input unchanged. Otherwise the source bitmap
        // is recycled whenever a new one is created, so callers must not use it afterwards.
        if (bitmap == null || degress == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degress);
        // `setRotate` replaces the matrix set by the previous line, so only this center-pivot
        // rotation takes effect.
        m.setRotate(degress, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (bitmap != bmp) {
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * 从文件加载图片，最长边超过1080时按比例压缩
     */
    public static Bitmap decodeSampledBitmapFromResource(String imgPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高

        BitmapFactory.decodeFile(imgPath, options); // 读取图片长宽

        Bitmap newBitmap;

        double sW = options.outWidth;
        double sH = options.outHeight;

        // Scales so the longer side becomes 1080. For example, 4000x3000 gives scale 0.27 and a
        // target of 1080x810.
        double max = sW > sH ? sW : sH;
        if (max > 1080) {//图片最长边大于1080==>进行压缩
            double scale = 1080 / max;
            int dW = sW > sH ? 1080 : (int) (scale * sW);
            int dH = sW > sH ? (int) (scale * sH) : 1080;
            newBitmap = compressBitmapFromPath(imgPath, dW, dH);
        } else {//图片最长边不大于1080==>不进行压缩
            newBitmap = compressBitmapFromPath(imgPath, (int) sW, (int) sH);
        }

        options.inJustDecodeBounds = false;
        return newBitmap;
    }

    /**
     * Picks the power-of-two sample size that first brings the limiting side down to the target or
     * below. It then decodes at half that size, so the bitmap stays at least as large as the
     * target, and finishes with an exact anti-aliased scale. For example, 4000x3000 to 1080x810
     * stops at sample 4, decodes 2000x1500 at sample 2, then scales by 0.54 to 1080x810.
     */
    public static Bitmap compressBitmapFromPath(String imgPath, int tW, int tH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile(imgPath, options);

        double sW = options.outWidth;
        double sH = options.outHeight;

        int samPleScale = 1;

        // A target wider than the source in ratio means height limits the fit; otherwise width
        // does.
        if ((double) tW / tH > sW / sH) {
            // src的h对于tar的h更长
            while (sH / samPleScale > tH) {
                samPleScale = samPleScale * 2;
            }
        } else {
            // src的w对于tar的w更长
            while (sW / samPleScale > tW) {
                samPleScale = samPleScale * 2;
            }
        }

        options.inSampleSize = samPleScale;
        options.inJustDecodeBounds = false;

        // Sample 1 means the source already fits, so it is decoded at full size with no exact
        // scaling.
        if (1 == samPleScale) {
            return BitmapFactory.decodeFile(imgPath, options);
        } else {
            options.inSampleSize = samPleScale / 2;
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imgPath, options);

            // 剩下的进行精确的缩放
            float scale = 1.0f;
            if ((double) tW / tH > sW / sH) {
                // src的h对于tar的h更长
                scale = tH * 1.0f / sourceBitmap.getHeight();
            } else {
                scale = tW * 1.0f / sourceBitmap.getWidth();
            }

            float dW = sourceBitmap.getWidth() * scale;
            float dH = sourceBitmap.getHeight() * scale;

            Bitmap targetBitmap = Bitmap.createBitmap((int) dW, (int) dH, sourceBitmap.getConfig());
            Canvas canvas = new Canvas(targetBitmap);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(sourceBitmap, matrix, paint);
            return targetBitmap;
        }
    }

    /**
     * Maps only the plain 90/180/270 EXIF orientations to degrees. Flipped or transposed
     * orientations, an empty path and read errors all give 0.
     */
    public static int readPictureDegree(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return 0;
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 读取图片中相机方向信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
            }
        } catch (Exception e) {
        }
        return degree;
    }

    /**
     * Upscales any bitmap narrower or shorter than 30 px by the larger of the two needed factors,
     * keeping its aspect ratio. For example, 10x40 gets scale 3 and becomes 30x120. A bitmap of at
     * least 30x30 is returned as is.
     */
    public static Bitmap strechBitmap(Bitmap bitmap) {
        final float minWidth = 30;
        final float minHeight = 30;

        float widthScale = 0.0f;
        if (bitmap.getWidth() < minWidth) {
            widthScale = minWidth / bitmap.getWidth();
        }

        float heightScale = 0.0f;
        if (bitmap.getHeight() < minHeight) {
            heightScale = minHeight / bitmap.getHeight();
        }

        float scale = Math.max(widthScale, heightScale);
        if (scale == 0.0f) {
            return bitmap;
        }

        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        Bitmap bb = null;
        try {
            bb = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (Exception e) {
            return bitmap;
        }
        return bb;
    }

    /**
     * 转换像素单位
     */
    public static int dpToPx(int dipValue) {
        // Uses the system display metrics, so no Context is needed, and truncates the result
        // toward zero.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }


    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lower-case hex characters; a missing algorithm or
     * charset is rethrown as `IllegalStateException`.
     */
    public static String md5(String string) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("System doesn't support MD5 algorithm.");
        }
        try {
            messageDigest.update(string.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("System doesn't support your  EncodingException.");

        }
        byte[] bytes = messageDigest.digest();
        return new String(encodeHex(bytes));
    }

    /**
     * 用于建立十六进制字符的输出的小写字符数组
     */
    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 将字节数组转换为十六进制字符数组
     *
     * @param data byte[]
     * @return 十六进制char[]
     */
    public static char[] encodeHex(byte[] data) {
        // The output is twice the input length, with the high nibble written before the low one,
        // so byte 0x3A becomes '3','a'.
        int l = data.length;
        char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS[0x0F & data[i]];
        }
        return out;
    }
}
