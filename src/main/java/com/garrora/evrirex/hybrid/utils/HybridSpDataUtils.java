/*
 * Routes typed reads and writes to one of three SharePrefrenceCache stores chosen by an int
 * selector: a per-user store, a tourist store and a not-clear store. One instance, created on
 * first getInstance with the ContextManager context, holds the three caches; the not-clear cache
 * is built in the constructor and the tourist cache on first use. The user cache exists only after
 * initUserSP, so before that call, or after clearUser_sharedata, user reads return the caller's
 * default and user writes are skipped. Every getter and put resolves its store through
 * getSelectSP.
 */
package com.garrora.evrirex.hybrid.utils;

import android.content.Context;

import com.evrirex.lib.cache.impl.CacheManager;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;

public class HybridSpDataUtils {
    /**
     * Each store pairs a file name with a selector id; getSelectSP compares against the ids 1, 2
     * and 3, and the user file name is further suffixed with the user id.
     */
    public final static String SPNAME_USER = "xes_user_sp";
    public final static int SHAREDATA_USER = 1;
    public final static String SPNAME_TOURIST = "xes_tourist_sp";
    public final static int SHAREDATA_TOURIST = 3;
    public final static String SPNAME_NOT_CLEAR = "xes_notclear_sp";
    public final static int SHAREDATA_NOT_CLEAR = 2;
    private String mUserId;
    private Context mContext;
    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the instance
     * is built lazily with the context ContextManager returns at that moment.
     */
    private static final class InstanceHolder {
        private static final HybridSpDataUtils mInstance = new HybridSpDataUtils(ContextManager.getContext());
    }
    /**
     * 单例模式获取实例
     */
    public static HybridSpDataUtils getInstance() {
        return InstanceHolder.mInstance;
    }
    private HybridSpDataUtils(Context context) {
        mContext = context;
        notclear_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_NOT_CLEAR, 4);
    }

    private SharePrefrenceCache user_sharedata;
    private SharePrefrenceCache notclear_sharedata;
    private SharePrefrenceCache tourist_sharedata;
    /**
     * Rebuilds the user cache only when no user is set, the id differs, or the cache was cleared;
     * for example, calling twice with "42" opens "xes_user_sp_42" once, and a later call with "7"
     * switches to "xes_user_sp_7".
     */
    public void initUserSP(String userId){
        if(mUserId==null||!mUserId.equals(userId)||user_sharedata==null) {
            String folder = mContext.getFilesDir().getAbsolutePath()+"/mmkv";
            new File(folder);
            mUserId = userId;
            user_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_USER+"_"+userId, 4);
        }
    }
    public SharePrefrenceCache getUser_sharedata() {
        return user_sharedata;
    }
    /**
     * Only drops the reference; stored data stays, and the next initUserSP with any id opens the
     * cache again.
     */
    public void clearUser_sharedata() {
        user_sharedata = null;
    }
    /**
     * Any selector other than 2 or 3 falls back to the user store, so an unknown id behaves like
     * SHAREDATA_USER and can return null before initUserSP.
     */
    public SharePrefrenceCache getSelectSP(int iSpName) {
        if (iSpName == SHAREDATA_USER) {
            return getUser_sharedata();
        } else if (iSpName == SHAREDATA_NOT_CLEAR) {
            // The constructor already sets this cache; it is re-created here only if it has become
            // null.
            if (null == notclear_sharedata) {
                notclear_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_NOT_CLEAR, 4);
            }
            return notclear_sharedata;
        } else if (iSpName == SHAREDATA_TOURIST) {
            if (null == tourist_sharedata) {
                tourist_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_TOURIST, 4);
            }
            return tourist_sharedata;
        } else {
            return getUser_sharedata();
        }
    }
    /**
     * getSelectSP is called twice, once for the null check and once for the read, and the default
     * comes back when no store is selected.
     */
    public String getString(String KEY, String defvalue, int iSpName) {
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getString(KEY, defvalue) : defvalue;
    }
    public String getString(String KEY, String defvalue, int iSpName, boolean autoInsertDefault) {
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getString(KEY, defvalue, autoInsertDefault) : defvalue;
    }
    public long getLong(String KEY, long defvalue, int iSpName) {
        // The cache's getLong result is unboxed here; the float and boolean getters below do the
        // same.
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getLong(KEY, defvalue).longValue() : defvalue;
    }
    public float getFloat(String KEY, float defvalue, int iSpName) {
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getFloat(KEY, defvalue).floatValue() : defvalue;
    }
    public int getInt(String KEY, int defvalue, int iSpName) {
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getInt(KEY, defvalue) : defvalue;
    }
    public int getInt(String KEY, int defvalue, int iSpName, boolean autoInsertDefault) {
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getInt(KEY, defvalue,autoInsertDefault) : defvalue;
    }
    public boolean getBoolean(String KEY, boolean defvalue, int iSpName) {
        return (getSelectSP(iSpName) != null) ? getSelectSP(iSpName).getBoolean(KEY, defvalue).booleanValue() : defvalue;
    }
    /**
     * Delegates with processShare set to false.
     */
    public void put(String KEY, String VALUE, int iSpName) {
        put(KEY, VALUE, iSpName, false);
    }
    /**
     * processShare is passed to the cache unchanged; when no store is selected the write is
     * skipped silently.
     */
    public void put(String KEY, String VALUE, int iSpName, boolean processShare) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putString(KEY, VALUE, processShare);
        }
    }
    /**
     * The overloads without processShare call the cache's two-argument put instead of passing
     * false.
     */
    public void put(String KEY, int VALUE, int iSpName) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putInt(KEY, VALUE);
        }
    }
    public void put(String KEY, int VALUE, int iSpName, boolean processShare) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putInt(KEY, VALUE, processShare);
        }
    }
    public void put(String KEY, float VALUE, int iSpName) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putFloat(KEY, Float.valueOf(VALUE));
        }
    }
    public void put(String KEY, float VALUE, int iSpName, boolean processShare) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putFloat(KEY, Float.valueOf(VALUE), processShare);
        }
    }
    public void put(String KEY, long VALUE, int iSpName) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putLong(KEY, Long.valueOf(VALUE));
        }
    }
    public void put(String KEY, long VALUE, int iSpName, boolean processShare) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putLong(KEY, Long.valueOf(VALUE), processShare);
        }
    }
    public void put(String KEY, boolean VALUE, int iSpName) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putBoolean(KEY, Boolean.valueOf(VALUE));
        }
    }
    public void put(String KEY, boolean VALUE, int iSpName, boolean processShare) {
        SharePrefrenceCache selectSP = getSelectSP(iSpName);
        if (selectSP != null) {
            selectSP.putBoolean(KEY, Boolean.valueOf(VALUE), processShare);
        }
    }
    public boolean hasKey(String KEY, int iSpName) {
        return getSelectSP(iSpName).contains(KEY);
    }
    /**
     * A null varargs array is ignored; an exception while selecting the store or removing a key
     * stops the loop and is swallowed, so the keys after it stay.
     */
    public void remove(int iSpName, String... keys) {
        if (null != keys) {
            try {
                SharePrefrenceCache selectSP = getSelectSP(iSpName);
                for (String key : keys) {
                    selectSP.remove(key);
                }
            } catch (Exception e) {
            }
        }
    }
}
