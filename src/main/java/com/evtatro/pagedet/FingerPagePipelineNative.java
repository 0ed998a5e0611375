/*
 * Gives Java access to a native finger-and-page pipeline in libFingerPagePipeline, which is loaded
 * when the class initialises. Callers run init with license, model, config and log paths, feed
 * frames to process and finish with release. The native side reports results by calling the static
 * onResult. That method forwards a decoded bitmap and two coordinate pairs to
 * FingerPageManager.INSTANCE.
 */
package com.evtatro.pagedet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageManager;

public class FingerPagePipelineNative{

    static {
        // Loaded in a static initialiser, so the first use of any member fails if the library
        // cannot be found.
        System.loadLibrary("FingerPagePipeline");
    }

    public static final String TAG = "FingerPagePipelineNative";

    // 加载模型初始化
    public static native int init(String licensePath, String modelPath, String confPath,  String logPath);


    public static native int process(byte[] NV21Bytes, int imageWidth, int imageHeight, int imageRotation,
                                     int rgbaFlag, String detLogPath);


    public static native int release();

    // 由native层回调处理结果
    public static void onResult(int retID, String outImage, int x_after, int y_after, int x_before, int y_before, byte[] bytes) {
        // Only result code 10000000 is acted on; every other code is ignored. The byte array is
        // decoded as encoded image data. decodeByteArray returns null if it cannot decode the
        // bytes, and that null is passed on.
        if (retID ==10000000) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            FingerPageManager.INSTANCE.onResult(bitmap, x_after,y_after,x_before,y_before);
        }

    }
}
