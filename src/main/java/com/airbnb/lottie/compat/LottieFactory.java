/*
 * Builds Lottie image asset delegates that load an animation's JSON and its images, either from
 * the first matching directory on the filesystem or from the app's assets. intialize stores the
 * search roots in static state that newImageAssetDelegate reads, so it must run first for local
 * directories to be considered. The factory resolves the local directory once, and each delegate
 * then picks local files when that directory is set and assets otherwise. Bitmaps come from the
 * optional ImageBuilder first; otherwise they are decoded and may then be passed through the
 * optional Transformer.
 */
package com.airbnb.lottie.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LottieFactory {

    /**
     * Search roots set by intialize; while null, the loop finds no roots and every delegate uses
     * assets.
     */
    static String[] lottieDirs;

    public static class CompatImageDelegate implements ImageAssetDelegate {

        private Context context;
        /**
         * Resolved filesystem directory or null; when non-null it takes precedence over assetDir
         * for both JSON and images.
         */
        private String localDir;
        private String assetDir;
        private Transformer transfomer;
        private ImageBuilder imageBuilder;
        private String jsonName;

        public CompatImageDelegate(Transformer transfomer, ImageBuilder imageBuilder, Context context, String localDir, String assetDir, String jsonName) {
            this.transfomer = transfomer;
            this.imageBuilder = imageBuilder;
            this.context = context;
            this.localDir = localDir;
            this.assetDir = assetDir;
            // A null name falls back to data.json.
            if (jsonName != null) {
                this.jsonName = jsonName;
            } else {
                this.jsonName = "data.json";
            }
        }

        /**
         * Returns the file with line breaks dropped, because the readers append lines without
         * separators, or null if reading fails.
         */
        public String jsonString() {
            String json;
            if (localDir != null) {
                json = stringFromLocal(localDir + File.separator + jsonName);
            } else {
                json = stringFromAsset(assetDir + File.separator + jsonName, context);
            }
            return json;
        }

        @Override
        public Bitmap fetchBitmap(LottieImageAsset asset) {
            // A non-null bitmap from the builder is returned as is, so decoding and the
            // transformer are skipped.
            if (imageBuilder != null) {
                Bitmap bitmap = imageBuilder.buildNewBitmap(asset);
                if (bitmap != null) {
                    return bitmap;
                }
            }

            // Images are read from an "images" subfolder, e.g. localDir/images/img_0.png.
            String imageName = asset.getFileName();
            InputStream is = null;
            if (localDir != null) {
                // Open failures are printed and leave is null, so no decoding happens and null is
                // returned.
                try {
                    is = new FileInputStream(localDir + File.separator + "images" + File.separator + imageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    is = context.getAssets().open(assetDir + File.separator + "images" + File.separator + imageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Bitmap source = null;
            if (is != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Asks the decoder for a mutable bitmap so it can be modified in place.
                options.inMutable = true;
                source = BitmapFactory.decodeStream(is, null, options);
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignore
                }
            }

            if (transfomer != null && source != null) {
                Bitmap tmp = transfomer.transformBitmap(asset, source);
                // Falls back to the untransformed source when the transformer returns null.
                return tmp != null ? tmp : source;
            }
            return source;
        }
    }

    public static void intialize(String[] dirs) {
        lottieDirs = dirs;
    }

    public static CompatImageDelegate newImageAssetDelegate(
            Transformer transfomer, ImageBuilder imageBuilder,
            Context context, String dir, String jsonName) {

        if (dir != null) {
            // Normalizes both separator styles to the platform's, e.g. "anim\\star" becomes
            // "anim/star" on Android.
            dir = dir.replace("/", File.separator).replace("\\", File.separator);
        }

        String localDir = null;
        int length = lottieDirs != null ? lottieDirs.length : 0;
        // Tries each root in order and keeps the first where root/dir exists; if none exists,
        // localDir ends as null and the delegate reads from assets.
        for (int index = 0; index < length; index++) {
            localDir = lottieDirs[index] + File.separator + dir;

            if (new File(localDir).exists()) {
                break;
            } else {
                localDir = null;
            }
        }

        // The normalized dir also serves as the asset directory, so the same relative path works
        // for both sources.
        return new CompatImageDelegate(transfomer, imageBuilder, context, localDir, dir, jsonName);
    }

    /**
     * Reads the whole file line by line into one string; any exception is printed and yields null.
     */
    private static String stringFromLocal(String path) {
        String string = null;
        BufferedReader bufferedReader = null;
        try {
            InputStream inputStream = new FileInputStream(path);

            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            string = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If opening failed, bufferedReader is still null and the resulting exception is swallowed
        // here.
        try {
            bufferedReader.close();
        } catch (Exception e) {
            // ignore
        }

        return string;
    }

    /**
     * Same reading logic as stringFromLocal, but opens the path through the app's AssetManager.
     */
    private static String stringFromAsset(String assetPath, Context context) {
        String string = null;
        BufferedReader bufferedReader = null;
        try {
            InputStream inputStream = context.getAssets().open(assetPath);

            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            string = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bufferedReader.close();
        } catch (Exception e) {
            // ignore
        }

        return string;
    }
}
