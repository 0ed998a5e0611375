package com.evtatro.pagedet;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Entry of the page border detection: loads the model once (init), detects the page of a bitmap
 * off the main thread (detectPage) and frees the native side (release).
 */
public class PageDetSDK {
    private static final String TAG = "PageDetSDK";
    /** Folder in the app assets that holds the model and its config. */
    private static final String ASSET_DIR = "pagedet";
    private static final String MODEL_NAME = "pagedet.model";
    private static final String CONF_NAME = "pagedet.conf";

    private static long handle;

    public static synchronized void init(Context context) {
        if (handle != 0) {
            return;
        }
        try {
            String modelPath = copyAsset(context, MODEL_NAME);
            String confPath = copyAsset(context, CONF_NAME);
            handle = PageDetNative.nativeInit(modelPath, confPath);
        } catch (Throwable e) {
            Log.e(TAG, "init failed: " + e.getMessage());
            handle = 0;
        }
    }

    public static synchronized void release() {
        if (handle == 0) {
            return;
        }
        try {
            PageDetNative.nativeRelease();
        } catch (Throwable e) {
            Log.e(TAG, "release failed: " + e.getMessage());
        }
        handle = 0;
    }

    public static void detectPage(Bitmap bitmap, DetectPageTask.Callback callback) {
        new DetectPageTask(callback).execute(bitmap);
    }

    /**
     * NV21 needs even width and height, so an odd size loses its last row or column: 101 gives 100.
     */
    public static int getBmpWHEven(int size) {
        return size % 2 == 0 ? size : size - 1;
    }

    /**
     * A page is accepted when it has corner points and every one lies inside the bitmap.
     */
    public static boolean checkPage(Page page, Bitmap bitmap) {
        if (page == null || bitmap == null || page.x == null || page.y == null
                || page.x.length == 0 || page.x.length != page.y.length) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (int i = 0; i < page.x.length; i++) {
            if (page.x[i] < 0 || page.x[i] > width || page.y[i] < 0 || page.y[i] > height) {
                return false;
            }
        }
        return true;
    }

    private static String copyAsset(Context context, String name) throws Exception {
        File dir = new File(context.getFilesDir(), ASSET_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, name);
        InputStream in = context.getAssets().open(ASSET_DIR + "/" + name);
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
        return out.getAbsolutePath();
    }
}
