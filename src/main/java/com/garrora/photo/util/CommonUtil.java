/*
 * Static helpers for an image and camera pipeline: fitting a bitmap rectangle inside a view,
 * reading EXIF rotation, downsampling and saving JPEG files, stretching and rotating bitmaps,
 * mapping a tap to camera focus coordinates, judging brightness from a YUV frame, and crop-box
 * geometry. compressImage chains strechBitmap, saveBitmap and decodeSampledBitmapFromResource,
 * which in turn sizes and decodes the file through compressBitmapFromPath. Request signing in
 * dynamic reads the app key, app secret and ids from the QZPhotoService singleton and hashes them
 * through md5 and encodeHex. Many I/O helpers swallow exceptions and return 0, null or the input
 * unchanged.
 */
package com.garrora.photo.util;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.garrora.photo.QZPhotoService;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class CommonUtil {

    /**
     * Subdirectory name that getRootPath appends to the storage root.
     */
    public static final String FILE_PATH = "/xst";

    /**
     * Integer division gives 16 ms, used as the fallback frame delay.
     */
    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    /**
     * On Jelly Bean and later the runnable runs on the next animation frame; older versions
     * approximate that with a fixed 16 ms delay.
     */
    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationJellyBean(view, runnable);
        } else {
            view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
        }
    }

    /**
     * Kept in its own method under TargetApi and reached only after the version check in
     * postOnAnimation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void postOnAnimationJellyBean(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    /**
     * Calculates aspect ratio from rect. Aspect ratio is defined as width divide by height.
     *
     * @param imageRect the rectangle
     * @return aspect ratio of the rectangle
     */
    public static float calculateAspectRatio(Rect imageRect) {
        // A zero height gives Infinity or NaN, since float division does not throw.
        return imageRect.width() / (float) imageRect.height();
    }

    /**
     * Fits the bitmap into the view width minus a margin (in dp) on each side, then shifts the
     * rect right by one margin so it sits between the margins; the height gets no margin.
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View view, int margin) {

        Rect rect = getBitmapRectCenterInsideHelper(bitmap.getWidth(), bitmap.getHeight(), view.getWidth() - Utils.dp2px(view.getContext(), margin * 2), view.getHeight());

        rect.left += Utils.dp2px(view.getContext(), margin);

        rect.right += Utils.dp2px(view.getContext(), margin);
        return rect;
    }

    /**
     * Same computation as the view-based overload, using explicit sizes instead of reading them
     * from a bitmap and a view.
     */
    public static Rect getBitmapRectCenterInside(Context context, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight, int margin) {

        Rect rect = getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth - Utils.dp2px(context, margin * 2), viewHeight);

        rect.left += Utils.dp2px(context, margin);

        rect.right += Utils.dp2px(context, margin);
        return rect;
    }

    /**
     * Scales the bitmap down, never up, to fit the view while keeping its aspect ratio. Example:
     * bitmap 2000x1000 in view 1000x1000 gives width ratio 0.5 and height ratio infinity, so width
     * limits, the size becomes 1000x500, and the result is Rect(0, 250, 1000, 750).
     */
    private static Rect getBitmapRectCenterInsideHelper(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {

        // Get the border for the Bitmap
        double viewToBitmapWidthRatio = Double.POSITIVE_INFINITY;
        double viewToBitmapHeightRatio = Double.POSITIVE_INFINITY;

        // Checks if either width or height needs to be fixed
        if (viewWidth < bitmapWidth) {
            viewToBitmapWidthRatio = (double) viewWidth / (double) bitmapWidth;
        }
        if (viewHeight < bitmapHeight) {
            viewToBitmapHeightRatio = (double) (viewHeight) / (double) bitmapHeight;
        }

        double actualBitmapWidth;
        double actualBitmapHeight;

        // If Bitmap is larger than the view in width or height
        if (viewToBitmapWidthRatio != Double.POSITIVE_INFINITY
                || viewToBitmapHeightRatio != Double.POSITIVE_INFINITY) {
            // Gets scaled Bitmap size, the limiting side fills the view
            if (viewToBitmapWidthRatio <= viewToBitmapHeightRatio) {
                actualBitmapWidth = viewWidth;
                actualBitmapHeight = bitmapHeight * actualBitmapWidth / bitmapWidth;
            } else {
                actualBitmapHeight = viewHeight;
                actualBitmapWidth = bitmapWidth * actualBitmapHeight / bitmapHeight;
            }
        } else {
            // Gets original Bitmap size
            actualBitmapWidth = bitmapWidth;
            actualBitmapHeight = bitmapHeight;
        }

        // Get image left position and top position
        int left;
        int top;
        // Width filling the view gives left 0 and a centered top.
        if (actualBitmapWidth == viewWidth) {
            left = (int) Math.round((viewWidth - actualBitmapWidth) / 2.0);
            top = (int) Math.round((viewHeight - actualBitmapHeight) / 2.0);
        } else if (actualBitmapHeight == viewHeight) {
            left = (int) Math.round((viewWidth - actualBitmapWidth) / 2.0);
            // When height fills the view, top stays 0 and only the horizontal position is
            // centered.
            top = 0;
        } else {
            left = (int) Math.round((viewWidth - actualBitmapWidth) / 2.0);
            top = (int) Math.round((viewHeight - actualBitmapHeight) / 2.0);
        }
        // Math.ceil keeps a fractional scaled size from losing a pixel.
        int right = left + (int) Math.ceil(actualBitmapWidth);
        int bottom = top + (int) Math.ceil(actualBitmapHeight);

        return new Rect(left, top, right, bottom);
    }


    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees; an empty path or any read error
     * gives 0.
     */
    public static int readPictureDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored or transposed orientations and a missing tag all leave the degree at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    degree = 90;
                    break;
                }

                case ExifInterface.ORIENTATION_ROTATE_180: {
                    degree = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
        }
        return degree;
    }

    /**
     * Saves the bitmap to the path as JPEG, first upscaling it so both sides are at least 30 px;
     * any failure is swallowed.
     */
    public static void compressImage(Context paramContext, Bitmap bitmap, int percent, String paramString) {
        try {
            Bitmap localBitmap = strechBitmap(bitmap);
            saveBitmap(localBitmap, paramString);
            // The same instance means no upscaling happened, so the saved file is decoded again
            // with its longer side capped at 1080 and written over itself.
            if (localBitmap == bitmap) {
                localBitmap = decodeSampledBitmapFromResource(paramString);
                saveBitmap(localBitmap, paramString);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Writes the bitmap as JPEG to filePath, replacing any existing file, and returns that file,
     * or null after logging any error.
     */
    public static File saveBitmap(Bitmap bmp, String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // Quality 100 keeps JPEG loss lowest; JPEG stores no alpha channel.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                bos.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the file with its longer side capped at 1080 and the aspect ratio kept. Example:
     * 4000x3000 gives a target of 1080x810; a 900x600 file keeps its own size.
     */
    public static Bitmap decodeSampledBitmapFromResource(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        double width = options.outWidth;
        double height = options.outHeight;

        Bitmap bitmap = null;
        // 压缩不符合要求的尺寸
        if ((width > height ? width : height) > 1080d) {
            if (width > height) {
                height = (1080d / width) * height;
                width = 1080;
                bitmap = compressBitmapFromPath(path, (int) width, (int) height);
            } else {
                width = (1080d / height) * width;
                height = 1080;
                bitmap = compressBitmapFromPath(path, (int) width, (int) height);
            }
        } else {
            bitmap = compressBitmapFromPath(path, (int) width, (int) height);
        }
        options.inJustDecodeBounds = false;
        return bitmap;
    }

    /**
     * Decodes the file so that its limiting side matches the requested size, using RGB_565 to
     * halve memory. inSampleSize doubles until the limiting side fits, then half that value is
     * used, so the decoded bitmap is at least as large as the target before an exact scale.
     */
    public static Bitmap compressBitmapFromPath(String path, int dstWidth, int dstHeigth) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        int inSampleSize = 1;
        double reqWidth = dstWidth;
        double reqHeight = dstHeigth;
        double ratioDst = (double) dstWidth / dstHeigth;
        double width = options.outWidth;
        double height = options.outHeight;
        double ratioSrc = width / height;
        // A target wider than the source means height limits the fit, so the loop measures height;
        // otherwise it measures width.
        if (ratioDst > ratioSrc) {
            while ((height / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        } else {
            while ((width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // When no downsampling is needed the file is decoded at full size with no rescale, even if
        // it is smaller than the target.
        if (1 == inSampleSize) {
            return BitmapFactory.decodeFile(path, options);
        }
        // Example: source 4000x3000 to 1080x810 gives equal ratios, so width is measured: samples
        // 2 and 4 give 2000 and 1000, inSampleSize ends at 4, decoding uses 2 for 2000x1500, and
        // scale 0.54 gives 1080x810.
        options.inSampleSize = inSampleSize / 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        float scaleWidth = 0, scaleHeight = 0;
        if (ratioDst > ratioSrc) {
            scaleHeight = dstHeigth * 1.0f / bitmap.getHeight();
            scaleWidth = scaleHeight;
        } else {
            scaleWidth = dstWidth * 1.0f / bitmap.getWidth();
            scaleHeight = scaleWidth;
        }
        // 创建缩放后的目标图片
        Bitmap bitmapOrg = Bitmap.createBitmap((int) (bitmap.getWidth() * scaleWidth), (int) (bitmap.getHeight() * scaleHeight), bitmap.getConfig());
        // 创建操作图片用的 Canvas 对象
        Canvas mCanvas = new Canvas(bitmapOrg);
        Matrix mMatrix = new Matrix();
        mMatrix.setScale(scaleWidth, scaleHeight);
        Paint p = new Paint();
        p.setAntiAlias(true);
        // 绘制图片到 Canvas 中
        mCanvas.drawBitmap(bitmap, mMatrix, p);
        return bitmapOrg;
    }

    /**
     * Upscales so that both sides reach at least 30 px, using the larger of the two needed
     * factors. Example: 15x60 gives i = 2 and j = 0, so k = 2 and the result is 30x120.
     */
    public static Bitmap strechBitmap(Bitmap bitmap) {
        float i = 0.0F;
        float j = 0.0F;
        if (bitmap.getWidth() < 30) {
            i = 30.0F / bitmap.getWidth();
        }
        if (bitmap.getHeight() < 30) {
            j = 30.0F / bitmap.getHeight();
        }
        float k = i;
        if (i < j) {
            k = j;
        }
        // k stays 0 only when both sides are already at least 30; the same instance is then
        // returned, which compressImage checks for.
        if (k == 0.0F)
            return bitmap;
        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * k), (int) (k * bitmap.getHeight()), true);
            return bitmap;
        } catch (Exception localException) {
        }
        return bitmap;
    }

    /**
     * 旋转图片
     *
     * @param bitmap
     * @param orientationDegree
     */
    public static Bitmap rotate(Bitmap bitmap, int orientationDegree) {
        if (orientationDegree == 0 || bitmap == null)
            return bitmap;
        Matrix m = new Matrix();
        m.postRotate((float) orientationDegree);
        // setRotate replaces the matrix left by postRotate, rotating about the bitmap center;
        // createBitmap sizes the output to the rotated bounds.
        m.setRotate((float) orientationDegree, ((float) bitmap.getWidth()) / 2, ((float) bitmap.getHeight()) / 2);
        Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        // The input is recycled whenever a new bitmap is made, so callers must use only the
        // returned one.
        if (bitmap != transformedBitmap) {
            bitmap.recycle();
        }
        return transformedBitmap;
    }

    /**
     * 计算聚焦区域
     */
    public static Rect calculateTapArea(int focusAreaWidth, int focusAreaHeight, float areaMultiple, float x, float y, int previewLeft, int previewRight, int previewTop, int previewBottom) {
        int areaWidth = (int) (focusAreaWidth * areaMultiple);
        int areaHeight = (int) (focusAreaHeight * areaMultiple);
        int centerX = (previewLeft + previewRight) / 2;
        int centerY = (previewTop + previewBottom) / 2;
        // Preview pixels per driver unit (driver area spans -1000 .. 1000)
        double unitX = ((double) previewRight - previewLeft) / 2000.0;
        double unitY = ((double) previewBottom - previewTop) / 2000.0;

        // Example: preview 0 to 2000 wide gives unitX 1 and centerX 1000; a 100 px area tapped at
        // x = 1000 gives left -50 and right 50.
        int left = CommonUtil.clamp((int) ((x - areaWidth / 2 - centerX) / unitX), -1000, 1000);
        int top = CommonUtil.clamp((int) ((y - areaHeight / 2 - centerY) / unitY), -1000, 1000);
        // right and bottom are built from the clamped left and top, so the rect keeps its size
        // until it meets the ±1000 edge.
        int right = CommonUtil.clamp((int) (left + areaWidth / unitX), -1000, 1000);
        int bottom = CommonUtil.clamp((int) (top + areaHeight / unitY), -1000, 1000);

        return new Rect(left, top, right, bottom);
    }

    /**
     * 判断环境是否黑暗
     */
    public static boolean isDark(byte[] yuv, int dialation_x, int dialation_y) {
        int len = dialation_x * dialation_y;
        if (yuv.length < len) {
            len = yuv.length;
        }
        // i is an int, so i += div truncates each sum; with a height of 480 the step of 4.8
        // advances 4 bytes per sample.
        float div = dialation_y / 100f;
        int total = 0;
        int count = 0;
        for (int i = 0; i < len; i += div) {
            total += 0xff & yuv[i];
            count++;
        }
        int light = total / count;
        return light < 70;
    }


    /**
     * Picks a storage root: external storage when mounted, else the cache directory of the service
     * context, else the external storage path regardless of state.
     */
    private static String getDocumentPath() {
        try {
            if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                return Environment.getExternalStorageDirectory().toString();
            }
        } catch (Exception e) {
        }
        try {
            if (QZPhotoService.getInstance().getmContext() != null) {
                return QZPhotoService.getInstance().getmContext().getCacheDir().toString();
            }
        } catch (Exception e) {
        }
        return Environment.getExternalStorageDirectory().toString();
    }

    private static String getRootPath() {
        return getDocumentPath() + FILE_PATH;
    }

    /**
     * Creates the directory, with any missing parents, when it does not exist.
     */
    private static void checkDir(String fullDirPath) {
        File file = new File(fullDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    // 获取文件的大小
    public static long getFileSize(String path) {

        long filesize = 0;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return 0;
            }
            FileInputStream fis = new FileInputStream(file);
            try {
                filesize = fis.available();
            } finally {
                fis.close();
            }
        } catch (Exception e) {
        }
        return filesize;
    }

    /**
     * Screen width in pixels from display metrics, or 0 with a log line if reading fails.
     */
    public static int getScreenW(Context context) {
        int deviceW = 0;
        try {
            deviceW = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return deviceW;
    }


    /**
     * Screen height in pixels, with the same 0 fallback as getScreenW.
     */
    public static int getScreenH(Context context) {
        int deviceH = 0;
        try {
            deviceH = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return deviceH;
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight1 = 0;
        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (int) field.get(o);
            statusBarHeight1 = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return statusBarHeight1;
    }


    /**
     * Uses the system display metrics, so no Context is needed; the cast truncates, e.g. 1 dp at
     * density 2.75 gives 2.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Width over height of the box given by its edges.
     */
    public static float calculateAspectRatio(float left, float top, float right, float bottom) {

        return (right - left) / (bottom - top);
    }

    /**
     * Solves the top edge that gives the ratio; e.g. left 0, right 200, bottom 300, ratio 2 gives
     * top 200.
     */
    public static float calculateTop(float left, float right, float bottom, float aspectRatio) {

        return bottom - (right - left) / aspectRatio;
    }

    /**
     * Solves the bottom edge from the width and ratio, below top.
     */
    public static float calculateBottom(float left, float top, float right, float aspectRatio) {

        return (right - left) / aspectRatio + top;
    }


    /**
     * Solves left from the height times the ratio; e.g. right 300, top 0, bottom 100, ratio 1.5
     * gives left 150.
     */
    public static float calculateLeft(float top, float right, float bottom, float aspectRatio) {

        return right - aspectRatio * (bottom - top);
    }


    /**
     * Solves right from the height times the ratio, to the right of left.
     */
    public static float calculateRight(float left, float top, float bottom, float aspectRatio) {

        return aspectRatio * (bottom - top) + left;
    }


    /**
     * Checks max first, so when min exceeds max a value above max returns max.
     */
    public static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    public static float calculateWidth(float top, float bottom, float aspectRatio) {

        return aspectRatio * (bottom - top);
    }


    public static float calculateHeight(float left, float right, float aspectRatio) {

        return (right - left) / aspectRatio;
    }

    /**
     * Extracts the pointer index from a multi-touch action; e.g. 0x0105 masked with 0xff00 and
     * shifted by 8 gives 1.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }


    /**
     * Returns false for null and true for every type except MATRIX, which throws instead of
     * returning.
     */
    public static boolean isSupportedScaleType(final ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }

        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException("Matrix scale type is not supported");
        }
        return true;
    }


    public static boolean hasDrawable(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    /**
     * Builds signed request headers: a timestamp in seconds, a random UUID nonce, device id, app
     * key and, when set, an account id. These fields joined in a fixed order with the app secret
     * appended are hashed by MD5 into X-Qz-Sign.
     */
    public static TreeMap<String, String> dynamic(TreeMap<String, String> headMap) {
        long timestamp = System.currentTimeMillis() / 1000;
        String nonce = UUID.randomUUID().toString();
        String deviceId = QZPhotoService.getInstance().getConfigOptions().getDeviceId();
        String appkey = QZPhotoService.getInstance().getAppkey();
        String appSecret = QZPhotoService.getInstance().getAppSecret();
        appkey = TextUtils.isEmpty(appkey) ? "" : appkey;
        appSecret = TextUtils.isEmpty(appSecret) ? "" : appSecret;

        String talUserId = QZPhotoService.getInstance().getConfigOptions().getTalUserId();

        String sign;
        // Without an account id the signed string leaves out the AccountId field, matching the
        // header set built below.
        if (TextUtils.isEmpty(talUserId) || talUserId == "") {
            sign = "X-Qz-Timestamp=" + timestamp +
                    "&X-Qz-Nonce=" + nonce +
                    "&X-Qz-DeviceId=" + deviceId +
                    "&X-Qz-AppKey=" + appkey;
        } else {
            sign = "X-Qz-Timestamp=" + timestamp +
                    "&X-Qz-Nonce=" + nonce +
                    "&X-Qz-DeviceId=" + deviceId +
                    "&X-Qz-AppKey=" + appkey +
                    "&X-Qz-AccountId=" + talUserId;
        }

        // The app secret goes only into the signed string, never into the headers.
        sign = sign + "&app_secret=" + appSecret;

        // A new map replaces the argument; TreeMap keeps the headers sorted by key.
        headMap = new TreeMap<>();
        headMap.put("X-Qz-Timestamp", String.valueOf(timestamp));
        headMap.put("X-Qz-Nonce", nonce);
        headMap.put("X-Qz-DeviceId", deviceId);
        headMap.put("X-Qz-AppKey", appkey);
        if (!TextUtils.isEmpty(talUserId))
            headMap.put("X-Qz-AccountId", talUserId);

        // md5 returns the lowercase hex digest of the whole signed string.
        String md5Sign = md5(sign);
        headMap.put("X-Qz-Sign", md5Sign);
        LogUtils.d("==SING==", "md5Sign:" + md5Sign);
        LogUtils.d("==SING==", "headMap:" + new Gson().toJson(headMap));
        return headMap;
    }

    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex characters; either checked exception
     * becomes IllegalStateException.
     */
    public static String md5(final String input) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("System doesn't support MD5 algorithm.");
        }

        try {
            digest.update(input.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("System doesn't support your  EncodingException.");

        }

        byte bytes[] = digest.digest();

        return new String(encodeHex(bytes));
    }

    private static final char[] DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Turns each byte into two lowercase hex characters, high nibble first, so the output is twice
     * as long; e.g. 0x3C becomes "3c".
     */
    public static char[] encodeHex(byte[] data) {
        int l = data.length;

        char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift keeps negative bytes in 0 to 15; e.g. -1
            // gives 15, 'f'.
            out[j++] = DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS[0x0F & data[i]];
        }

        return out;
    }
}
