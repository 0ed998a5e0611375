package com.garrora.publish.framework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 单例封装
 */
public class GsonUtil {
    private static volatile GsonUtil sInstance;
    private final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static GsonUtil getInstance() {
        if (sInstance == null) {
            synchronized (GsonUtil.class) {
                if (sInstance == null) {
                    sInstance = new GsonUtil();
                }
            }
        }
        return sInstance;
    }

    public Gson getGson() {
        return gson;
    }

    public String objToJson(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
