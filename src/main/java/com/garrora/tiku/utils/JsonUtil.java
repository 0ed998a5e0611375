package com.garrora.tiku.utils;

import com.google.gson.Gson;

/**
 * Gson 的 JSON 序列化/解析，解析失败时返回 null
 */
public class JsonUtil {

    public static final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
