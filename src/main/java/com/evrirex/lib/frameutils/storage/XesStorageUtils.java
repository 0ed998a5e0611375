/*
 * Resolves app-private directories under a folder named "sdcard". It uses the external files area
 * when external storage reports MEDIA_MOUNTED, and falls back to the internal files directory when
 * storage is not mounted or getExternalFilesDir returns null. Both directory methods share this
 * resolution and create the base folder if it is absent; only getExternalStoragePublicDirectory
 * also creates the named child. The cache method uses the same mount test to pick between the
 * external and internal cache directories.
 */
package com.evrirex.lib.frameutils.storage;

import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.FrameUtilsContext;

import java.io.File;

public class XesStorageUtils {

    /**
     * Returns the child File without creating it on disk, so callers must create dirName
     * themselves; a null or empty dirName yields the base folder itself.
     */
    public static File getExternalStorageDirectory(String dirName) {
        File file;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(FrameUtilsContext.getContext().getFilesDir(), "sdcard");
            file = dir;
        } else {
            file = FrameUtilsContext.getContext().getExternalFilesDir("sdcard");
            if (file == null) {
                File dir = new File(FrameUtilsContext.getContext().getFilesDir(), "sdcard");
                file = dir;
            }
        }

        // mkdir creates only the last path level and its result is ignored, so a failed creation
        // still returns the path.
        if (!file.exists()) {
            file.mkdir();
        }

        if (TextUtils.isEmpty(dirName)) {
            return file;
        } else {
            return new File(file, dirName);
        }
    }

    public static File getExternalStorageDirectory() {
        return getExternalStorageDirectory(null);
    }

    public static File getExternalStoragePublicDirectory(String dirName) {
        File file;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(FrameUtilsContext.getContext().getFilesDir(), "sdcard");
            file = dir;
        } else {
            file = FrameUtilsContext.getContext().getExternalFilesDir("sdcard");
            if (file == null) {
                File dir = new File(FrameUtilsContext.getContext().getFilesDir(), "sdcard");
                file = dir;
            }
        }
        if (!file.exists()) {
            file.mkdir();
        }
        if (TextUtils.isEmpty(dirName)) {
            return file;
        } else {
            // Unlike getExternalStorageDirectory, this creates the child folder, again with a
            // single unchecked mkdir.
            File topages_f = new File(file, dirName);
            if (!topages_f.exists()) {
                topages_f.mkdir();
            }
            return topages_f;
        }
    }

    /**
     * No subfolder is appended and nothing is created here; the directory comes straight from the
     * Context.
     */
    public static File getExternalStorageCacheDirectory() {
        File file;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = FrameUtilsContext.getContext().getCacheDir();
        } else {
            file = FrameUtilsContext.getContext().getExternalCacheDir();
        }
        return file;
    }
}
