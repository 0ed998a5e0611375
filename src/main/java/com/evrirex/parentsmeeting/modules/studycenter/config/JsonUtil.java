/*
 * Turns JSON text into Java objects with Gson, using org.json or Gson's parser to split arrays.
 * getEntityFromJson maps one object to a class, and jsonToList runs each array element through it.
 * getListKeyMaps yields untyped maps, and fromJsonList maps array elements directly.
 */
package com.evrirex.parentsmeeting.modules.studycenter.config;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Returns null when Gson cannot map the text; the exception is printed, not rethrown.
     */
    public static <T> T getEntityFromJson(String json, Class<T> cls) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Each element must be a JSON object. On a JSONException the list keeps only the elements read
     * before it, and an element Gson fails on is added as null.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                list.add(getEntityFromJson(jsonObject.toString(), cls));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    public static List<Map<String, Object>> getListKeyMaps(String json) {
        List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
        try {
            Gson gson = new Gson();

            // The target type is untyped, so Gson stores every JSON number as a Double.
            listMap = gson.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
            }.getType());

        } catch (Exception e) {
            // unparsable input yields the empty list
        }
        return listMap;
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        ArrayList<T> mList = new ArrayList<>();
        // Nothing is caught here: text that is not a JSON array raises an exception to the caller.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;

    }
}
