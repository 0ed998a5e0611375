/*
 * Static JNI bridge to the native rust_scene library, which is loaded once when the class is first
 * initialized; the native code also calls back into rust_log to route its messages into the app
 * logger.
 */
package com.garrora.publish.monkeybook.assess.scene;

import com.garrora.publish.framework.logger.BookLogger;

public class RustScene {
    private static final String TAG = "评测相关_RustScene";

    static {
        BookLogger.e(TAG, "RustScene loadLibrary");
        // A failed load throws during class initialization, so every later use of this class fails
        // as well.
        System.loadLibrary("rust_scene");
    }

    public native static long init(String modelPath, String packageName);

    public native static long deal(String outFile);

    public native static String getResult();

    public native static long getStar();

    public native static int destroy();

    // 该方法会通过 JNI 在 Rust 底层被调用
    private static void rust_log(int level, String tag, String msg) {
        // Levels 1 to 5 map from error to verbose; any other level is dropped without logging.
        switch (level) {
            case 5:
                BookLogger.v(TAG, tag + "/" + msg);
                break;
            case 4:
                BookLogger.d(TAG, tag + "/" + msg);
                break;
            case 3:
                BookLogger.i(TAG, tag + "/" + msg);
                break;
            case 2:
                BookLogger.w(TAG, tag + "/" + msg);
                break;
            case 1:
                BookLogger.e(TAG, tag + "/" + msg);
                break;
        }
    }

}
