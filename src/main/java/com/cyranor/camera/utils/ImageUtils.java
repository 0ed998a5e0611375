/*
 * Converts camera frames between byte layouts. It repacks a YUV_420_888 Image, whose planes may
 * carry row padding and interleaved chroma, into one contiguous array in planar (U then V),
 * semi-planar UV or NV21 VU order. It also computes the byte size of a YUV 4:2:0 frame.
 * Separately, it writes a Bitmap to a fixed PNG file under external storage and declares native
 * converters between ARGB8888, RGB565 and YUV layouts.
 */
package com.cyranor.camera.utils;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Log;

import com.evrirex.lib.frameutils.storage.XesStorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

public class ImageUtils {

    private final static String TAG = "ImageUtils";

    /** 保持图片格式为YUV420P */
    public final static int YUV420P = 0;
    /** 保持图片格式为YUV420SP */
    public final static int YUV420SP = 1;
    /** 保持图片格式为NV21 */
    public final static int NV21 = 2;

    /**
     * 保存bitmap为图片
     * @param bitmap
     */
    public static void saveBitmap(final Bitmap bitmap) {
        // Always writes to the same dlib/preview.png path, so each call replaces the previous
        // image.
        String filePath = XesStorageUtils.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dlib";
        final String fileName = "preview.png";
        Log.i(TAG, String.format("Saving %dx%d bitmap to %s.", bitmap.getWidth(),
                bitmap.getHeight(), filePath));
        final File myDir = new File(filePath);
        // mkdirs also returns false when the directory already exists, so this message does not by
        // itself mean the write will fail.
        boolean mkDirsSuc = myDir.mkdirs();
        if (!mkDirsSuc) {
            Log.i(TAG, "Make dir failed");
        }
        final File file = new File(myDir, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            final FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 99 has no effect. Exceptions from opening or
            // writing the file are logged and not rethrown.
            bitmap.compress(Bitmap.CompressFormat.PNG, 99, out);
            out.flush();
            out.close();
        } catch (final Exception e) {
            Log.e(TAG, "Exception!", e);
        }
    }

    /**
     * 根据帧数据的宽高，计算YUV420格式下的数据大小
     * @param width
     * @param height
     * @return
     */
    public static int getYUVByteSize(int width, int height) {
        // Y takes one byte per pixel. U and V are each subsampled by two in both directions,
        // rounding odd dimensions up. Example: 640x480 gives 307200 + 2 * 76800 = 460800 bytes,
        // and 3x3 gives 9 + 2 * 4 = 17.
        int ySize = width * height;
        int uvWidth = (width + 1) / 2;
        int uvHeight = (height + 1) / 2;
        int uvSize = uvWidth * uvHeight;
        return  ySize + uvSize * 2;
    }


