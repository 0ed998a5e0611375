package com.evrirex.lib.frameutils.string;

import com.evrirex.lib.framework.utils.string.MD5Utils;

/**
 * MD5，同 MD5Utils
 */
public class XesMD5Utils {

    public static String md5sum(String filePath) {
        return MD5Utils.md5sum(filePath);
    }

    public static String disgest(String source) {
        return MD5Utils.disgest(source);
    }
}
