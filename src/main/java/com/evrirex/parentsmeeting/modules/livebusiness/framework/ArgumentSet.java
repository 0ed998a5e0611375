/*
 * Small key-value bag passed to pages, stored as two parallel arrays kept in step by index, with
 * size counting the used slots. set appends a new key or overwrites an existing one. Each getter
 * finds the key by linear search and casts the stored value, returning its default when the key is
 * absent.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework;

import android.text.TextUtils;

/**
 * 类名称：ArgumentSet
 * 描述:   用于增添类型不定个数的参数
 */

public class ArgumentSet {

    static int DEFAULT_SIZE = 6;

    private String[] keys;
    private Object[] vals;
    private int size;

    public ArgumentSet() {
        keys = new String[DEFAULT_SIZE];
        vals = new Object[DEFAULT_SIZE];
    }

    /**
     * Empty keys and null values are ignored, so a key can be overwritten but never removed.
     * Example: with six keys filling the six default slots, a seventh key gets index 6, which
     * equals keys.length, so the arrays grow to 12 before it is stored.
     */
    public ArgumentSet set(String key, Object val) {
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (val == null) {
            return this;
        }
        int index = getIndex(key);
        if (index < 0) {
            index = size;
        }
        if (index == keys.length) {
            newCapacity();
        }
        // 只有新增的键才增加数量，覆盖已有键时保持不变
        if (index == size) {
            size++;
        }
        keys[index] = key;
        vals[index] = val;
        return this;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defvalue) {
        int index = getIndex(key);
        // The stored object must be an Integer; any other boxed type, such as a Long set under
        // this key, throws ClassCastException rather than converting.
        return index < 0 ? defvalue : (int) vals[index];
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defvalue) {
        int index = getIndex(key);
        return index < 0 ? defvalue : (long) vals[index];
    }

    public float getFloat(String key) {
        // The long default 0L is widened to float.
        return getFloat(key, 0L);
    }

    public float getFloat(String key, long defvalue) {
        int index = getIndex(key);
        return index < 0 ? defvalue : (float) vals[index];
    }

    public double getDouble(String key) {
        return getDouble(key, 0L);
    }

    public double getDouble(String key, long defvalue) {
        int index = getIndex(key);
        return index < 0 ? defvalue : (double) vals[index];
    }

    public String getString(String key) {
        // A missing key yields the empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defvalue) {
        int index = getIndex(key);
        return index < 0 ? defvalue : (String) vals[index];
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defvalue) {
        int index = getIndex(key);
        return index < 0 ? defvalue : (boolean) vals[index];
    }

    public <T> T getObject(String key) {
        int index = getIndex(key);
        return index < 0 ? null : (T) vals[index];
    }

    /**
     * Only the first size slots are compared, so unused null slots are never dereferenced.
     */
    private int getIndex(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if (keys[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    private void newCapacity() {
        // Grows by a fixed DEFAULT_SIZE step and copies only the used slots.
        int i = size + DEFAULT_SIZE;
        String[] keyss = new String[i];
        Object[] valss = new Object[i];
        System.arraycopy(keys, 0, keyss, 0, size);
        System.arraycopy(vals, 0, valss, 0, size);
        keys = keyss;
        vals = valss;
    }

}
