/*
 * Strips the query part from a URL string, splitting on a literal question mark or, only if none
 * is present, on the uppercase percent-encoded form; a lowercase "%3f" is not recognised.
 */
package com.evrirex.lib.corebrowser.utils;

import android.text.TextUtils;

public class WebViewUtil {

    /**
     * 获取去掉参数部分的url地址
     * @param url   可能包含参数的url地址
     * @return      问号前的地址，没有参数时返回空字符串
     */
    public static String getRealUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String[] split = null;
            if (url.contains("?")) {
                split = url.split("\\?");
            } else if (url.contains("%3F")) {
                split = url.split("%3F");
            }
            // A prefix is returned only when something follows the separator. For "page?a=1" the
            // result is "page", but "page?" splits into a single element and falls through to the
            // empty string.
            if (split != null && split.length > 1) {
                return split[0];
            }
        }
        return "";
    }

}
