/*
 * Wraps one lazily created Gson instance. fromJson and toMap log any parse error and return null,
 * while toJson lets exceptions reach the caller.
 */
package com.garrora.evrirex.hybrid.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.lang.reflect.Type;
import java.util.Map;

public class HybridGsonUtils {

    private static Gson mGson;

    private static Gson get() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    public static <T> T fromJson(String jsonString, Type type) {
        T object = null;
        try {
            object = get().fromJson(jsonString, type);
        } catch (Exception e) {
            HybridLogManager.e("from json error:" + e.getMessage());
        }
        return object;
    }

    public static String toJson(Object object) {
        return get().toJson(object);
    }

    public static Map<String, String> toMap(String jsonString) {
        return fromJson(jsonString,
                new TypeToken<Map<String, String>>() {
                }.getType());
    }
}
