package com.evrirex.lib.xesrouter.route.module.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 把带参数的地址拆成不带参数的部分和参数表
 */
public class UrlParser {

    /**
     * 问号前的部分；没有问号时为原地址，空地址为 null
     */
    public static String parseAction(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }

    /**
     * 查询参数，已解码；同名参数取第一个。没有参数时为空表
     */
    public static Map<String, String> parseParam(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return params;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
