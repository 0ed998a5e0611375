package com.evrirex.lib.framework.utils;

import com.evrirex.lib.frameutils.check.XesCheckUtils;

/**
 * 旧包名下的校验工具，同 XesCheckUtils
 */
public class CheckUtil {

    public static boolean isURL(String url) {
        return XesCheckUtils.isURL(url);
    }
}
