// Stand-in for the asset helper of the app's extended lottie build (com.airbnb.lottie.AssertUtil), not in the served lottie.
package com.airbnb.lottie;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens animation files: a downloaded copy in one of the folders given to {@link #intialize}
 * comes first, the file packed in assets second.
 */
public class AssertUtil {

    public interface LottieErrorCallback {
        void onException(String imageName, Exception e);
    }

    private static Context sContext;
    private static String[] sDirs;
    private static LottieErrorCallback sErrorCallback;

    public static void intialize(Context context, String[] dirs) {
        sContext = context;
        sDirs = dirs;
    }

    public static void setLottieErrorCallback(LottieErrorCallback callback) {
        sErrorCallback = callback;
    }

    /**
     * The file at the asset-relative path; the error callback hears of a file found nowhere
     * before the exception goes to the caller.
     */
    public static InputStream open(String path) throws IOException {
        String name = path.replace("/", File.separator).replace("\\", File.separator);
        if (sDirs != null) {
            for (String dir : sDirs) {
                if (dir == null) {
                    continue;
                }
                File file = new File(dir, name);
                if (file.isFile()) {
                    return new FileInputStream(file);
                }
            }
        }
        try {
            if (sContext == null) {
                throw new IOException("AssertUtil not initialized: " + path);
            }
            return sContext.getAssets().open(path);
        } catch (IOException e) {
            LottieErrorCallback callback = sErrorCallback;
            if (callback != null) {
                callback.onException(path, e);
            }
            throw e;
        }
    }
}
