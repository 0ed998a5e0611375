package com.garrora.evrirex.hybrid.net.request;

import android.util.Log;

import com.garrora.evrirex.hybrid.api.bean.TalHybridEnv;
import com.evrirex.lib.cache.impl.CacheManager;

/**
 * <p>
 * HybridUrl/ 请求的url host 地址,求系路径，统一管理
 */

public class HybridUrl {
    private static final String RELEASE_URL = "https://hybrid.example";
    private static final String DEBUG_URL = "https://hybrid-test.example";//测试环境

    //SDK 默认为release 环境，使用生产环境的hybrid 配置
    private static TalHybridEnv HYBRID_ENV = TalHybridEnv.HybridEnvRelease;

    /**
     * null is ignored and the current env is kept.
     */
    public static void setHybridEnv(TalHybridEnv env) {
        if (env != null) {
            HYBRID_ENV = env;
        }
    }

    static String generateUrl(String url) {
        //默认使用生产环境的hybrid 配置
        String host = RELEASE_URL;
        boolean isTest = CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getBoolean("hybird_config_isTest", false);
        if (isTest || HYBRID_ENV != TalHybridEnv.HybridEnvRelease) {
            host = DEBUG_URL;
        }
        Log.e("hosttest","hybrid host is : " + host);
        return host + url;
    }
}
