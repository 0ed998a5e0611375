/*
 * Wraps Gson to convert between JSON strings and objects, lists and maps. A shared static Gson,
 * built once in the static initializer, carries a deserializer for Map<String, Object> that keeps
 * each value as a raw JsonElement; fromJson, GsonToBean, GsonString, toJson and GsonToMapsObj use
 * it, while several other helpers build a fresh Gson per call. fromJson, toJson, toJson2,
 * getEntityFromJson, jsonToList and getListKeyMaps catch exceptions and return null or a partly
 * filled or empty list, whereas GsonToBean, GsonString, GsonToMaps, GsonToMapsObj, fromJsonList
 * and fromJsonLinkedList let parse errors propagate.
 */
package com.evrirex.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * json解析和生成
 */
public class GSONUtil {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = getGson();
        }
    }

    private static Gson getGson() {
        if (gson == null) {
            // Applies only to the exact type Map<String, Object>; values stay as JsonElement
            // objects, so {"a":1} maps a to a JsonPrimitive, and non-object input logs the
            // exception and returns the map built so far.
            gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new JsonDeserializer<Map<String, Object>>() {
                // 重写 反序列化
                @Override
                public Map<String, Object> deserialize(JsonElement json, Type typeOfT,
                                                       JsonDeserializationContext context) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    try {
                        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return map;
                }
            }).create();
        }
        return gson;
    }

    /****
     * 解析json数据成JavaBean实体类
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        // Returns null on malformed JSON or a type mismatch instead of throwing, so callers must
        // null-check.
        T entity = null;
        try {
            entity = gson.fromJson(json, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return entity;
    }

    /****
     * 将Json数据解析成相应的映射对象
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /****
     * 将Json对象转成json格式字符串
     *
     * @param object
     * @return
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    public static String toJson(Object object) {
        if (gson == null) {
            // Falls back to a plain Gson without the Map deserializer if the shared instance is
            // null.
            gson = new Gson();
        }
        String result = null;
        try {
            result = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /****
     * 将Gson字符串转成Map对象
     *
     * @param gsonString
     */
    public static Map<String, String> GsonToMaps(String gsonString) throws JsonSyntaxException {
        Map<String, String> map = null;
        // Uses a new plain Gson with values bound as String; malformed input throws
        // JsonSyntaxException to the caller.
        Gson gson = new Gson();
        if (gson != null) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = gson.fromJson(gsonString, type);
        }
        return map;
    }

    public static Map<String, Object> GsonToMapsObj(String gsonString) throws JsonSyntaxException {
        Map<String, Object> map = null;
        if (gson != null) {
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = gson.fromJson(gsonString, type);
        }
        return map;
    }

    public static String toJson2(Object object) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Replaces Gson's default exclusion of transient and static fields, so final fields are
        // left out of the output as well.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        gsonBuilder.registerTypeAdapterFactory(new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Returning null tells Gson this factory does not handle the type, so every type
                // falls through to the built-in adapters.
                return null;
            }
        });
        Gson gson = gsonBuilder.create();
        String result = null;
        try {
            result = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T getEntityFromJson(String jsonString, Class<T> cls) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 解析json存为List<T>
     */
    public static <T> List<T> jsonToList(String jsonString, Class<T> cls) {
        // Each element is bound separately through getEntityFromJson, so one that fails to bind
        // adds null at its position; a malformed array or a non-object element ends the loop and
        // returns the elements parsed so far.
        List<T> list = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                T t = getEntityFromJson(array.getJSONObject(i).toString(), cls);
                list.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<Map<String, Object>> getListKeyMaps(String jsonString) {
        // Any parse failure leaves the empty list; a null input makes Gson return null, so the
        // result can be null as well as empty.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        try {
            Gson gson = new Gson();
            // 转成list的时候,在此处,需要传入Type，把一个你要转的list的type传入即可.
            list = gson.fromJson(jsonString, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {

        }
        return list;
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        ArrayList<T> mList = new ArrayList<T>();
        // Input must be a JSON array: non-array JSON throws IllegalStateException and malformed
        // text throws from the parser, neither caught here.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }

    public static <T> LinkedList<T> fromJsonLinkedList(String json, Class<T> cls) {
        Gson gson = new Gson();
        LinkedList<T> mList = new LinkedList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }
}
