package com.evrirex.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 解析与生成。解析失败返回 null，不抛异常
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(GSON, json, clazz);
    }

    /**
     * 用指定的 Gson（如注册了自定义解析器的）解析
     */
    public static <T> T fromJson(Gson gson, String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析泛型类型，如 new TypeToken&lt;List&lt;T&gt;&gt;(){}.getType()
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object, Type type) {
        try {
            return GSON.toJson(object, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
