/*
 * Entry point for the hybrid module: static methods hand log, event and statistics callbacks and a
 * download strategy to their managers, and init starts the module once per process. init checks
 * the config, caches the context, productId and uid globally, sets the URL environment, sets up
 * local logging and then fires the app-enter request.
 */
package com.garrora.evrirex.hybrid.api;

import android.app.Application;

import com.garrora.evrirex.hybrid.api.bean.TalHybridConfig;
import com.garrora.evrirex.hybrid.api.download.TalDownloadStrategy;
import com.garrora.evrirex.hybrid.api.log.TalLogCallback;
import com.garrora.evrirex.hybrid.api.log.event.TalEventCallback;
import com.garrora.evrirex.hybrid.api.log.statistics.TalSTCallback;
import com.garrora.evrirex.hybrid.config.HybridGlobalData;
import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.download.HybridDownloadManager;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.match.HybridCacheManager;
import com.garrora.evrirex.hybrid.net.request.HybridAppEnterReq;
import com.garrora.evrirex.hybrid.net.request.HybridUrl;
import com.garrora.evrirex.hybrid.utils.HybridUtils;

public class TalHybrid {
    /**
     * Set only at the end of init and read only inside the synchronized init, so a call that
     * throws part way leaves it false and a later call runs every step again.
     */
    private static boolean TAL_INIT;

    public static void setupLog(TalLogCallback callback) {
        HybridLogManager.setupLog(callback);
    }

    @Deprecated
    public static void setupEvent(TalEventCallback callback) {
        HybridLogManager.setupEvent(callback);
    }

    public static void setupST(TalSTCallback callback) {
        HybridLogManager.setupST(callback);
    }

    /**
     * Later calls return at once, even with a different config, so the first successful config
     * wins.
     */
    public static synchronized void init(Application context, TalHybridConfig hybridConfig) {
        if (TAL_INIT) {
            return;
        }
        // An Application, a config and a productId are required; uid and talHybridEnv pass through
        // unchecked.
        if (HybridUtils.isContextNull(context) || HybridUtils.isObjNull(hybridConfig)
                || HybridUtils.isStrNull(hybridConfig.productId)) {
            throw new RuntimeException("hybrid init method,context or productId is null!");
        }
        HybridGlobalData.get().cache(context, hybridConfig.productId, hybridConfig.uid);
        HybridUrl.setHybridEnv(hybridConfig.talHybridEnv);
        HybridLogManager.setupLocal();
        HybridAppEnterReq.requestData();
        TAL_INIT = true;
    }

    public static boolean isPreloadEnable() {
        return HybridSwitch.isCanUse();
    }

    /**
     * 异步清除已经缓存的数据
     */
    public static void asyncClearCache() {
        HybridCacheManager.getInstance().asyncClearCache();
    }

    /**
     * 设置下载策略
     */
    public static void setDownloadStrategy(TalDownloadStrategy talDownloadStrategy) {
        HybridDownloadManager.setStrategy(talDownloadStrategy);
    }

    //客户端控制是否支持预下载
    private static void enable(boolean isOpenHybrid) {
        HybridSwitch.setCanUse(isOpenHybrid);
    }

    /**
     * @return 获取框架版本
     */
    public static String getSDKVersion() {
        return "1.0.19";
    }
}
