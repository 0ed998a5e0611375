/*
 * Provides JNI bindings to libPageDet for page detection, perspective warping and finger hit
 * tests. The library is loaded on first use of the class. The two nativeInit overloads return a
 * long, presumably a native handle, and nativeRelease tears the state down.
 */
package com.evtatro.pagedet;

import android.graphics.Bitmap;

import java.util.List;

public class PageDetNative {

    static {
        System.loadLibrary("PageDet");
    }

    public static native long nativeInit(String modelPath, String confPath);

    public static native long nativeInit(String modelPath, String confPath, int mode);

    /**
     * DetectPageTask calls this with rotation 0 and rgbaFlag 1, passing width and height already
     * made even. It may return null or an empty list.
     */
    public static native List<Page> nativeDetFromNv21(byte[] image, int width, int height, int imageRotation, int rgbaFlag);

    public static native Bitmap nativeImageWarpPerspective(byte[] nv21Data, int width, int height, int rotate, int[] x, int[] y);

    public static native Bitmap nativeImageWarpFromBitmap(Bitmap bitmap, int[] x, int[] y);

    /**
     * The x and y arrays are given as floats here, while nativeImageWarpPerspective takes int
     * arrays.
     */
    public static native WarpData nativeWarpImageAndPoint(byte[] data,int frameWidth,int frameHeight,int displayRotation,float[] x,float[] y,int warpWidth,int warpHeight);

    public static native int nativeRelease();

    // 手指点是否在页面范围内
    public static native boolean nativeFingerInPage(float[]x, float[]y, int fingerX, int fingerY);

}
