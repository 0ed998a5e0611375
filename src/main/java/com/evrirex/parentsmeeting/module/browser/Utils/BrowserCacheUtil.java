/*
 * Sets up the hybrid web library. cacheResource sends the library's logs to the "Hybrid" logger,
 * chooses a debug or release configuration, initialises the library with the application context,
 * saves the chosen settings to shared data and reports page-load cache statistics to analytics.
 * isEnableCache separately reads a cache switch from shared data once and keeps it in memory.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import com.garrora.evrirex.hybrid.api.TalHybrid;
import com.garrora.evrirex.hybrid.api.bean.TalHybridConfig;
import com.garrora.evrirex.hybrid.api.bean.TalHybridEnv;
import com.garrora.evrirex.hybrid.api.log.TalLogCallback;
import com.garrora.evrirex.hybrid.api.log.TalLogType;
import com.garrora.evrirex.hybrid.api.log.statistics.TalSTCallback;
import com.garrora.evrirex.hybrid.api.log.statistics.TalStatisticsWebPageLoadData;
import com.garrora.evrirex.hybrid.api.provider.TalUIdProvider;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.corebrowser.view.XesWebView;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BrowserCacheUtil {
    public static String TAG="XesWebPerformance";
    public static XesWebView webView;

    /**
     * Stays null until isEnableCache first runs; after that the stored preference is not read
     * again unless this field is set back to null.
     */
    public static AtomicBoolean enable;
    /**
     * 是否开启缓存
     */
    public static boolean isEnableCache(){
        if(enable==null){
            // Defaults to false when the key has never been written.
            boolean enablecache = ShareDataManager.getInstance().getBoolean("sp_browser_enable_cache_key", false, 2);
            enable = new AtomicBoolean(enablecache);
        }
        return enable.get();
    }

    public static void cacheResource () {
            TalHybrid.setupLog(new TalLogCallback() {
                @Override
                public void printLog(TalLogType talLogType, String log) {
                    LoggerFactory.getLogger("Hybrid").i(log);

                }
            });
            // The debug configuration needs both a debug build and a debug login on the profiler
            // manager; otherwise the release product id and environment are used.
            boolean isTAL = AppConfig.DEBUG && AsProfilerManager.getInstance().isDebugLogin();
            String productId;
            if (isTAL) {
                productId = "10013";
            } else {
                productId = "5";
            }

            TalHybridConfig talHybridConfig = new TalHybridConfig();
            // The uid comes from a provider, so it is looked up when requested rather than fixed
            // at init; it is an empty string while no user info is loaded.
            talHybridConfig.uid = new TalUIdProvider() {
                @Override
                public String getUid() {
                    if(UserBll.getInstance().getMyUserInfoEntity()!=null) {
                        return UserBll.getInstance().getMyUserInfoEntity().getStuId();
                    }else{
                        return "";
                    }
                }
            };

            talHybridConfig.productId = productId;
            talHybridConfig.talHybridEnv = isTAL ? TalHybridEnv.HybridEnvDebug : TalHybridEnv.HybridEnvRelease;
            TalHybrid.init(ContextManager.getApplication(), talHybridConfig);
            // Records which product id and environment were chosen, under the "hybird_config_"
            // keys.
            ShareDataManager.getInstance().put("hybird_config_productId", productId, 2, true);
            ShareDataManager.getInstance().put("hybird_config_isTest", isTAL, 2, true);

            TalHybrid.setupST(new TalSTCallback() {
                @Override
                public void statisticsWebPageLoadData(TalStatisticsWebPageLoadData data) {
                    super.statisticsWebPageLoadData(data);
                    // Each page-load report becomes one system log under TAG. It holds the URL,
                    // the cache hit and total counts, and the load time in milliseconds as a
                    // string.
                    Map values = new HashMap<>();
                    values.put("url", data.chp_resource_url);
                    values.put("hitCount", data.chp_hit_count);
                    values.put("totalCount", data.chp_total_count);
                    values.put("loadTime", data.chp_time_ms + "");
                    UmsAgentManager.systemLog(ContextManager.getApplication(), TAG, values);
                }
            });
        }
}
