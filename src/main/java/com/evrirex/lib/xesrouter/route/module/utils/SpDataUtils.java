/*
 * Chooses one of three preference caches from CacheManager by a store-type code and passes typed
 * reads, writes, key checks and removals through to it. A single process-wide instance is built
 * lazily through a holder class, using the context from ContextManager. The user store is a
 * per-user file that exists only after initUserSP and is dropped by clearUser_sharedata. While it
 * is absent, user-store reads return the caller's default and writes do nothing. The not-clear
 * store is opened in the constructor, the tourist store on first use, and any unknown type code
 * falls back to the user store.
 */
package com.evrirex.lib.xesrouter.route.module.utils;

import android.content.Context;

import com.evrirex.lib.cache.impl.CacheManager;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;

/**
 * spStoreTYpe 1 用户数据
 * spStoreTYpe 2 不清除的数据
 * spStoreTYpe 3 游客数据
 * 其他值 默认，同1
 */
public class SpDataUtils {
    /**
     * File names passed to CacheManager; the user name gets "_" plus the user id appended, so each
     * user has a separate file.
     */
    public static final String SPNAME_USER = "xes_user_sp";
    public static final String SPNAME_TOURIST = "xes_tourist_sp";
    public static final String SPNAME_NOT_CLEAR = "xes_notclear_sp";
    /**
     * Store-type codes accepted by getSelectSP; any other int is treated as SHAREDATA_USER.
     */
    public static final int SHAREDATA_USER = 1;
    public static final int SHAREDATA_NOT_CLEAR = 2;
    public static final int SHAREDATA_TOURIST = 3;
    private Context mContext;
    /**
     * Id whose store user_sharedata holds; initUserSP compares against it to skip reopening the
     * same file.
     */
    private String mUserId;
    private SharePrefrenceCache user_sharedata;
    /**
     * Stays null until the first getSelectSP(SHAREDATA_TOURIST) call opens it.
     */
    private SharePrefrenceCache tourist_sharedata;
    private SharePrefrenceCache notclear_sharedata;


    /**
     * The JVM initialises this holder only on the first getInstance call, so the instance is built
     * once and lazily. ContextManager.getContext() must already return a context by then, because
     * initUserSP dereferences mContext.
     */
    private static final class InstanceHolder {
        private static final SpDataUtils mInstance = new SpDataUtils(ContextManager.getContext());
    }

    public static SpDataUtils getInstance() {
        return SpDataUtils.InstanceHolder.mInstance;
    }

    private SpDataUtils(Context context) {
        mContext = context;
        notclear_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_NOT_CLEAR, Context.MODE_MULTI_PROCESS);
    }

    //初始化用户数据文件
    public void initUserSP(String userId) {
        // Returns early only when the id matches and the store is still open. Calling
        // initUserSP("42") twice opens one file, but after clearUser_sharedata the same id reopens
        // it. A null id never matches, so it reopens every time.
        if (mUserId != null && mUserId.equals(userId) && user_sharedata != null) {
            return;
        }
        File file = new File(mContext.getFilesDir().getAbsolutePath() + "/mmkv");
        mUserId = userId;
        // For userId "42" the file name is "xes_user_sp_42".
        user_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_USER + "_" + userId, Context.MODE_MULTI_PROCESS);
    }

    //读取user
    public SharePrefrenceCache getUser_sharedata() {
        return user_sharedata;
    }

    public void clearUser_sharedata() {
        // Only the reference is dropped here; nothing is removed from the file. User-store reads
        // then return defaults until initUserSP runs again.
        user_sharedata = null;
    }

    //筛选类型
    public SharePrefrenceCache getSelectSP(int spStoreTYpe) {
        if (spStoreTYpe == SHAREDATA_USER) {
            return getUser_sharedata();
        } else if (spStoreTYpe == SHAREDATA_NOT_CLEAR) {
            if (null == notclear_sharedata) {
                notclear_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_NOT_CLEAR, Context.MODE_MULTI_PROCESS);
            }
            return notclear_sharedata;
        } else if (spStoreTYpe == SHAREDATA_TOURIST) {
            if (null == tourist_sharedata) {
                tourist_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_TOURIST, Context.MODE_MULTI_PROCESS);
            }
            return tourist_sharedata;
        } else {
            // For example, a type code of 0 or 5 ends up here and uses the user store.
            return getUser_sharedata();
        }
    }

    public String getString(String key, String defValue, int spStoreTYpe) {
        // A missing store, meaning the user store before initUserSP, yields defValue instead of a
        // NullPointerException.
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getString(key, defValue);
    }

    /**
     * autoInsertDefault is passed through unchanged to the cache's three-argument getString.
     */
    public String getString(String key, String defValue, int spStoreTYpe, boolean autoInsertDefault) {
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getString(key, defValue, autoInsertDefault);
    }

    public long getLong(String key, long defValue, int spStoreTYpe) {
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getLong(key, defValue);
    }

    public float getFloat(String key, float defValue, int spStoreTYpe) {
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getFloat(key, defValue);
    }

    public int getInt(String key, int defValue, int spStoreTYpe) {
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getInt(key, defValue);
    }

    public int getInt(String key, int defValue, int spStoreTYpe, boolean autoInsertDefault) {
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getInt(key, defValue, autoInsertDefault);
    }

    public boolean getBoolean(String key, boolean defValue, int spStoreTYpe) {
        if (getSelectSP(spStoreTYpe) == null) return defValue;
        return getSelectSP(spStoreTYpe).getBoolean(key, defValue);
    }

    public void put(String key, String value, int spStoreTYpe) {
        // Only the String overload passes an explicit false; the other overloads without
        // processShare call the cache's put methods that take no flag.
        put(key, value, spStoreTYpe, false);
    }

    public void put(String key, String value, int spStoreTYpe, boolean processShare) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putString(key, value, processShare);
    }

    public void put(String key, int value, int spStoreTYpe) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putInt(key, value);
    }

    public void put(String key, int value, int spStoreTYpe, boolean processShare) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putInt(key, value, processShare);
    }

    public void put(String key, float value, int spStoreTYpe) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putFloat(key, value);
    }

    public void put(String key, float value, int spStoreTYpe, boolean processShare) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putFloat(key, value, processShare);
    }

    public void put(String key, long value, int spStoreTYpe) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putLong(key, value);
    }

    public void put(String key, long value, int spStoreTYpe, boolean processShare) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putLong(key, value, processShare);
    }

    public void put(String key, boolean value, int spStoreTYpe) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putBoolean(key, value);
    }

    public void put(String key, boolean value, int spStoreTYpe, boolean processShare) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return;
        sharePrefrenceCache.putBoolean(key, value, processShare);
    }


    /**
     * Reports false when the chosen store is not open, rather than throwing.
     */
    public boolean hasKey(String key, int spStoreTYpe) {
        SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
        if (sharePrefrenceCache == null) return false;
        return sharePrefrenceCache.contains(key);
    }

    /**
     * If the store is null, the first remove throws and the catch ends the call with nothing
     * removed. An exception partway through leaves the earlier keys already removed.
     */
    public void remove(int spStoreTYpe, String... keys) {
        if (keys == null) return;
        try {
            SharePrefrenceCache sharePrefrenceCache = getSelectSP(spStoreTYpe);
            for (String key : keys) {
                sharePrefrenceCache.remove(key);
            }
        } catch (Exception e) {

        }
    }

}
