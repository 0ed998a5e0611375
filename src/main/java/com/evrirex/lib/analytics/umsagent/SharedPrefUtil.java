/*
 * Keeps one lazily created instance that wraps a SharePrefrenceCache stored under the name
 * "Evrirex_SharedPref". Every setter, getter and removeKey passes straight through to that cache.
 * If building the cache throws, the field stays null: setters and removeKey then do nothing, and
 * getters hand back the caller's default.
 */
package com.evrirex.lib.analytics.umsagent;

import android.content.Context;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;

/**
 * Title: 本地存储
 */
public class SharedPrefUtil {

    private static SharedPrefUtil sharedPrefUtil = null;
    /**
     * Stays null when the constructor's call throws, and every accessor below checks for that
     * before using it.
     */
    SharePrefrenceCache sharePrefrenceCache = null;


    private SharedPrefUtil(Context context) {

        try {
            sharePrefrenceCache = new SharePrefrenceCache(context, "Evrirex_SharedPref", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the context given on the first call is used; later calls return the same instance
     * whatever context they pass.
     */
    public static SharedPrefUtil getSharedPrefUtil(Context context) {

        if (sharedPrefUtil == null) {
            sharedPrefUtil = new SharedPrefUtil(context);
        }

        return sharedPrefUtil;
    }

    public void removeKey(final String key) {
        if (sharePrefrenceCache!=null){
            sharePrefrenceCache.remove(key);
        }
    }


    public void setValue(final String key, final long value) {
        if (sharePrefrenceCache!=null){
            sharePrefrenceCache.putLong(key, value);
        }
    }

    public void setValue(final String key, final String value) {
        if (sharePrefrenceCache!=null){
            sharePrefrenceCache.putString(key, value);
        }
    }

    public void setValue(String key, boolean value) {
        if (sharePrefrenceCache!=null){
            sharePrefrenceCache.putBoolean(key, value);
        }
    }

    public void setValue(String key, int value) {
        if (sharePrefrenceCache!=null){
            sharePrefrenceCache.putInt(key, value);
        }
    }

    /**
     * The second argument is the default value. It is passed on to the cache and is also returned
     * unchanged when no cache could be built.
     */
    public long getValue(final String key, long value) {
        if (sharePrefrenceCache!=null){
           return sharePrefrenceCache.getLong(key, value);
        }
        return value;
    }

    public String getValue(final String key, String value) {
        if (sharePrefrenceCache!=null){
           return sharePrefrenceCache.getString(key, value);
        }
        return value;
    }

    public Boolean getValue(final String key, Boolean value) {
        if (sharePrefrenceCache!=null){
            return  sharePrefrenceCache.getBoolean(key, value);
        }
        return value;
    }

    public int getValue(final String key, int value) {
        if (sharePrefrenceCache!=null){
            return sharePrefrenceCache.getInt(key, value);
        }
        return value;
    }


}
