/*
 * Stores and reads typed values in the private preferences file "TalAccDeviceSp", opened with the
 * multi-process flag, for ITalDeviceStoreUtil. The constructor creates one preferences handle and
 * one Editor that every setter reuses. Each setter puts a single value and commits it
 * synchronously before returning. Getters read straight from the preferences and return the
 * caller's default when the key is missing.
 */
package com.garrora.user.device.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SPTalDeviceStoreUtil implements ITalDeviceStoreUtil {

    private SharedPreferences sp = null;
    private SharedPreferences.Editor edit = null;

    /**
     * The editor is opened here and kept for the object's lifetime, and every commit happens in
     * the setters, so the lint warning about an uncommitted edit is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public SPTalDeviceStoreUtil(Context context) {
        sp = context.getSharedPreferences("TalAccDeviceSp",
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        edit = sp.edit();
    }

    @Override
    public void setValue(String key, long value) {
        edit.putLong(key, value);
        edit.commit();
    }

    @Override
    public void setValue(String key, String value) {
        edit.putString(key, value);
        edit.commit();
    }

    @Override
    public void setValue(String key, boolean value) {
        edit.putBoolean(key, value);
        edit.commit();
    }

    @Override
    public void setValue(String key, int value) {
        edit.putInt(key, value);
        edit.commit();
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        // defaultValue is unboxed for getBoolean, so passing null throws NullPointerException even
        // when the key exists.
        return sp.getBoolean(key, defaultValue);
    }

    @Override
    public int getValue(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return sp.contains(key);
    }
}
