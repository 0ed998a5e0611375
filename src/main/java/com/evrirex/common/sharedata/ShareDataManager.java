/*
 * Gives one app-wide entry point to three key-value stores: a per-user store opened after login, a
 * store kept across logout, and a tourist store. Every read and write takes a selector, resolves
 * the store through getSelectSP, and returns the default or does nothing when that store is null.
 * initUserSP must run with the user id before user-scoped data can be used, and
 * clearUser_sharedata detaches it again. The object helpers turn values into JSON strings with
 * fastjson or Gson and store them as plain strings.
 */
package com.evrirex.common.sharedata;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.cache.impl.CacheManager;
import com.evrirex.lib.cache.sharePrefrence.SharePrefrenceCache;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;

/**
 * 系统保存变量数据<br>
 * <pre>
 * 1、getInstance:去初始化化变量（目前为 xes_notclear_sp文件）
 * 2、getSelectSP：得到指定的的SP 文件 存储
 * 3、initUserSP：针对登录用户保存用户登录数据（保存默认不会清除）
 * 4、clearUser_sharedata：退出登录的时候 清空 user 用户数据
 *
 */
public class ShareDataManager {
    /**
     * Selector values passed as iSpName; any other number falls back to the user store in
     * getSelectSP.
     */
    public static final int SHAREDATA_USER = 1;//按照用户区分的sp+userid
    public static final int SHAREDATA_NOT_CLEAR = 2;//用户清除SP数据的时候不需要去清除（用于记录一些常用数据）
    public static final int SHAREDATA_TOURIST = 3;//投过未登录或游客身份出现时保存的SP数据

    /**
     * The user file name gets "_" plus the user id appended, so id "42" opens "xes_user_sp_42".
     */
    public static final String SPNAME_USER = "xes_user_sp";  //使用用户名称区分
    public static final String SPNAME_NOT_CLEAR = "xes_notclear_sp"; //清除用户数据的不去除的 保存数据
    public static final String SPNAME_TOURIST = "xes_tourist_sp"; //在未登录账号或游客身份状态下保存


    /**
     * Compared in initUserSP to skip reopening the same user's store. clearUser_sharedata does not
     * reset it.
     */
    private String mUserId;//当前登录用户的id
    private Context mContext;
    private SharePrefrenceCache tourist_sharedata; //登录之前的 sharedata
    private SharePrefrenceCache user_sharedata; //登录之后的 sharedata
    private SharePrefrenceCache notclear_sharedata; //登录之后的 sharedata 登出清除数据的时候不去清除的 保存数据

    /**
     * 去初始化化事例
     *
     * @return ShareDataManager
     */
    public static ShareDataManager getInstance() {
        return InstanceHolder.mInstance;
    }

    /**
     * Holder idiom: the single instance is built on the first getInstance call, using the
     * ContextManager context at that moment. Java class initialization guarantees it is built
     * once.
     */
    private static final class InstanceHolder {
        private static final ShareDataManager mInstance = new ShareDataManager(ContextManager.getContext());
    }

