/*
 * Wraps one shared SharePrefrenceCache, built with name "xes", as a key-value store for the
 * analytics module, with public key names for session ids and a pause marker. The cache lives in a
 * static field, so all instances and the getInstance singleton read and write the same store.
 * Every getter checks that cache for null and falls back to the given default, or to "", 0, 0.0f
 * or false. String values can be stored Base64-encoded with putStringEncode and read back with
 * getStringDecode.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.frameutils.string.XesBase64Utils;
import com.evrirex.lib.framework.are.ContextManager;

import net.grandcentrix.tray.core.ItemNotFoundException;

/**
 * des:统计平台相关的SharePrefrence
 */
public class UmsAgentTrayPreference {
    public static String UMSAGENT_XES_APP_SESSID = "umsagent_xes_app_sessid";
    public static String UMSAGENT_APP_SESSID = "umsagent_app_sessid";
    public static String UMSAGENT_XES_APP_PAUSE = "umsagent_xes_app_pause";

    /**
     * Static, so each new instance replaces the cache seen by all instances; if construction
     * fails, it keeps its earlier value, or stays null the first time.
     */
    private static SharePrefrenceCache mSharePrefrenceCache;
    private static UmsAgentTrayPreference mInstance;

    /**
     * 获取对象实例
     */
    public static UmsAgentTrayPreference getInstance() {
        // The instance is built with the application-wide context from ContextManager, not with
        // any caller's context.
        synchronized (UmsAgentTrayPreference.class) {
            if (mInstance == null) {
                synchronized (UmsAgentTrayPreference.class) {
                    if (mInstance == null) {
                        mInstance = new UmsAgentTrayPreference(ContextManager.getContext());
                    }
                }
            }
        }
        return mInstance;
    }

    public UmsAgentTrayPreference(Context context) {
        try {
            // Exceptions here are only printed, so callers still get an instance whose methods
            // fall back to defaults.
            mSharePrefrenceCache = new SharePrefrenceCache(context, "xes", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // --------可以存字符串--------

    /**
     * 存储，这里将值Base64编码后存入。
     * 使用时需要进行相应的解码。
     * 使用{@link #getStringDecode(String)}来获得存储时相应的值
     *
     * @param key   键
     * @param value 值
     */
    public void putStringEncode(String key, String value) {
        // The stored string is the encoded form, so plain getString returns Base64 text, not the
        // original value.
        String encodeStr = XesBase64Utils.encodeBase64Encoder(value);
        put(key, encodeStr);
    }

    /**
     * 读取{@link #putStringEncode(String, String)}存入的值，并进行Base64解码
     *
     * @param key 键
     * @return 解码后的value值
     */
    public String getStringDecode(String key) {
        String value = "";
        try {
            // A missing key is caught and leaves value as "", so callers cannot tell a missing key
            // from an empty stored value.
            value = getString(key);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
        // Empty values skip decoding and are returned as "".
        if (!TextUtils.isEmpty(value)) {
            value = XesBase64Utils.decodeBase64Encoder(value);
        }
        return value;
    }

    /**
     * 获取字符串，如果未找到key，抛异常ItemNotFoundException
     *
     * @param key
     */
    public String getString(String key) throws ItemNotFoundException {
        // Only the cache can throw ItemNotFoundException; with no cache, this returns "" for any
        // key.
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getString(key) : "";
    }

    /**
     * 获取字符串
     *
     * @param key
     * @param defaultValue 如果为失败返回默认值
     */
    public String getString(String key, String defaultValue) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getString(
                key,
                defaultValue
        ) : defaultValue;
    }

    // --------可以存int--------

    public  int getInt(String key) {
        // With no cache, this returns 0, so a stored 0 and a missing store look the same.
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getInt(key) : 0;

    }

    public  int getInt(String key, int defaultValue) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getInt(key, defaultValue)
                                                  : defaultValue;
    }

    // --------可以存long--------

    public  long getLong(String key) throws ItemNotFoundException {
        // With no cache, this returns 0 instead of throwing, unlike a missing key.
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getLong(key) : 0;

    }

    public  long getLong(String key, long defaultValue) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getLong(
                key,
                defaultValue
        ) : defaultValue;
    }

    // --------可以存boolean--------

    public  boolean getBoolean(String key) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getBoolean(key) : false;

    }

    public  boolean getBoolean(String key, boolean defaultValue) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getBoolean(
                key,
                defaultValue
        ) : defaultValue;
    }

    // --------可以存float--------

    public  float getFloat(String key) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getFloat(key) : 0.0f;
    }

    public  float getFloat(String key, float defaultValue) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.getFloat(
                key,
                defaultValue
        ) : defaultValue;
    }

    /**
     * 添加一对key-int
     */
    public  boolean put(String key, int value) {
        if (mSharePrefrenceCache != null) {
            mSharePrefrenceCache.putInt(key, value, true);
        }
        // Always returns true, even when no cache exists and nothing was stored.
        return true;
    }

    /**
     * 添加一对key-long
     */
    public  boolean put(String key, long value) {
        if (mSharePrefrenceCache != null) {
            mSharePrefrenceCache.putLong(key, value, true);
        }
        return true;
    }

    /**
     * 添加一对key-float
     */
    public  boolean put(String key, float value) {
        if (mSharePrefrenceCache != null) {
            mSharePrefrenceCache.putFloat(key, value, true);
        }
        return true;
    }

    /**
     * 添加一对key-string
     */
    public  boolean put(String key, String value) {
        if (mSharePrefrenceCache != null) {
            mSharePrefrenceCache.putString(key, value, true);
        }
        return true;
    }

    /**
     * 添加一对key-boolean
     */
    public  boolean put(String key, boolean value) {
        if (mSharePrefrenceCache != null) {
            mSharePrefrenceCache.putBoolean(key, value, true);
        }
        return true;
    }

    /**
     * 移除数据
     */
    public  boolean remove(String key) {
        // Returns false both when the cache is missing and when the cache reports no removal.
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.remove(key) : false;
    }

    /**
     * 清除SharedPreferences缓存
     */
    public  boolean clear() {
        // Returns true whether or not a cache existed to clear.
        if (mSharePrefrenceCache != null) {
            mSharePrefrenceCache.clear();
        }
        return true;
    }

    /**
     * 是否含有该key
     */
    public  boolean contains(String key) {
        return mSharePrefrenceCache != null ? mSharePrefrenceCache.contains(key) : false;
    }
}
