/*
 * Reduces a url to the routing key used by SSWRouter: web urls map to "https" or "http", and any
 * other url maps to its percent-decoded text before the first '?'.
 */
package com.garrora.ssw.lib.route;

import android.net.Uri;

import static com.garrora.ssw.lib.route.Scheme.ROUTER_HTTP;
import static com.garrora.ssw.lib.route.Scheme.ROUTER_HTTPS;

/**
 * scheme解析器
 *
 */
public class SchemeParser {

    /**
     * 解析scheme
     *
     * @param url 待解析url
     * @return scheme
     */
    public static String parseScheme(String url) {
        //  https和http为一类
        if (url.startsWith(ROUTER_HTTPS)) {
            // https is tested first because every https url also starts with "http".
            return ROUTER_HTTPS;
        }
        if (url.startsWith(ROUTER_HTTP)) {
            return ROUTER_HTTP;
        }
        String decoded = Uri.decode(url);
        int end = decoded.indexOf("?");
        if (end == -1) {
            // Without a '?', the url is returned as given, not decoded.
            return url;
        }
        return decoded.substring(0,end);
    }

}
