package com.evrirex.lib.framework.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson 的 JSON 与对象互转。解析失败时返回 null（列表返回空列表），不抛出。
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T jsonToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按 type（可带泛型参数）解析；无法解析时返回 null
     */
    public static <T> T jsonToObject(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T getEntityFromJson(String json, Class<T> cls) {
        return jsonToObject(json, cls);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return jsonToObject(json, cls);
    }

    /**
     * 每个元素按 cls 解析；不是数组或无法解析时返回已解析的部分。
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        return fromJsonList(json, cls);
    }

    /**
     * 数字按 Gson 的习惯解析为 Double。
     */
    public static Map<String, Object> GsonToMaps(String json) {
        try {
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, String> jsonToMap(String json) {
        try {
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
