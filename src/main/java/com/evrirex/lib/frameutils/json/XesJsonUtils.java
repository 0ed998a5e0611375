/*
 * Computes a diff of two JSON trees by deleting from the first object, in place, what the second
 * holds unchanged, and merges one object's fields into another as strings. The public object diff
 * walks the compare object's keys. It goes into nested objects by calling itself and into nested
 * arrays through the private array overload, which can call back into the object diff for
 * elements. Both change the caller's source tree rather than building a copy.
 */
package com.evrirex.lib.frameutils.json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具
 */
public class XesJsonUtils {

    /**
     * Json求差集
     */
    public static JSONObject getDiffJson(final JSONObject sourceJson, final JSONObject compareJson) {
        // Removes from sourceJson, in place, every key whose value equals the one in compareJson,
        // and returns the same object. A key in compareJson that sourceJson lacks is skipped, and
        // the loop goes on to the later keys.
        try {

            Iterator<String> iterator = compareJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object sourceValue = sourceJson.opt(key);
                Object compareValue = compareJson.get(key);
                if (compareValue instanceof JSONObject) {
                    if (sourceValue instanceof JSONObject) {
                        // A nested object is diffed first, and the key goes only when nothing is
                        // left in it, so a partly matching child keeps just its differing keys.
                        JSONObject diff = getDiffJson((JSONObject) sourceValue, (JSONObject) compareValue);
                        // Concatenating with "" gives the object's JSON text, which is "{}" only
                        // for an object with no keys.
                        if ("{}".equals("" + diff)) {
                            sourceJson.remove(key);
                        }
                    }
                } else if (compareValue instanceof JSONArray && sourceValue instanceof JSONArray) {
                    JSONArray sourceArray = (JSONArray) sourceValue;
                    JSONArray compareArray = (JSONArray) compareValue;

                    // Arrays are trimmed element by element, and the key is dropped only when the
                    // source array ends up empty.
                    getDiffJson(sourceArray, compareArray);
                    if (sourceArray.length() == 0) {
                        sourceJson.remove(key);
                    }

                } else {
                    // Scalars are compared with equals, so values of different Java types, such as
                    // 1 and "1", count as different and stay.
                    if (compareValue.equals(sourceValue)) {
                        sourceJson.remove(key);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourceJson;
    }

    private static void getDiffJson(JSONArray sourceArray, JSONArray compareArray) {
        // Only arrays of equal length are compared, position by position; otherwise sourceArray is
        // left untouched.
        if (sourceArray.length() == compareArray.length()) {

            // removed counts deletions, so index + removed stays the original position in
            // compareArray while sourceArray shrinks. Example: source [1,2,3], compare [1,5,3]: 1
            // matches and is removed (removed=1), then 2 meets compare[1]=5 and stays, then 3
            // meets compare[2]=3 and is removed, leaving [2].
            int removed = 0;
            for (int index = 0; index < sourceArray.length(); index++) {
                try {
                    Object sourceChild = sourceArray.get(index);
                    Object compareChild = compareArray.get(index + removed);
                    if (sourceChild instanceof JSONArray && compareChild instanceof JSONArray) {
                        // Nested arrays and objects are trimmed in place but never removed from
                        // the array, even when they end up empty.
                        getDiffJson((JSONArray) sourceChild, (JSONArray) compareChild);
                    } else if (sourceChild instanceof JSONObject && compareChild instanceof JSONObject) {
                        getDiffJson((JSONObject) sourceChild, (JSONObject) compareChild);
                    } else {
                        if (compareChild.equals(sourceChild)) {
                            sourceArray.remove(index);
                            // Stepping back keeps the loop on the element that shifted into this
                            // slot; the loop bound is re-read on each pass.
                            index--;
                            removed++;
                        }
                    }
                } catch (JSONException e) {
                    // A failing element is logged and the loop moves on to the next one.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 合并Json(把新json的所有字段以字符串形式写入主json)
     */
    public static JSONObject combineJson(JSONObject json1, JSONObject needCombineJson) {
        JSONObject realJson;
        // A null argument returns the other one unchanged, and two nulls return null.
        if (needCombineJson == null) {
            return json1;
        } else if (json1 == null) {
            return needCombineJson;
        } else {
            Iterator<String> iterator = needCombineJson.keys();
            try {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // optString stores every value as text, so the number 1 becomes "1" and a
                    // nested object becomes its JSON string; keys already in json1 are
                    // overwritten.
                    json1.put(key, needCombineJson.optString(key));
                }
                realJson = json1;
            } catch (JSONException e) {
                // null is returned even though json1 may already hold some merged keys.
                realJson = null;
            }
        }
        return realJson;
    }
}
