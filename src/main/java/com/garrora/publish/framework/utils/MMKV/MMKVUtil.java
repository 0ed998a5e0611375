package com.garrora.publish.framework.utils.MMKV;

/**
 * 按 mmapID 分文件的键值存储
 */
public class MMKVUtil {

    public static void putString(String mmapID, String key, String value) {
        MMKVManager.mmkvWithID(mmapID).encode(key, value);
    }

    public static String getString(String mmapID, String key, String defaultValue) {
        return MMKVManager.mmkvWithID(mmapID).decodeString(key, defaultValue);
    }

    public static void putBoolean(String mmapID, String key, boolean value) {
        MMKVManager.mmkvWithID(mmapID).encode(key, value);
    }

    public static boolean getBoolean(String mmapID, String key, boolean defaultValue) {
        return MMKVManager.mmkvWithID(mmapID).decodeBool(key, defaultValue);
    }

    public static void putInt(String mmapID, String key, int value) {
        MMKVManager.mmkvWithID(mmapID).encode(key, value);
    }

    public static int getInt(String mmapID, String key, int defaultValue) {
        return MMKVManager.mmkvWithID(mmapID).decodeInt(key, defaultValue);
    }

    public static void putLong(String mmapID, String key, long value) {
        MMKVManager.mmkvWithID(mmapID).encode(key, value);
    }

    public static long getLong(String mmapID, String key, long defaultValue) {
        return MMKVManager.mmkvWithID(mmapID).decodeLong(key, defaultValue);
    }

    public static void remove(String mmapID, String key) {
        MMKVManager.mmkvWithID(mmapID).removeValueForKey(key);
    }

    /**
     * 清空 mmapID 下的全部数据
     */
    public static void clear(String mmapID) {
        MMKVManager.mmkvWithID(mmapID).clearAll();
    }
}
