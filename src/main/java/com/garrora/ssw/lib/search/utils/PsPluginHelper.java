package com.garrora.ssw.lib.search.utils;

import android.text.TextUtils;

public class PsPluginHelper {
    /**
     * 判断url是否是原生插件
     *
     * @param url url
     * @return true：是插件；false：不是插件
     */
    public static boolean isPlugin(String url) {
        // Null and empty urls are never plugins. The prefix check is case sensitive.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("plugin://");
    }
}
