package com.garrora.publish.common.web.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：先按采样缩小（宽高仍不小于 minWidth/minHeight），再按 JPEG 质量压缩
 */
public class ZpImageUtils {
    private static final String COMPRESS_SUFFIX = "_compress.jpg";

    /**
     * 压缩 srcPath 写到 destPath，quality 为 JPEG 质量；失败返回 null
     */
    public static File compressImage(String srcPath, String destPath, int minWidth, int minHeight, int quality) {
        Bitmap bitmap = decodeSampled(srcPath, minWidth, minHeight);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        bitmap.recycle();
        return write(out.toByteArray(), new File(destPath));
    }

    /**
     * 压缩 srcPath，降低质量直到不超过 maxSizeKb，写到同目录的 "<原名>_compress.jpg"；失败返回 null
     */
    public static File compressImage(Context context, String srcPath, int minWidth, int minHeight, int maxSizeKb) {
        Bitmap bitmap = decodeSampled(srcPath, minWidth, minHeight);
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File src = new File(srcPath);
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File dir = src.getParentFile() != null ? src.getParentFile() : context.getCacheDir();
        return write(out.toByteArray(), new File(dir, base + COMPRESS_SUFFIX));
    }

    private static Bitmap decodeSampled(String srcPath, int minWidth, int minHeight) {
        if (srcPath == null || !new File(srcPath).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        int width = Math.min(options.outWidth, options.outHeight);
        int height = Math.max(options.outWidth, options.outHeight);
        int minShort = Math.min(minWidth, minHeight);
        int minLong = Math.max(minWidth, minHeight);
        while (width / (sample * 2) >= minShort && height / (sample * 2) >= minLong) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    private static File write(byte[] data, File dest) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(dest)) {
            fos.write(data);
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
