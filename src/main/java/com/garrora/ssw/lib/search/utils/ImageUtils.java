/*
 * Bitmap and JPEG helpers for the photo-search flow. They cover resizing to a 1080-pixel bound,
 * enlarging tiny images, rotating, saving as JPEG, reading stream bytes, checking the JPEG leading
 * bytes, reading the EXIF orientation, mapping a tap to a camera focus rectangle, and judging
 * darkness from frame bytes. compressImage chains strechBitmap and saveBitmap, and when needed
 * calls decodeSampledBitmapFromResource, which delegates to compressBitmapFromPath; it can then
 * pass the file to Luban. getOrientation relies on pack to read multi-byte integers in either byte
 * order.
 */
package com.garrora.ssw.lib.search.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Pair;

import com.socks.library.KLog;
import com.garrora.app.AppBuildConfig;
import com.garrora.tiku.utils.PathUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;

public class ImageUtils {


    /**
     * The leading bytes a JPEG stream is expected to start with; isJPG compares the first three
     * input bytes against them.
     */
    private static final byte JPEG_SIGNATURE[] = {
            (byte) 0xff, (byte) 0xd8, (byte) 0xff
    };


    /**
     * Returns the path of the resulting file and the width and height recorded on the way. Any
     * exception in the resize stage is swallowed, which leaves w and h at 0 while path may or may
     * not have been written.
     */
    public static Pair<String, Point> compressImage(Bitmap bitmap, String path, boolean isJpg, boolean needCompress) {
        Bitmap destBitmap = null;
        int w = 0, h = 0;
        try {

            // 当图片大小小于30时需要放大, 如果大于1080需要压缩
            destBitmap = strechBitmap(bitmap);
            saveBitmap(destBitmap, path);
            // Identity comparison: the same object means strechBitmap left the image unchanged, so
            // the saved file's size decides whether it must be shrunk.
            if (destBitmap == bitmap) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = true;
                // Example: a 4000x3000 photo has a longer side above 1080, so it is reduced to
                // 1080x810 and saved again over the same path.
                if (Math.max(options.outWidth, options.outHeight) > 1080) {
                    options.inJustDecodeBounds = false;
                    destBitmap = decodeSampledBitmapFromResource(path, options);

                    w = destBitmap.getWidth();
                    h = destBitmap.getHeight();
                    saveBitmap(destBitmap, path);
                } else {
                    w = bitmap.getWidth();
                    h = bitmap.getHeight();
                }
            } else {
                w = destBitmap.getWidth();
                h = destBitmap.getHeight();
            }
        } catch (Exception e1) {
        }
        if (isJpg && needCompress) {
            try {
                // Luban writes its output into the image parent directory, ignoreBy(30) sets the
                // size below which it leaves a file as it is, and only the first returned file is
                // used; on any Luban failure the method falls through to the uncompressed path.
                List<File> list = Luban.with(AppBuildConfig.getContext())
                        .load(path)
                        .setTargetDir(PathUtil.getImageParent(AppBuildConfig.getContext()))
                        .ignoreBy(30)
                        .get();
                // The returned dimensions were measured before Luban ran, not on Luban's output
                // file.
                return new Pair<String, Point>(list.get(0).getAbsolutePath(), new Point(w, h));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new Pair<String, Point>(path, new Point(w, h));
    }

    /**
     * Deletes any existing file at path, then writes the bitmap as JPEG at quality 100; returns
     * that File, or null when any step throws.
     */
    public static File saveBitmap(Bitmap mBitmap, String path) {
        File rawf = null;
        try {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
            rawf = f;
            BufferedOutputStream fos = new BufferedOutputStream(
                    new FileOutputStream(f));
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return rawf;
    }


    /**
     * 对图片进行压缩
     *
     * @param options  需要压缩图片的options
     * @param filePath 需要压缩的图片的全路径
     * @return bitmap
     */
    public static Bitmap decodeSampledBitmapFromResource(String filePath, BitmapFactory.Options options) {

        // Fits the longer side to 1080 and scales the shorter side by the source aspect ratio.
        // Example: 3000x4000 gives reqWidth (int)(1080 / 4000 * 3000) = 810 and reqHeight 1080.
        // options must already hold the file's outWidth and outHeight.
        int reqWidth = 1080;
        int reqHeight = 1080;

        double srcWidth = options.outWidth;
        double srcHeight = options.outHeight;
        if (srcWidth > srcHeight) {
            reqHeight = (int) (reqWidth / srcWidth * srcHeight);
        } else {
            reqWidth = (int) (reqWidth / srcHeight * srcWidth);
        }
        return compressBitmapFromPath(options, filePath, reqWidth, reqHeight);
    }

    /**
     * Two-stage resize. It first finds the smallest power-of-two sample size that brings the
     * chosen side to its target or below, then decodes at half that size so the image is still at
     * least as large as the target. Last, it scales that image exactly to the target with an
     * anti-aliased draw. Height is the chosen side when the target ratio exceeds the bitmap's
     * ratio, otherwise width.
     */
    public static Bitmap compressBitmapFromPath(BitmapFactory.Options options, String filePath, int width, int height) {
        //压缩后的宽高比最大宽度和最大高度之比高的话则按照以该比例为基础进行压缩，这样压缩后的图片的宽度就是最大宽度
        //否则宽度不能最大，按照以该比例为基础进行压缩 也就是进行高度的压缩
        double bitmapWidth = options.outWidth;
        double bitmapHeight = options.outHeight;
        // Without known source dimensions no sample size can be computed, so the file is decoded
        // with the options as given.
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return BitmapFactory.decodeFile(filePath, options);
        }
        double ratio_live = width / height;
        double bitmap_live = bitmapWidth / bitmapHeight;


        int w;
        int h;
        int sampleSize = 1;
        if (ratio_live > bitmap_live) {
            h = height;
            // Example: a 4000-pixel side against a 1080 target goes 4000, 2000, 1000, so
            // sampleSize ends at 4.
            while (bitmapHeight / sampleSize > h) {
                sampleSize *= 2;
            }
        } else {
            w = width;
            while (bitmapWidth / sampleSize > w) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        // A sample size of 1 means the source already fits, so it is decoded at full size and the
        // exact scaling step is skipped.
        if (1 == sampleSize) {
            return BitmapFactory.decodeFile(filePath, options);
        } else {
            // Continuing the example, decoding at 4 / 2 = 2 gives a 2000-pixel side, and ratio
            // 1080 / 2000 = 0.54 then brings it to exactly 1080 instead of the 1000 that sample
            // size 4 would give.
            options.inSampleSize = sampleSize / 2;
            Bitmap destBitmap = BitmapFactory.decodeFile(filePath, options);

            float ratio;
            if (ratio_live > bitmap_live) {
                ratio = 1.0f * height / destBitmap.getHeight();
            } else {
                ratio = 1.0f * width / destBitmap.getWidth();
            }
            float scaledWidth = ratio * destBitmap.getWidth();
            float scaledHeight = ratio * destBitmap.getHeight();
            // The final bitmap is sized by the ratio and keeps the decoded bitmap's config; the
            // intermediate bitmap is recycled once it has been drawn.
            Bitmap desBitmap = Bitmap.createBitmap((int) scaledWidth, (int) scaledHeight, destBitmap.getConfig());
            Canvas canvas = new Canvas(desBitmap);
            Matrix m = new Matrix();
            m.setScale(ratio, ratio);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            if (destBitmap != null && !destBitmap.isRecycled()) {
                canvas.drawBitmap(destBitmap, m, paint);
                if (!destBitmap.equals(desBitmap)) {
                    destBitmap.recycle();
                }
            }
            return desBitmap;
        }
    }


    /**
     * 拉伸bitmap
     */
    public static Bitmap strechBitmap(Bitmap in) {
        // Enlarges the image so that any side below 30 pixels reaches 30, keeping the aspect
        // ratio; a side of 30 or more contributes a factor of 0. Example: 10x50 gives max(3.0, 0)
        // = 3.0 and a 30x150 result. When no side is short, or scaling throws, the input object
        // itself is returned.
        int minWidth = 30;
        float ratio = Math.max((in.getWidth() < minWidth ? minWidth * 1.0f / in.getWidth() : 0),
                in.getHeight() < minWidth ? minWidth * 1.0f / in.getHeight() : 0);
        if (ratio == 0) {
            return in;
        }
        try {
            return Bitmap.createScaledBitmap(in, (int) (in.getWidth() * ratio), (int) (in.getHeight() * ratio), true);
        } catch (Exception e) {
            //在极端情况下 宽度为100, 高度为4.32，而由于调用安卓本身方法，需要宽高都大于1，因此抛出异常
            //java.lang.IllegalArgumentException: width and height must be > 0
        }
        return in;
    }


    /**
     * 把点击位置换算成 -1000~1000 坐标系下的对焦区域
     */
    public static Rect calculateTapArea(int focusWidth, int focusHeight, float areaMultiple,
                                        float x, float y, int previewLeft,
                                        int previewRight, int previewTop,
                                        int previewBottom) {
        // areaMultiple scales the base focus size, so a focusWidth of 100 with 1.5 gives a
        // 150-pixel area.
        int areaWidth = (int) (focusWidth * areaMultiple);
        int areaHeight = (int) (focusHeight * areaMultiple);
        int centerX = (previewLeft + previewRight) / 2;

        int centerY =  (previewTop + previewBottom) / 2;

        // Each axis of the preview spans 2000 units around its center. Example: a preview from 0
        // to 1000 gives centerX 500 and unit_width 0.5, and a tap at x=500 with areaWidth 100
        // gives left ((500 - 50) - 500) / 0.5 = -100.
        double unit_width = ((double) previewRight - previewLeft) / 2000;

        double unit_height = ((double) previewBottom - previewTop) / 2000;

        int left = clamp((int) (((x - areaWidth / 2) - centerX) / unit_width),
                -1000, 1000);

        int top = clamp((int) (((y - areaHeight / 2) - centerY) / unit_height),
                -1000, 1000);

        // Continuing, right = -100 + 100 / 0.5 = 100. Because right and bottom are measured from
        // the clamped left and top, an area pushed below -1000 keeps its full size, while one that
        // runs past 1000 is cut off at 1000.
        int right = clamp((int) (left + areaWidth / unit_width), -1000, 1000);

        int bottom = clamp((int) (top + areaHeight / unit_height), -1000, 1000);

        return new Rect(left, top, right, bottom);
    }

    /**
     * Limits x to the inclusive range from min to max.
     */
    public static int clamp(int x, int min, int max) {
        if (x > max)
            return max;
        if (x < min)
            return min;
        return x;
    }

    /**
     * Averages sampled bytes over at most width * height bytes, or the whole array when it is
     * shorter, and reports dark when the average is below 70. The step is height / 100 bytes. For
     * height 720 the step is 7.2, and because i + 7.2 is truncated each time, every 7th byte is
     * read. Null data counts as not dark.
     */
    public static boolean isDark(byte[] data, int width, int height) {
        if (data == null) {
            return false;
        }

        int len = width * height;
        int radio = 100;
        int maxCheckLen = (data.length < len) ? data.length : len;
        int sum = 0;
        int count = 0;
        final float pTmp = (float) height / radio;
        for (int i = 0; i < maxCheckLen; i = (int) (i + pTmp)) {
            // Masking with 0xFF turns the signed Java byte into 0 to 255, so bright values above
            // 127 are not counted as negative.
            int pixTmp = data[i] & 0xFF;
            sum = sum + pixTmp;
            count++;
        }

        int aver = sum / count;
        return (aver < 70);
    }

    /**
     * 旋转成正向的bitmap
     *
     * @return rotated
     */
    public static Bitmap rotate(Bitmap b, int degrees, boolean needRecycleSrc) {
        // Rotates about the bitmap center with filtering; createBitmap sizes the result to the
        // rotated bounds, so 90 or 270 degrees swaps width and height. Zero degrees or null input
        // returns b unchanged, and the source is recycled only on request and only when a distinct
        // bitmap came back.
        if (degrees != 0 && b != null) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            m.setRotate(degrees,
                    ((float) b.getWidth()) / 2,
                    ((float) b.getHeight()) / 2);
            Bitmap retateBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                    b.getHeight(), m, true);
            if (needRecycleSrc) {
                if (b != retateBitmap) {
                    b.recycle();
                }
            }
            return retateBitmap;
        }
        return b;
    }

