package com.garrora.publish.common.cache;

import android.content.Context;
import android.os.Parcelable;

import com.garrora.publish.framework.utils.MMKV.MMKVManager;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

/**
 * 一个分区（用户、设备、游客、课件）的键值缓存，数据存在以分区名为 id 的 MMKV 文件中
 */
public class MMkvShareCache {

    private final String mmapId;

    public MMkvShareCache(Context context, String mmapId) {
        MMKVManager.initialize(context);
        this.mmapId = mmapId;
    }

    private MMKV mmkv() {
        return MMKVManager.mmkvWithID(mmapId);
    }

    public String getString(String key, String defaultValue) {
        return mmkv().decodeString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv().decodeLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mmkv().decodeFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return mmkv().decodeInt(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        return mmkv().decodeDouble(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv().decodeBool(key, defaultValue);
    }

    public <T extends Parcelable> T getParcelable(String key, Class<T> clz, T defaultValue) {
        return mmkv().decodeParcelable(key, clz, defaultValue);
    }

    /**
     * 返回可修改的副本，没有数据时为空集合
     */
    public Set<String> getStringSet(String key) {
        Set<String> set = mmkv().decodeStringSet(key);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    public void putString(String key, String value) {
        mmkv().encode(key, value);
    }

    public void putLong(String key, long value) {
        mmkv().encode(key, value);
    }

    public void putFloat(String key, float value) {
        mmkv().encode(key, value);
    }

    public void putInt(String key, int value) {
        mmkv().encode(key, value);
    }

    public void putDouble(String key, double value) {
        mmkv().encode(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mmkv().encode(key, value);
    }

    public void putParcelable(String key, Parcelable value) {
        mmkv().encode(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        mmkv().encode(key, value);
    }

    public boolean contains(String key) {
        return mmkv().containsKey(key);
    }

    public void remove(String... keys) {
        if (keys != null && keys.length > 0) {
            mmkv().removeValuesForKeys(keys);
        }
    }

    public void clear() {
        mmkv().clearAll();
    }

    /**
     * 本分区的所有 key；iSpName 为所属分区，仅用于与调用方对应
     */
    public String[] getAllKey(int iSpName) {
        return mmkv().allKeys();
    }
}
