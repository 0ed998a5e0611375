package com.evrirex.parentsmeeting.modules.studycenter.mvp.utils;

import com.google.gson.Gson;

/**
 * 学习中心共用的 Gson：序列化与按类型解析（解析失败返回 null）
 */
public class GsonUtil {

    private static class Holder {
        private static final Gson gson = new Gson();
    }

    public static Gson getGson() {
        return Holder.gson;
    }

    public static String toJson(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
