package com.ixlatra.pushsdk.utils;

import com.google.gson.Gson;

/**
 * Gson helpers.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 转成json
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 转成bean；null 或空串返回 null
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        if (gsonString == null || gsonString.length() == 0) {
            return null;
        }
        return gson.fromJson(gsonString, cls);
    }
}
