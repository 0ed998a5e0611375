package com.garrora.publish.taldownload.utils;

import com.google.gson.Gson;

/**
 * Gson工具类
 */
public class TalGsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String GsonString(Object object) {
        return toJson(object);
    }
}
