package com.evrirex.parentsmeeting.libpag.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloaded animation folders (one per project) that may hold newer copies of the PAG files
 * packed in assets. XesPAGFile asks here before it reads an asset.
 */
public class PagAssertUtil {
    private static String[] sPagDirs;

    public static void intialize(Context context, String[] dirs) {
        sPagDirs = dirs;
    }

    /**
     * The downloaded copy of the asset file, from the first folder that holds it; null when no
     * folder was given or none holds it.
     */
    public static String getLocalPath(String assetName) {
        if (sPagDirs == null || TextUtils.isEmpty(assetName)) {
            return null;
        }
        String name = assetName.replace("/", File.separator).replace("\\", File.separator);
        for (String dir : sPagDirs) {
            if (dir == null) {
                continue;
            }
            File file = new File(dir, name);
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