    private ShareDataManager(Context mcontext) {
        mContext = mcontext;
        // Only the not-clear store is opened here. The tourist store opens lazily in getSelectSP,
        // and the user store opens only in initUserSP.
        notclear_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_NOT_CLEAR, Context.MODE_MULTI_PROCESS);
    }


    /**
     * 登录之后调用保存用户用户
     *
     * @param userId 当前登录用户的id
     */
    public void initUserSP(String userId) {
        // Returns early only when the same id is already open. A different id, or a store nulled
        // by clearUser_sharedata, reopens the store even for the same id.
        if (mUserId != null && mUserId.equals(userId) && user_sharedata != null) {
            return;
        }
        // The free space of the files/mmkv directory is only written to the crash-report log; the
        // directory is not created or used here.
        String dir = mContext.getFilesDir().getAbsolutePath()+"/mmkv";
        File file = new File(dir);
        XrsCrashReport.d("ShareDataManager","initUserSP:userId="+userId+"free="+file.getFreeSpace());
        mUserId = userId;
        // A null userId produces the name "xes_user_sp_null", because the string concatenation
        // turns null into "null".
        user_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_USER + "_" + userId, Context.MODE_MULTI_PROCESS);
    }

    /**
     * 返回当前登陆用户的sp
     */
    public SharePrefrenceCache getUser_sharedata() {
        return user_sharedata;
    }

    /**
     * 登出清除 user 用户的数据
     */
    public void clearUser_sharedata() {
        // Only the reference is dropped. The user's stored values are not erased here, and mUserId
        // keeps the old id.
        user_sharedata = null;
    }

    /**
     * 返回  SP
     *
     * @param iSpName 1:user ,2:notclear,3:tourist
     */
    public SharePrefrenceCache getSelectSP(int iSpName) {
        // Tourist and not-clear stores are created on demand and cached in their fields. The user
        // store is never created here, so before initUserSP this branch returns null.
        if (iSpName == SHAREDATA_USER) {
            return getUser_sharedata();
        } else if (iSpName == SHAREDATA_NOT_CLEAR) {
            if (null == notclear_sharedata) {
                notclear_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_NOT_CLEAR, Context.MODE_MULTI_PROCESS);
            }
            return notclear_sharedata;
        } else if (iSpName == SHAREDATA_TOURIST) {
            if (null == tourist_sharedata) {
                tourist_sharedata = CacheManager.getSharePrefrenceCache(SPNAME_TOURIST, Context.MODE_MULTI_PROCESS);
            }
            return tourist_sharedata;
        }
        // An unknown selector returns the user store, which is null before login, so callers get
        // defaults or no-ops.
        return getUser_sharedata();
    }

    public String getString(final String key, String defValue, int iSpName) {
        // getSelectSP is called twice. For the cached stores, both calls give the same instance.
        // The null check mainly covers the user store before login.
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getString(key, defValue);
    }

    /**
     * 读取SP数据
     *
     * @param autoInsertDefault 没有查到数据库时的默认值是否要自动写入
     */
    public String getString(final String key, String defValue, int iSpName, final boolean autoInsertDefault) {
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getString(key, defValue, autoInsertDefault);
    }

    public long getLong(String key, long defValue, int iSpName) {
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getLong(key, defValue);
    }

    public float getFloat(String key, float defValue, int iSpName) {
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getFloat(key, defValue);
    }

    public int getInt(String key, int defValue, int iSpName) {
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getInt(key, defValue);
    }

    /**
     * 读取SP数据
     *
     * @param autoInsertDefault 没有查到数据库时的默认值是否要自动写入
     */
    public int getInt(final String key, int defValue, int iSpName, final boolean autoInsertDefault) {
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getInt(key, defValue, autoInsertDefault);
    }

    public boolean getBoolean(String key, boolean defValue, int iSpName) {
        if (null == getSelectSP(iSpName)) {
            return defValue;
        }
        return getSelectSP(iSpName).getBoolean(key, defValue);
    }

    /**
     * 保存SP数据  -- 该方法修改会引起提交数据异步问题
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, String value, int iSpName) {
        // Passes isCommit as false; what that flag changes is left to SharePrefrenceCache.
        put(key, value, iSpName, false);
    }

    public void put(String key, String value, int iSpName, boolean isCommit) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putString(key, value, isCommit);
    }

    /**
     * 保存SP数据
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, int value, int iSpName) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putInt(key, value);
    }

    /**
     * 保存SP数据  -- 该方法修改会引起提交数据异步问题
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, int value, int iSpName, boolean isCommit) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putInt(key, value, isCommit);
    }


    /**
     * 保存SP数据
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, float value, int iSpName) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putFloat(key, value);
    }

    /**
     * 保存SP数据  -- 该方法修改会引起提交数据异步问题
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, float value, int iSpName, boolean isCommit) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putFloat(key, value, isCommit);
    }

    /**
     * 保存SP数据
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, long value, int iSpName) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putLong(key, value);
    }

    /**
     * 保存SP数据  -- 该方法修改会引起提交数据异步问题
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, long value, int iSpName, boolean isCommit) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putLong(key, value, isCommit);
    }


    /**
     * 保存SP数据
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, boolean value, int iSpName) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putBoolean(key, value);
    }

    /**
     * 保存SP数据  -- 该方法修改会引起提交数据异步问题
     *
     * @param key   保存的KEY值
     * @param value 内容数据
     */
    public void put(String key, boolean value, int iSpName, boolean isCommit) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return;
        }
        cache.putBoolean(key, value, isCommit);
    }

    /**
     * Returns false when the selected store is unavailable, as it is for user data before login.
     */
    public boolean hasKey(String key, int iSpName) {
        SharePrefrenceCache cache = getSelectSP(iSpName);
        if (null == cache) {
            return false;
        }
        return cache.contains(key);
    }

    /** 移除对应 iSpName 中你keys */
    public void remove(int iSpName, String... keys) {
        // A null keys array does nothing. With no store selected, the first remove throws, and the
        // empty catch swallows it, so the call has no effect. If one key throws, the keys after it
        // are not removed.
        if (keys != null) {
            try {
                SharePrefrenceCache cache = getSelectSP(iSpName);
                for (String key : keys) {
                    cache.remove(key);
                }
            } catch (Exception e) {
            }
        }
    }

    public <T> void saveCacheEntity(T object, String key, int iSpName) {
        try {
            // Stored as a fastjson string through the String put overload. If serialization
            // throws, the trace is printed and nothing is stored.
            this.put(key, JSON.toJSONString(object), iSpName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 反序列缓存对象实体
     * @param islist 是否是数组
     */
    public <T> T getCacheEntity(Class clazz, boolean islist,String key, int iSpName) {
        // With islist true, the stored text is parsed as a JSON array into a List of clazz;
        // otherwise it is parsed as one object. A missing or empty value returns null, and a parse
        // error is printed and also returns null. The cast to T is unchecked, so a wrong T
        // surfaces as a ClassCastException at the caller.
        String cacheStr;
        try {
            cacheStr = this.getString(key, "", iSpName);
            if(!TextUtils.isEmpty(cacheStr)){
                if(islist){
                    return (T) JSON.parseArray(cacheStr, clazz);
                }else {
                    return (T) JSON.parseObject(cacheStr, clazz);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A new Gson is created on each call, and its JSON text is stored through the String put
     * overload. Exceptions are printed and nothing is stored.
     */
    public <T> void saveCacheGsonEntity(T object, String key, int iSpName){
        Gson gson = new Gson();
        try {
            this.put(key, gson.toJson(object), iSpName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * clazz is not used. The method returns the raw stored string, or null when it is missing or
     * empty.
     */
    public String getCacheEntitya(Class clazz, String key, int iSpName) {
        String cacheStr;
        cacheStr = this.getString(key, "", iSpName);
        if(!TextUtils.isEmpty(cacheStr)){
            return cacheStr ;
        }
        return null;
    }
}
