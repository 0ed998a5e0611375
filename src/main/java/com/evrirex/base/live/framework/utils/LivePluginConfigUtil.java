/*
 * Reads single values out of a plugin's JSON configuration string, one key per call. Every method
 * skips parsing when the text or key is empty. Otherwise it parses the whole string into a fresh
 * JSONObject and reads the key with an opt accessor. JSONException is swallowed, so callers get a
 * default or null back instead of an exception.
 */
package com.evrirex.base.live.framework.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件json配置文件解析工具
 */

public class LivePluginConfigUtil {

    /**
     * 解析json返回的是String类型
     */
    public static String getStringValue(String moduleJsonStr, String key) {
        String value = "";
        if (!TextUtils.isEmpty(moduleJsonStr) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject moduleJSONObject = new JSONObject(moduleJsonStr);
                // optString turns non-string values into text, so a number 5 comes back as "5". A
                // missing key, empty input or malformed JSON all give the empty string.
                value = moduleJSONObject.optString(key, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 解析json返回的是String类型
     */
    public static String getStringValue(String moduleJsonStr, String key, String defaultValue) {
        // Unlike the two-argument form, defaultValue is returned for empty input, malformed JSON
        // and a missing key alike.
        String value = defaultValue;
        if (!TextUtils.isEmpty(moduleJsonStr) && !TextUtils.isEmpty(key)) {
            try {
                JSONObject moduleJSONObject = new JSONObject(moduleJsonStr);
                value = moduleJSONObject.optString(key, defaultValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 解析json方法返回的是int类型
     */
    public static int getIntValue(String moduleJsonStr, String key) {
        int value = 0;
        if (!TextUtils.isEmpty(moduleJsonStr) && !TextUtils.isEmpty(key)) {
            JSONObject moduleJSONObject = null;
            try {
                moduleJSONObject = new JSONObject(moduleJsonStr);
                // optInt also converts numeric strings and truncates decimals, e.g. "12" gives 12
                // and 3.9 gives 3. A missing or non-numeric value gives 0, which callers cannot
                // tell apart from a stored 0.
                value = moduleJSONObject.optInt(key, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 解析模块的json返回的JSONObject
     */
    public static JSONObject getJSONObjectValue(String moduleJsonStr, String objectKey) {
        JSONObject value = null;
        if (!TextUtils.isEmpty(moduleJsonStr) && !TextUtils.isEmpty(objectKey)) {
            try {
                JSONObject moduleJSONObject = new JSONObject(moduleJsonStr);
                // Null covers empty input, malformed JSON, a missing key, and a value that is
                // present but not a JSON object.
                value = moduleJSONObject.optJSONObject(objectKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 解析模块的json返回的JSONArray
     */
    public static JSONArray getJSONArrayValue(String moduleJsonStr, String objectKey) {
        JSONArray value = null;
        if (!TextUtils.isEmpty(moduleJsonStr) && !TextUtils.isEmpty(objectKey)) {
            try {
                JSONObject moduleJSONObject = new JSONObject(moduleJsonStr);
                // As above, null also covers a value that is present but not an array.
                value = moduleJSONObject.optJSONArray(objectKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
