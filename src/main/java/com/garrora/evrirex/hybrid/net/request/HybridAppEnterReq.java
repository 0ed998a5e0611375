/*
 * Fetches the app-level hybrid config once the local cache is set up. After HybridCacheManager's
 * setup callback fires, it posts the product id, user id, SDK version, known apps and device id to
 * the preload endpoint. It then updates the hybrid switch from the response code and hands the
 * returned list to the shared cache. Each success or failure is timed and reported through
 * staticReqData, and the web layer is told the app opened as soon as the request is enqueued,
 * without waiting for the reply.
 */
package com.garrora.evrirex.hybrid.net.request;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.api.log.statistics.TalStaticsReqData;
import com.garrora.evrirex.hybrid.bean.HybridAppEnterParamBean;
import com.garrora.evrirex.hybrid.bean.HybridReqBean;
import com.garrora.evrirex.hybrid.config.HybridGlobalData;
import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.match.HybridCacheManager;
import com.garrora.evrirex.hybrid.match.IHybridInitCallback;
import com.garrora.evrirex.hybrid.net.okhttp.HybridNetUtil;
import com.garrora.evrirex.hybrid.net.okhttp.interfaces.HybridBaseNetReq;
import com.garrora.evrirex.hybrid.net.okhttp.interfaces.HybridNetCallBack;
import com.garrora.evrirex.hybrid.statiatics.HybridStatistics;
import com.garrora.evrirex.hybrid.utils.HybridDeviceUtil;
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;
import com.garrora.evrirex.hybrid.webkit.HybridWebState;
import com.garrora.evrirex.hybrid.webkit.HybridWebViewManager;
import com.evrirex.lib.cache.impl.CacheManager;

import java.util.List;

/**
 * <p>
 * HybridAppEnterReq/进入app 拉取app config 配置数据
 */
public class HybridAppEnterReq {

    /**
     * 进入app 拉取制定数据接口
     */
    public static void requestData() {
        //开始拉取数据
        HybridCacheManager.getInstance().setup(new IHybridInitCallback() {
            // Runs only after setup has finished, so getAppsStr below reads the initialised cache.
            @Override
            public void initFinish() {

                // A missing product id ends the flow quietly: no request, no statistics and no
                // openApp notification.
                String productId = CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("hybird_config_productId");
                String url = "/program/preloadAppConfigs";
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(productId)) {
                    return;
                }
                //入参使用
                final HybridAppEnterParamBean req = new HybridAppEnterParamBean();
                req.uid = HybridGlobalData.get().getUid();
                req.sdk_version = "1.0.19";
                // Read again from the same preference key, so it matches the value checked above.
                req.productId = CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("hybird_config_productId");
                req.apps = HybridCacheManager.getInstance().getAppsStr();
                // device_id falls back to an empty string when no app context has been set.
                req.device_id = HybridGlobalData.get().getAppContext() != null ? HybridDeviceUtil.getDeviceId(HybridGlobalData.get().getAppContext()) : "";
                // Base for chp_config_time_ms in the statistics, measured up to when the callback
                // runs.
                final long startTime = System.currentTimeMillis();
                // The anonymous subclass fixes the response type, which HybridNetUtil reads to
                // parse the JSON into a HybridBaseNetReq of a list.
                HybridNetUtil.getInstance().requestPost(HybridUrl.generateUrl("/program/preloadAppConfigs"), req.toJson(), new HybridNetCallBack<HybridBaseNetReq<List<HybridReqBean>>>() {
                    @Override
                    public void requestSuccess(HybridBaseNetReq<List<HybridReqBean>> listBaseNetReq) {
                        // A null parse result is dropped with no statistics and no switch update.
                        if (listBaseNetReq == null) {
                            return;
                        }
                        // Statistics are sent before the switch check, so they are recorded even
                        // when the server turns hybrid off.
                        staticReqData(HybridUrl.generateUrl("/program/preloadAppConfigs"), System.currentTimeMillis() - startTime, "success", HybridGsonUtils.toJson(listBaseNetReq), "", HybridGsonUtils.toJson(req));
                        //处理code接口返回code
                        HybridSwitch.dealReqResultCode(listBaseNetReq.getCode());
                        // When the response code leaves hybrid off, redirect support and the
                        // cached data are left as they were.
                        if (!HybridSwitch.isCanUse()) {
                            HybridLogManager.i("hybrid switch:close,AppEnterReq");
                            return;
                        }
                        // Any non-zero redirect_support enables redirects; 0 disables them.
                        HybridSwitch.setRedirectSupport(listBaseNetReq.getRedirect_support() != 0);
                        //开关开启，处理数据
                        HybridLogManager.i("hybrid switch:open,AppEnterReq");
                        // A missing or empty data list keeps the existing cache contents.
                        if (listBaseNetReq.getData() == null || listBaseNetReq.getData().isEmpty()) {
                            return;
                        }
                        //处理数据逻辑
                        HybridCacheManager.getInstance().dealReqData(listBaseNetReq.getData());
                    }

                    @Override
                    public void requestFailure(String errCode, String msg) {
                        //请求失败对数据处理
                        HybridLogManager.e("AppEnterReq error: code= " + errCode + "; message=" + msg);
                        // errCode is "-1" for transport errors, "-2" for parse or callback errors,
                        // or the HTTP status, and it goes into the switch the same way as a server
                        // code.
                        HybridSwitch.dealReqResultCode(errCode);
                        if (HybridSwitch.isCanUse()) {
                            HybridLogManager.i("hybrid switch:open,AppEnterReq failure");
                        }
                        staticReqData(HybridUrl.generateUrl("/program/preloadAppConfigs"), System.currentTimeMillis() - startTime, "fail", msg, errCode, HybridGsonUtils.toJson(req));
                    }
                });

                //通知 web 状态：打开app
                HybridWebViewManager.get().notify(HybridWebState.openApp());
            }
        });
    }

    /**
     * Packs one request outcome into a TalStaticsReqData with a fixed version and posts it;
     * chp_config_msg holds the response JSON on success or the error message on failure, and the
     * error code is empty on success.
     */
    public static void staticReqData(String reqUrl, long chp_config_time_ms, String chp_status, String chp_config_msg, String chp_config_error_code, String chp_config_param) {
        TalStaticsReqData talStaticsReqData = new TalStaticsReqData();
        talStaticsReqData.chp_config_url = reqUrl;
        talStaticsReqData.chp_config_time_ms = chp_config_time_ms;
        talStaticsReqData.chp_status = chp_status;
        talStaticsReqData.chp_config_msg = chp_config_msg;
        talStaticsReqData.chp_config_error_code = chp_config_error_code;
        talStaticsReqData.chp_config_param = chp_config_param;
        talStaticsReqData.chp_version = "1.0.19";
        HybridStatistics.postReqData(talStaticsReqData);
    }
}