    /**
     * 判断一个bitmap是否为空
     *
     * @param bitmap 原始bitmap
     * @return boolean 是否为空
     */
    public static boolean isEmptyBitmap(Bitmap bitmap) {
        return null == bitmap
                || bitmap.getWidth() <= 0
                || bitmap.getHeight() <= 0;
    }

    /**
     * bitmap缩放,使用inSampleSize的方式释放内存
     *
     * @param b       原始图像
     * @param ratio   采样率，展示大图时采样缩放可接受;
     *                需要精确缩放请用{@link ImageUtils#scale(Bitmap, float, float, boolean)}
     * @param recycle 是否回收
     * @return 缩放后的bitmap, 若原图为空则返回null
     */
    public static Bitmap compressBySampleSize(Bitmap b, int ratio, boolean recycle) {
        // 先将原图转为流,这一步比较耗时
        if (isEmptyBitmap(b)) {
            return null;
        }
        // Encodes the bitmap to JPEG at quality 100 in memory, then decodes it with inSampleSize =
        // ratio, so a ratio of 2 gives about half of each side; the decoder rounds other values
        // down to a power of two. The source can be recycled before decoding because only the byte
        // copy is used.
        BitmapFactory.Options options = new BitmapFactory.Options();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        options.inSampleSize = ratio;
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (recycle && !b.isRecycled()) b.recycle();
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Opens the Uri through the application context's ContentResolver; any exception, such as an
     * unreadable source, yields null.
     */
    public static InputStream getInputStreamFromUri(Uri uri) {
        try {
            return AppBuildConfig.getContext().getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按缩放比例缩放图片
     * 当缩放比非常小时,请使用{@link ImageUtils#compressBySampleSize(Bitmap, int, boolean)}
     *
     * @param newWidth  横向缩放比例
     * @param newHeight 纵向缩放比例
     * @return 新的 bitmap
     */
    public static Bitmap scale(Bitmap src, float newWidth, float newHeight, boolean recycle) {
        // newWidth and newHeight go into the matrix as factors, so 0.5 and 0.5 halve each side.
        // The source is recycled only on request and only when a new bitmap was created.
        if (isEmptyBitmap(src)) return null;
        Matrix matrix = new Matrix();
        matrix.setScale(newWidth, newHeight);
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }


    /**
     * 将 inputStream 转化成 byte[]
     *
     * @param input 输入流
     * @return byte[] 数据
     */
    public static byte[] toByteArray(InputStream input) {

        // Reads in 4096-byte chunks until end of stream. A null stream or any read error gives an
        // empty array, never null. Closing the input stays with the caller; only the internal
        // buffer is closed here.
        if (input == null) {
            return new byte[0];
        }
        byte[] buffer = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n ;
        try {
            while ((n = input.read(b, 0, b.length)) != -1) {
                output.write(b, 0, n);
            }
            buffer = output.toByteArray();
        } catch (Exception e) {
            buffer = new byte[0];
        } finally {
            try {
                output.close();
            } catch (IOException e2) {
            }
        }
        return buffer;
    }

    /**
     * Arrays shorter than three bytes cannot hold the signature, so they return false.
     */
    public static boolean isJPG(byte[] bytes) {
        if (bytes == null || bytes.length < 3) {
            return false;
        }
        byte[] start = new byte[]{bytes[0], bytes[1], bytes[2]};
        if (Arrays.equals(JPEG_SIGNATURE, start)) {
            return true;
        }
        return false;
    }

    /**
     * 获取jpgObject的position
     *
     * @param jpeg byte[]
     * @return 0 为0，其他为360平面
     * <p>
     * 如果 orientation 无，不在范围内，或者异常都返回0
     */
    public static int getOrientation(byte[] jpeg) {
        // Walks the JPEG markers from the start to find the APP1 segment that carries EXIF. It
        // then reads the TIFF header for the byte order, jumps to the first IFD, and scans its
        // 12-byte entries for the orientation tag, mapping EXIF values 1, 3, 6 and 8 to 0, 180, 90
        // and 270 degrees. A bad length, an unknown byte order, or a missing or unsupported tag
        // returns 0.
        if (jpeg == null) {
            return 0;
        }
        int offset = 0;
        int length = 0;
        // ISO/IEC 10918-1:1993(E)
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            int marker = jpeg[offset] & 0xFF;
            // Check if the marker is a padding.
            if (marker == 0xFF) {
                continue;
            }
            offset++;
            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }
            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            if (length < 2 || offset + length > jpeg.length) {
                KLog.e("Invalid length");
                return 0;
            }
            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8 && pack(jpeg, offset + 2, 4, false) == 0x45786966
                    && pack(jpeg, offset + 6, 2, false) == 0) {
                // Skipping the two length bytes and the six identifier bytes leaves offset at the
                // TIFF header, with length counting the bytes left in the segment.
                offset += 8;
                length -= 8;
                break;
            }
            // Skip other markers.
            offset += length;
            // Resetting length means that a loop ending without an EXIF segment fails the length >
            // 8 check below.
            length = 0;
        }
        // JEITA CP-3451 Exif Version 2.2
        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                KLog.e("Invalid byte order");
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);
            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            if (count < 10 || count > length) {
                KLog.e("Invalid offset");
                return 0;
            }
            offset += count;
            length -= count;
            // Get the count and go through all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each entry is 12 bytes: tag (2), type (2), count (4) and value (4). The orientation
            // value sits in the first two bytes of the value field, at offset + 8.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    KLog.e("Unsupported orientation");
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }
        KLog.e("Orientation not found");
        return 0;
    }

    /**
     * Builds an int from length bytes, most significant first; for little-endian it starts at the
     * last byte and walks backward. Example: bytes 0x12 0x34 give 0x1234 big-endian and 0x3412
     * little-endian. With more than 4 bytes the earliest bytes are shifted out of the int.
     */
    private static int pack(byte[] bytes, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }
        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (bytes[offset] & 0xFF);
            offset += step;
        }
        return value;
    }


    /**
     * Rewrites file in place. It takes a sample size from calculateInSampleSize with 1080 and
     * 1080, decodes as RGB_565, passes the bitmap through rotate with angle, and re-encodes it as
     * JPEG at quality 90. Returns the same path, or null when any step throws.
     */
    public static String  compressByFile(File file, int angle) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this decode returns no pixels and only fills the size
            // fields the sample-size calculation reads.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            options.inSampleSize = com.garrora.tiku.utils.ImageUtils.calculateInSampleSize(options, 1080, 1080);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            bitmap = com.garrora.tiku.utils.ImageUtils.rotate(bitmap, angle);
            BufferedOutputStream fos = new BufferedOutputStream(
                    new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even if compress or flush throws, before the
                // outer catch turns the failure into null.
                fos.close();
            }

            //回收防止内存泄露
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
