/*
 * Merges one JSON object into another for both org.json and Gson types, writing every key of the
 * second into the first in place. When either side is null, the other is returned unchanged.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evrirex.lib.log.XesLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    private static final String TAG = "JSONUtils";

    /**
     * 合并两个JSONObject，将两个JSON内容整合到第一个参数中
     * @param masterJson  主
     * @param slaveJson  从
     */
    public static JSONObject combineJson(JSONObject masterJson, JSONObject slaveJson) {
        if (slaveJson == null) {
            return masterJson;
        } else if (masterJson == null) {
            return slaveJson;
        }
        Iterator<String> slaveJsonIterator = slaveJson.keys();
        try {
            while (slaveJsonIterator.hasNext()) {
                String key = slaveJsonIterator.next();
                // optString stores every value as text and overwrites existing keys. A slave
                // {"n":3} leaves "n":"3" in the master, and a nested object becomes its JSON
                // string.
                masterJson.put(key, slaveJson.optString(key));
            }
        } catch (JSONException e) {
            XesLog.w(TAG, e);
            // Keys copied before the failure stay in masterJson even though null is returned.
            return null;
        }
        return masterJson;
    }

    public static JsonObject combineGsonElement(JsonObject masterJson, JsonObject slaveJson) {
        if (slaveJson == null) {
            return masterJson;
        } else if (masterJson == null) {
            return slaveJson;
        }
        for (Map.Entry<String, JsonElement> entry : slaveJson.entrySet()) {
            JsonElement element = entry.getValue();
            try {
                // getAsString throws for values with no single string form, such as objects or
                // JSON null; the catch skips that key and the loop goes on.
                masterJson.addProperty(entry.getKey(), entry.getValue().getAsString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return masterJson;
    }
}
