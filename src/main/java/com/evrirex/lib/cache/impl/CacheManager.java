package com.evrirex.lib.cache.impl;

import com.evrirex.lib.cache.CacheSDKManager;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字取 SharePrefrenceCache，同名共用一个实例。须在 CacheSDKManager.init 之后使用。
 */
public class CacheManager {
    private static final Map<String, SharePrefrenceCache> sCaches = new HashMap<>();

    public static synchronized SharePrefrenceCache getSharePrefrenceCache(String name, int mode) {
        SharePrefrenceCache cache = sCaches.get(name);
        if (cache == null) {
            try {
                cache = new SharePrefrenceCache(CacheSDKManager.sAppContext, name, mode);
            } catch (Exception e) {
                throw new IllegalStateException("CacheSDKManager is not initialised or name is empty: " + name, e);
            }
            sCaches.put(name, cache);
        }
        return cache;
    }
}
