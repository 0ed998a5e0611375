/*
 * Holds one registration code for the whole process and appends it to cache keys, giving each
 * registration its own key space.
 */
package com.evrirex.lib.cache.util;

import android.text.TextUtils;

/**
 * 缓存sdk分区密钥管理
 */
public class CacheSDKKeyManage {

    private static CacheSDKKeyManage mCacheSDKKeyManage;
    public static String mRegistrationCode;

    private CacheSDKKeyManage() {
    }

    public static CacheSDKKeyManage getInstance() {
        if (mCacheSDKKeyManage == null) {
            mCacheSDKKeyManage = new CacheSDKKeyManage();
        }
        return mCacheSDKKeyManage;
    }

    public static void setRegistrationCode(String registrationCode) {
        mRegistrationCode = registrationCode;
    }

    /**
     * For example, key "user" with code "abc" gives "userabc"; an empty key or an unset code
     * returns the key unchanged.
     */
    public static String getCacheKey(String key) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(mRegistrationCode)) {
            return key + mRegistrationCode;
        } else {
            return key;
        }
    }
}
