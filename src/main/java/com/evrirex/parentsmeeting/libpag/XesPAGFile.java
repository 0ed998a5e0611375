package com.evrirex.parentsmeeting.libpag;

import android.content.res.AssetManager;

import com.evrirex.parentsmeeting.libpag.utils.PagAssertUtil;

import org.libpag.PAGFile;

/**
 * Loads PAG files; an asset is read from its downloaded copy when PagAssertUtil knows one.
 */
public class XesPAGFile {

    public static PAGFile Load(String path) {
        return PAGFile.Load(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        String localPath = PagAssertUtil.getLocalPath(fileName);
        if (localPath != null) {
            PAGFile file = PAGFile.Load(localPath);
            if (file != null) {
                return file;
            }
        }
        return PAGFile.Load(manager, fileName);
    }
}
