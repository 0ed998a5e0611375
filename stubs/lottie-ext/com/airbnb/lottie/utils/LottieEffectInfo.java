// Stand-in for the effect helper of the app's extended lottie build (com.airbnb.lottie.utils.LottieEffectInfo), not in the served lottie.
package com.airbnb.lottie.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.AssertUtil;
import com.airbnb.lottie.LottieAnimationView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One lottie animation: its json file and the folder of the images it names.
 */
public class LottieEffectInfo {

    protected final String imgDir;
    protected final String jsonFilePath;
    protected final String[] targetName;

    public LottieEffectInfo(String imgDir, String jsonFilePath, String... targetName) {
        this.imgDir = imgDir;
        this.jsonFilePath = jsonFilePath;
        this.targetName = targetName;
    }

    /** The json read from the file path; null when it can't be read. */
    public String getJsonStr() {
        try {
            return readString(new FileInputStream(jsonFilePath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The json read through {@link AssertUtil} (downloaded copy, else assets); null when missing. */
    public String getJsonStrFromAssets(Context context) {
        try {
            return readString(AssertUtil.open(jsonFilePath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The image named by the animation, from the image folder, scaled to the size the animation
     * gives it; null when it can't be read.
     */
    public Bitmap fetchBitmapFromAssets(LottieAnimationView view, String fileName, String id, int width, int height, Context context) {
        InputStream in = null;
        try {
            in = AssertUtil.open(imgDir + File.separator + fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && width > 0 && height > 0
                    && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