    /**
     * YUV_420_888 转为指定格式
     * @param image 帧数据
     * @param type 输出格式，YUV420P、YUV420SP 或 NV21
     */
    public static byte[] getBytesFromImageAsType(Image image, int type) {
        // Any exception during copying, such as a plane shorter than its strides imply, is logged,
        // and the method returns null.
        try {
            //读取数据
            Image.Plane[] planes = image.getPlanes();

            //选区宽高数据
            int width = image.getWidth();
            int height = image.getHeight();
            //亮度信号的大小
            int ySize = width * height;
            //分配快够的数组空间，无需填充
            byte[] yuv = new byte[ySize * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8];

            //分配U,V数据空间
            byte[] u = new byte[ySize / 4];
            // The output is sized at 12 bits per pixel, 1.5 times the Y size, with the chroma
            // region starting at ySize. U and V are each a quarter of ySize. Example: 640x480
            // gives ySize 307200, a 460800-byte array, and 76800 bytes each for U and V.
            byte[] v = new byte[ySize / 4];
            int uIndex = 0;
            int vIndex = 0;

            int pixelsStride, rowStride;
            for (int i = 0; i < planes.length; i++) {
                pixelsStride = planes[i].getPixelStride();
                rowStride = planes[i].getRowStride();

                ByteBuffer buffer = planes[i].getBuffer();

                //数据的相对位置
                byte[] bytes = new byte[buffer.capacity()];
                buffer.get(bytes);

                int srcIndex = 0;
                int dstIndex = 0;
                if (i == 0) {
                    //直接取出来所有的Y的有效区域，没有buf
                    for (int j = 0; j < height; j++) {
                        // Copies only width bytes per row and then jumps by rowStride, dropping
                        // any padding at the end of each row.
                        System.arraycopy(bytes, srcIndex, yuv, dstIndex, width);
                        srcIndex += rowStride;
                        dstIndex += width;
                    }

                } else if (i == 1) {
                    //抽取有效数据，去除无效buf
                    for (int j = 0; j < height / 2; j++) {
                        // Takes width/2 samples per row, stepping by pixelStride so that
                        // interleaved neighbouring bytes are skipped.
                        for (int k = 0; k < width / 2; k++) {
                            u[uIndex] = bytes[srcIndex];
                            srcIndex += pixelsStride;
                            uIndex++;
                        }
                        // After a row, the index has moved width/2 * pixelStride bytes, so these
                        // adjustments bring the total to exactly rowStride. Example: width 640,
                        // rowStride 640 and pixelStride 2 advance 640 bytes, then add 0. Other
                        // pixel strides get no adjustment.
                        if (pixelsStride == 2) {
                            srcIndex += rowStride - width;
                        } else if (pixelsStride == 1) {
                            srcIndex += rowStride - width / 2;
                        }
                    }
                } else if (i == 2) {
                    //抽取有效数据，去除无效buf
                    for (int j = 0; j < height / 2; j++) {
                        for (int k = 0; k < width / 2; k++) {
                            v[vIndex] = bytes[srcIndex];
                            srcIndex += pixelsStride;
                            vIndex++;
                        }
                        // Same row walk as the U plane, filling v instead.
                        if (pixelsStride == 2) {
                            srcIndex += rowStride - width;
                        } else if (pixelsStride == 1) {
                            srcIndex += rowStride - width / 2;
                        }
                    }
                }
            }
            // U and V are now packed without padding and are laid out after the Y bytes. A type
            // matching no case leaves the chroma region zero-filled.
            switch (type) {
                case YUV420P:
                    System.arraycopy(u, 0, yuv, ySize, u.length);
                    System.arraycopy(v, 0, yuv, ySize + u.length, v.length);
                    break;
                case YUV420SP:
                    // Interleaves one U then one V byte per chroma sample.
                    for (int i = 0; i < v.length; i++) {
                        yuv[ySize + i * 2] = u[i];
                        yuv[ySize + i * 2 + 1] = v[i];
                    }
                    break;
                case NV21:
                    // Same interleaving with V first, which is the NV21 order.
                    for (int i = 0; i < v.length; i++) {
                        yuv[ySize + i * 2] = v[i];
                        yuv[ySize + i * 2 + 1] = u[i];
                    }
                    break;
            }
            return yuv;
        } catch (Exception e) {
            Log.i(TAG, e.toString());
        }
        return null;
    }



    /// COPYFRAME_BEGIN 负责将ARGB8888转为YUV420格式
    public static native void convertARGB8888ToYUV420SP(int[] input, byte[] output, int width, int height);
    /// COPYFRAME_END

    /// COPYFRAME_BEGIN 负责将YUV420SP格式转为ARGB8888
    public static native void convertYUV420SPToARGB8888(byte[] input, int[] output, int width, int height, boolean halfSize);
    /// COPYFRAME_END

    // COPYFRAME_BEGIN 负责将YUV420格式转为ARGB8888
    public static native void convertYUV420ToARGB8888(byte[] yData, byte[] uData, byte[] vData, int[] output, int width, int height, int yRowStride, int uvRowStride
            , int uvPixelStride, boolean halfSize);
    // COPYFRAME_END

    /// COPYFRAME_BEGIN 负责将RGB565转为YUV420格式
    public static native void convertRGB565ToYUV420SP(byte[] input, byte[] output, int width, int height);
    /// COPYFRAME_END

    /// COPYFRAME_BEGIN 负责将YUV420格式转为RGB565
    public static native void convertYUV420SPToRGB565(byte[] input, byte[] output, int width, int height);
    /// COPYFRAME_END
}
