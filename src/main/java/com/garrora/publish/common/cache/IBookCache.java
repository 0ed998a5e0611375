/*
 * Declares the typed key-value contract of a cache store. Each value type has a put, a getter
 * taking a caller default, and a one-argument getter whose fallback is left to the implementation.
 * Removal, key lookup, clearing and key listing complete the contract.
 */
package com.garrora.publish.common.cache;

import android.os.Parcelable;

import java.util.Set;

public interface IBookCache {

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    String getString(String key);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    int getInt(String key);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    long getLong(String key);

    void putDouble(String key, double value);

    double getDouble(String key, double defaultValue);

    double getDouble(String key);

    void putFloat(String key, float value);

    float getFloat(String key, float defaultValue);

    float getFloat(String key);

    void putStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    Set<String> getStringSet(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    boolean getBoolean(String key);

    void putParcelable(String key, Parcelable value);

    <T extends Parcelable> T getParcelable(String key, Class<T> clz, T defaultValue);

    <T extends Parcelable> T getParcelable(String key, Class<T> clz);

    /**
     * Takes any number of keys, so a caller's varargs array can be passed straight through in one
     * call.
     */
    void remove(String... key);

    boolean contains(String key);

    /**
     * Empties the whole store, not just one key.
     */
    void clear();

    /**
     * 获取本地缓存的所有key
     *
     * @param iSpName getSelectSP 区分用户级业务缓存 如用户设备缓存 用户游客状态缓存
     */
    String[] getAllKey(@ShareData int iSpName);
}
