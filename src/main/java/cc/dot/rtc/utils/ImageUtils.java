/*
 * Generates ARGB test pixels and converts them to NV21 with integer BT.601 coefficients;
 * randomYUV21 runs the two steps in order, filling and returning the caller's arrays.
 */
package cc.dot.rtc.utils;

import android.graphics.Color;

public class ImageUtils {
    public static byte[] argbToNv21(int[] argb, byte[] yuv420sp, int width, int height) {
        int frameSize = width * height;
        int Y, U, V;
        int yIndex = 0;
        // NV21 stores the full Y plane first, so the interleaved V/U bytes start at width*height,
        // e.g. 307200 for a 480x640 frame.
        int uvIndex = frameSize;

        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int R = (argb[index] & 0xff0000) >> 16;
                int G = (argb[index] & 0xff00) >> 8;
                int B = (argb[index] & 0xff);

                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // NV21
                yuv420sp[yIndex++] = (byte) ((Y < 0) ? 0 : ((Y > 255) ? 255 : Y));
                // One V,U pair is written on even rows when the running pixel index is even, each
                // value clamped to 0-255; the length check keeps a pair from running past the
                // array.
                if (j % 2 == 0 && index % 2 == 0 && uvIndex <= yuv420sp.length - 2) {
                    yuv420sp[uvIndex++] = (byte) ((V < 0) ? 0 : ((V > 255) ? 255 : V));
                    yuv420sp[uvIndex++] = (byte) ((U < 0) ? 0 : ((U > 255) ? 255 : U));
                }

                index++;
            }
        }

        return yuv420sp;
    }

    public static byte[] randomYUV21(int []mArgbArrayHandler,byte[] nv21, int mWidth,int mHeight) {
        int[] randomARGB = createRGBA(mArgbArrayHandler,mWidth, mHeight);
        nv21 = argbToNv21(randomARGB,nv21,mWidth, mHeight);
        return nv21;
    }

    /**
     * Every pixel is (100,200,99) except pixel 1, which gets a random green, and pixel 10, which
     * gets a random red, so successive frames differ slightly.
     */
    public static  int[] createRGBA(int[] argb, int width, int height) {
        int index = 0;
        for (int j = 0; j < width * height; j++) {
            int a = 255;
            int r;
            if(j==10){
                r = (int)(Math.random()*(528/2)+1);
            }else{
                r = 100;
            }
            int g = 200;
            if(j==1){
                g = (int)(Math.random()*255+1);
            }
            int b = 99;
            argb[index++] = Color.argb(a, r, g, b);
        }
        return argb;
    }

}
