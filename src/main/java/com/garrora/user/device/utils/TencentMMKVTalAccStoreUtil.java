/*
 * Implements the store interface on a single MMKV instance opened in multi-process mode, mapping
 * each typed setter to encode and each getter to the matching decode call, which returns the
 * caller's default for a missing key. Values are stored exactly as given, so any encryption is up
 * to the caller.
 */
package com.garrora.user.device.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * @desc 腾讯mmkv存储工具类
 */

public class TencentMMKVTalAccStoreUtil implements ITalDeviceStoreUtil {


    private  final String encPre = "encto_";

    private  final String pwd = "token";

    private MMKV mmkv;

    public TencentMMKVTalAccStoreUtil(Context appContext) {
        // initialize sets up MMKV's storage root from the context and must run before any instance
        // is opened.
        MMKV.initialize(appContext);
        // Multi-process mode lets several processes of the app share this named store.
        mmkv = MMKV.mmkvWithID("TalAccDeviceSp", MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public void setValue(String key, long value) {
        mmkv.encode(key, value);
    }

    @Override
    public void setValue(String key, String value) {
        mmkv.encode(key, value);
    }

    @Override
    public void setValue(String key, boolean value) {
        mmkv.encode(key, value);
    }

    @Override
    public void setValue(String key, int value) {
        mmkv.encode(key, value);
    }

    @Override
    public long getValue(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    @Override
    public String getValue(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    @Override
    public Boolean getValue(String key, Boolean defaultValue) {
        // decodeBool takes a primitive boolean, so a null defaultValue throws a
        // NullPointerException when it is unboxed.
        return mmkv.decodeBool(key, defaultValue);
    }

    @Override
    public int getValue(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        // Reports whether the key is present, whatever type was stored under it.
        return mmkv.contains(key);
    }

}
