package com.evrirex.lib.cache;

import android.content.Context;

import com.evrirex.lib.cache.util.CacheSDKKeyManage;

/**
 * 缓存 SDK 入口：保存应用 Context，按分区密钥生成缓存键
 */
public class CacheSDKManager {
    public static Context sAppContext;

    public interface OnGuardInitlistener {
        /**
         * 初始化结束
         */
        void over(boolean success);
    }

    public static void init(Context context, OnGuardInitlistener listener) {
        boolean success = context != null;
        if (success) {
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (listener != null) {
            listener.over(success);
        }
    }

    /**
     * 加上分区密钥后的缓存键，见 CacheSDKKeyManage.getCacheKey
     */
    public static String getCacheKey(String key) {
        return CacheSDKKeyManage.getCacheKey(key);
    }
}
