/*
 * Holds process-wide static state shared across the app: app-resume and previous-activity flags, a
 * download progress callback with its percentage, a buffer of custom UMS tracking values, and a
 * general key/object map for passing data between screens. Tracking values build up through
 * addUmsData or overUmsData and are handed out and cleared in one step by getUmsCustomData.
 */
package com.evrirex.common.base;

import android.text.TextUtils;

import com.evrirex.common.http.ProgressCallBack;

import java.util.HashMap;
import java.util.Map;

public class BaseCacheData {

    public static boolean isAppResume = false;

    public static String preActivityName = "";
    /**
     * ums打点参数
     */
    private static Map<String, String> mMapUmsCustomVal = new HashMap<>();
    private static Map<String, Object> mapAppShareData = new HashMap<>();

    public static ProgressCallBack downloadCallBack;
    public static  int appVersionUpdateProcess = 0;

    public static void addUmsData(String key, String value) {
        // Null or empty keys and values are ignored, so nothing empty is ever appended.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // Repeated adds under one key join with commas: add("a","1") then add("a","2") stores
        // "1,2".
        String valueFinal = "";
        if (mMapUmsCustomVal.containsKey(key)) {
            valueFinal = mMapUmsCustomVal.get(key) + ",";
        }
        valueFinal += value;
        mMapUmsCustomVal.put(key, valueFinal);
    }

    public static void overUmsData(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // Unlike addUmsData, this replaces any earlier value for the key instead of appending to
        // it.
        mMapUmsCustomVal.put(key, value);
    }

    public static Map<String, String> getUmsCustomData() {
        // Returns a copy and then empties the buffer, so each value is delivered once; a second
        // call with no adds in between returns an empty map.
        Map<String, String> result = new HashMap<>();
        result.putAll(mMapUmsCustomVal);
        mMapUmsCustomVal.clear();
        return result;
    }

    /**
     * 临时用于app内部数据共享
     *
     * @param key
     * @param data
     */
    public static void putPublicData(String key, Object data) {
        mapAppShareData.put(key, data);
    }

    /**
     * 临时用于app内部数据共享
     *
     * @param key
     * @return
     */
    public static Object getPublicDataForDelete(String key) {
        // Reads and removes in one call; returns null when the key is absent.
        return mapAppShareData.remove(key);
    }

    /**
     * 临时用于app内部数据共享
     *
     * @param key
     * @return
     */
    public static Object getPublicData(String key) {
        return mapAppShareData.get(key);
    }

    /**
     * 临时用于app内部数据共享
     *
     * @param key
     */
    public static void removePublicData(String key) {
        mapAppShareData.remove(key);
    }
}
