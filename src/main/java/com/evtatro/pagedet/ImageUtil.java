/*
 * Converts between Android Bitmaps and NV21 byte buffers. nv21DataToBitmap goes from NV21 to
 * ARGB_8888 using a RenderScript YUV intrinsic that is created once and cached in static fields.
 * bitmapToNv21 and argbToNv21 go the other way in plain Java with integer BT.601-style
 * coefficients. convertBitmapToNV21 only fills the luma plane, from the low byte of each pixel.
 */
package com.evtatro.pagedet;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class ImageUtil {

    /**
     * These static fields are created by the first call to nv21DataToBitmap and shared by all
     * later calls.
     */
    private static RenderScript rs;
    private static ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    private static Allocation in, out;

    public static Bitmap nv21DataToBitmap(Context context, byte[] nv21Data, int width, int height) {
        // The input and output allocations are sized from the first call's buffer length, width
        // and height and are never rebuilt. Later calls are therefore expected to pass the same
        // dimensions.
        if (rs == null) {
            rs = RenderScript.create(context);
            yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

            Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21Data.length);
            in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

            Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        }

        in.copyFrom(nv21Data);
        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);

        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bmpout);
        return bmpout;
    }

    public static byte[] bitmapToNv21(Bitmap bitmap, int width, int height) {
        // Returns null when the bitmap is smaller than the requested size. A larger bitmap is
        // cropped to its top-left width by height region.
        if (bitmap == null || bitmap.getWidth() < width || bitmap.getHeight() < height) {
            return null;
        }

        // For example, width 640 and height 480 give 307200 pixels read with stride width.
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        // Get the pixels from the bitmap
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        return argbToNv21(argb, width, height);
    }

    // Convert the pixels from argb to NV21 yuv
    public static byte[] argbToNv21(int[] argb, int width, int height) {
        // The output holds size luma bytes followed by size/2 interleaved chroma bytes. For
        // example, 4x2 pixels gives 8 Y bytes plus 4 VU bytes, 12 in total.
        int size = width * height;
        int y, u, v;
        int yuvSize = size * 3 / 2;
        byte[] yuv = new byte[yuvSize];
        int yIndex = 0;
        int uvIndex = size;
        int r, g, b;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                r = (argb[index] & 0xff0000) >> 16;   //0-255
                g = (argb[index] & 0xff00) >> 8;     //0-255
                b = (argb[index] & 0xff);            //0-255
                // well known RGB to YUV algorithm
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;   //算出y
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                //NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
                //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other
                //    pixel AND every other scanline.
                // nv21格式：前面是顺序存储的y分量，接着是v1u1v2u2
                //每个像素点的y、u、v都是长度都是1字节
                //按存储步长，yIndex是Y的存储每次增加1，uvIndex的存储每次增加2
                if (y < 0) y = 0; else if (y > 255) y = 255;
                yuv[yIndex++] = (byte)y;
                //按四个像素一存储的规则存入vu
                if ((j % 2 == 0) && (index % 2 == 0) && (uvIndex <= yuvSize - 2)) {
                    if (v < 0) v = 0; else if (v > 255) v = 255;
                    yuv[uvIndex++] = (byte)v;
                    if (u < 0) u = 0; else if (u > 255) u = 255;
                    yuv[uvIndex++] = (byte)u;
                }
                index++;
            }
        }
        return yuv;
    }

    public static byte[] convertBitmapToNV21(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The V and U bytes keep their zero defaults. For example, 4x2 gives 12 bytes, of which
        // the last 4 stay 0.
        byte[] nv21 = new byte[width * height * 3 / 2]; // NV21大小 = 宽 * 高 * 1.5

        // 填充Y平面
        for (int i = 0; i < width * height; i++) {
            // The low 8 bits of an ARGB int are its blue channel, so the Y plane is blue values
            // rather than weighted luma.
            nv21[i] = (byte)(pixels[i] & 0xFF); // 仅取低8位作为Y值
        }

        return nv21;
    }
}
