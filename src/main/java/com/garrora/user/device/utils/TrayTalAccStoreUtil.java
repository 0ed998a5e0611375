/*
 * Implements the store interface on Tray's AppPreferences: each setter calls put, and each getter
 * calls the matching typed getter with the caller's default. In this package it is the older
 * backend that the store adapter reads from only when MMKV lacks a key, copying any value it finds
 * into MMKV.
 */
package com.garrora.user.device.utils;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.TrayPreferences;

/**
 * @desc tray存储
 */

public class TrayTalAccStoreUtil implements ITalDeviceStoreUtil {

    private TrayPreferences mAppPreferences;

    public TrayTalAccStoreUtil(Context application) {
        // The preferences are bound to the given context, so each instance reads and writes the
        // same app-wide Tray store.
        mAppPreferences = new AppPreferences(application);
    }


    @Override
    public void setValue(String key, long value) {
        mAppPreferences.put(key, value);
    }

    @Override
    public void setValue(String key, String value) {
        mAppPreferences.put(key, value);
    }

    @Override
    public void setValue(String key, boolean value) {
        mAppPreferences.put(key, value);
    }

    @Override
    public void setValue(String key, int value) {
        mAppPreferences.put(key, value);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return mAppPreferences.getLong(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return mAppPreferences.getString(key, defaultValue);
    }
    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        // getBoolean takes a primitive default, so a null defaultValue throws a
        // NullPointerException when it is unboxed.
        return mAppPreferences.getBoolean(key, defaultValue);
    }
    @Override
    public int getValue(String key, int defaultValue) {
        return mAppPreferences.getInt(key, defaultValue);
    }
    @Override
    public boolean contains(String key) {
        // The store adapter calls this first to decide whether to read and migrate a key from
        // Tray.
        return mAppPreferences.contains(key);
    }
}
