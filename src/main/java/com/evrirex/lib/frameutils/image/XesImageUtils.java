package com.evrirex.lib.frameutils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 图片读取、转换、缩放与保存
 */
public class XesImageUtils {
    /** compressZoom 传 0 时的最长边限制，单位 px */
    private static final int DEFAULT_MAX_SIDE = 1920;

    public static Bitmap getBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * 图片格式，如 "JPEG"、"PNG"、"GIF"、"WEBP"；读不出时为空串
     */
    public static String getImageType(String filePath) {
        if (filePath == null) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mime = options.outMimeType;
        if (mime == null) {
            return "";
        }
        int index = mime.indexOf('/');
        return mime.substring(index + 1).toUpperCase(Locale.US);
    }

    public static Drawable bitmap2Drawable(Resources res, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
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

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawable2Bitmap(drawable);
    }

    /**
     * 把已布局的 View 画成图片
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 按比例缩小到最长边不超过 maxSide（0 为默认限制）；本来就不大时原样返回
     */
    public static Bitmap compressZoom(Bitmap bitmap, int maxSide) {
        if (bitmap == null) {
            return null;
        }
        int limit = maxSide > 0 ? maxSide : DEFAULT_MAX_SIDE;
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= limit) {
            return bitmap;
        }
        float scale = (float) limit / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 缩放到指定宽高；filter 为 1 时平滑缩放
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int width, int height, int filter) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter == 1);
    }

    /**
     * 图片为空、已回收或没有像素时抛出 IllegalStateException
     */
    public static void imageBroken(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw new IllegalStateException("bitmap is broken");
        }
    }

    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        return filePath != null && save(bitmap, new File(filePath), format, false);
    }

    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format, boolean recycle) {
        return filePath != null && save(bitmap, new File(filePath), format, recycle);
    }

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return save(bitmap, file, format, false);
    }

    /**
     * 保存为图片文件（质量 100）；recycle 为 true 时保存后回收 bitmap
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return save(bitmap, out, format);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 写到流中，流由调用方关闭
     */
    public static boolean save(Bitmap bitmap, OutputStream out, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || out == null) {
            return false;
        }
        return bitmap.compress(format, 100, out);
    }
}
