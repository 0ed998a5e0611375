/*
 * Stores one object per class in a SharePrefrenceCache named "MYINFO", keyed by the class's fully
 * qualified name and converted to and from JSON with JsonUtil. A null context, or a failure while
 * creating the cache, leaves the cache null. After that, get returns null and set does nothing.
 */
package com.evrirex.lib.framework.utils;

import android.content.Context;

import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;

/**
 * 以类名为key，把对象以json形式保存到本地存储
 */
public class StorgeUtil {
    public static final String MYINFO = "MYINFO";
    SharePrefrenceCache sharePrefrenceCache = null;

    public StorgeUtil(Context c) {
        if (null == c)
            return;
        try {
            sharePrefrenceCache = new SharePrefrenceCache(c, MYINFO, Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure while reading or converting is swallowed and yields null. The read passes null
     * as the default for a missing key.
     */
    public <T> T get(Class<T> cls) {
        if (null == sharePrefrenceCache)
            return null;
        T entity = null;
        String json = null;
        try {
            json = sharePrefrenceCache.getString(cls.getName(), null);
            entity = JsonUtil.jsonToObject(json, cls);
        } catch (Exception e) {
        }
        return entity;
    }

    /**
     * Saving under cls.getName() lets a later get with the same class read the object back. Errors
     * are ignored, so a failed save gives no sign.
     */
    public <T> void set(T obj, Class<T> cls) {
        if (null == sharePrefrenceCache)
            return;
        String json = null;
        try {
            json = JsonUtil.objectToJson(obj);
            sharePrefrenceCache.putString(cls.getName(), json);
        } catch (Exception e) {
        }
    }

}
