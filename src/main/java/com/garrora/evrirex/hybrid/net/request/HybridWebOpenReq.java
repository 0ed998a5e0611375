/*
 * Asks the server for per-page hybrid config, either for one URL by GET or for a list of URLs in
 * one POST. Each request sends the product id, user id, SDK version, the device id when known, and
 * a hash from the locally held data for each URL. On success it records statistics and updates the
 * hybrid switch from the response code, then, if hybrid stays enabled, hands the data to the
 * shared HybridCacheManager. Both methods do nothing while the switch is off, and failures update
 * the switch from the error code and are logged and reported through
 * HybridAppEnterReq.staticReqData.
 */
package com.garrora.evrirex.hybrid.net.request;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.evrirex.hybrid.bean.HybridReqBean;
import com.garrora.evrirex.hybrid.config.HybridGlobalData;
import com.garrora.evrirex.hybrid.config.HybridSwitch;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.match.HybridCacheManager;
import com.garrora.evrirex.hybrid.match.HybridLocalCache;
import com.garrora.evrirex.hybrid.net.okhttp.HybridNetUtil;
import com.garrora.evrirex.hybrid.net.okhttp.interfaces.HybridBaseNetReq;
import com.garrora.evrirex.hybrid.net.okhttp.interfaces.HybridNetCallBack;
import com.garrora.evrirex.hybrid.utils.HybridDeviceUtil;
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;
import com.evrirex.lib.cache.impl.CacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * HybridWebOpenReq/打开 web 页面，拉取 web 页面的配置数据
 */

public class HybridWebOpenReq {


    /**
     * Builds a separate HybridCacheManager from the saved preferences only to compute the hash for
     * url; the reply is applied to the shared instance, not to this local one.
     */
    public void requestData(final String url) {
        if (!HybridSwitch.isCanUse()) {
            return;
        }
        final HybridCacheManager cacheManager = new HybridCacheManager();
        // A missing init flag counts as finished, since the default is true.
        boolean isInitFinish = CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getBoolean("hybird_config_finished", true);
        cacheManager.setmInitFinished(isInitFinish);

        String strCache = CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("hybird_config_cache_obj", "", true);
        // If parsing yields null, asyncInit is skipped and null is set as the local manager's data
        // cache.
        HybridLocalCache localCache = HybridGsonUtils.fromJson(strCache, HybridLocalCache.class);
        if (localCache != null) {
            // The saved object holds the routes of its save time; the routing table is read again
            // from its file.
            localCache.asyncInit();
        }
        cacheManager.setmDataCache(localCache);

        //请求url /program/getAppConfig
        //入参
        final HashMap<String, String> params = new HashMap<>();
        // Every value is a string because this map becomes GET query parameters.
        params.put("productId", CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("hybird_config_productId"));
        params.put("uid", CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("user_login_id"));
        params.put("hash", cacheManager.getH5HashStr(url));
        params.put("url", url);
        params.put("sdk_version", "1.0.19");
        Log.e("hybrid", "requestData: " + params.get("hash"));
        String device_id = "";
        if (HybridGlobalData.get().getAppContext() != null) {
            device_id = HybridDeviceUtil.getDeviceId(HybridGlobalData.get().getAppContext());
        }
        // device_id is left out of the query rather than sent empty.
        if (!TextUtils.isEmpty(device_id)) {
            params.put("device_id", device_id);
        }
        // Base for the duration in the statistics, measured up to when the callback runs.
        final long startTime = System.currentTimeMillis();
        HybridNetUtil.getInstance().requestGet(HybridUrl.generateUrl("/program/getAppConfig"), params, new HybridNetCallBack<HybridBaseNetReq<HybridReqBean>>() {
            @Override
            public void requestSuccess(HybridBaseNetReq<HybridReqBean> req) {
                if (req == null) {
                    return;
                }
                // Statistics are sent before the switch check, so they record the reply even when
                // it disables hybrid.
                HybridAppEnterReq.staticReqData(HybridUrl.generateUrl("/program/getAppConfig"), System.currentTimeMillis() - startTime, "success", HybridGsonUtils.toJson(req), "", HybridGsonUtils.toJson(params));
                //处理code接口返回code
                HybridSwitch.dealReqResultCode(req.getCode());
                if (!HybridSwitch.isCanUse()) {
                    HybridLogManager.i("hybrid switch:close,WebOpenReq");
                    return;
                }

                //开关开启，处理数据
                if (req.getData() != null) {
                    // Any non-null data object is applied to the shared cache, with no emptiness
                    // check.
                    HybridCacheManager.getInstance().dealReqData(req.getData());
                }

            }


            @Override
            public void requestFailure(String code, String message) {
                //请求失败对数据处理
                HybridSwitch.dealReqResultCode(code);
                HybridLogManager.e("WebOpenReq error: url = " + url + "；code=" + code + ";message=" + message);
                HybridAppEnterReq.staticReqData(HybridUrl.generateUrl("/program/getAppConfig"), System.currentTimeMillis() - startTime, "fail", message, code, HybridGsonUtils.toJson(params));
            }
        });
    }


    /**
     * Batch form: one POST carries every URL with its hash instead of one GET per URL; a null or
     * empty list sends nothing.
     */
    public static void requestDatas(final List<String> urls) {
        if (!HybridSwitch.isCanUse()) {
            return;
        }
        if (urls == null || urls.size() == 0) {
            return;
        }
        //入参
        final HashMap<String, Object> params = new HashMap<>();
        params.put("productId", CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("hybird_config_productId"));
        params.put("uid", CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4).getString("user_login_id"));
        // Hashes here come from the shared HybridCacheManager, unlike requestData's local
        // instance.
        params.put("urlList", getUrlData(urls));
        params.put("sdk_version", "1.0.19");

        String device_id = "";
        if (HybridGlobalData.get().getAppContext() != null) {
            device_id = HybridDeviceUtil.getDeviceId(HybridGlobalData.get().getAppContext());
        }
        if (!TextUtils.isEmpty(device_id)) {
            params.put("device_id", device_id);
        }
        final long startTime = System.currentTimeMillis();
        // Unlike requestData, the parameters travel as a JSON body, since urlList is a nested
        // list.
        HybridNetUtil.getInstance().requestPost(HybridUrl.generateUrl("/program/getAppConfigList"), HybridGsonUtils.toJson(params), new HybridNetCallBack<HybridBaseNetReq<List<HybridReqBean>>>() {
            @Override
            public void requestSuccess(HybridBaseNetReq<List<HybridReqBean>> req) {
                if (req == null) {
                    return;
                }
                HybridAppEnterReq.staticReqData(HybridUrl.generateUrl("/program/getAppConfigList"), System.currentTimeMillis() - startTime, "success", HybridGsonUtils.toJson(req), "", HybridGsonUtils.toJson(params));

                //处理code接口返回code
                HybridSwitch.dealReqResultCode(req.getCode());
                if (!HybridSwitch.isCanUse()) {
                    HybridLogManager.i("hybrid switch:close,WebOpenReq");
                    return;
                }

                //开关开启，处理数据
                if (req.getData() != null) {
                    // The returned list goes to the shared cache whenever it is non-null.
                    HybridCacheManager.getInstance().dealReqData(req.getData());
                }
            }


            @Override
            public void requestFailure(String code, String message) {
                //请求失败对数据处理
                HybridSwitch.dealReqResultCode(code);
                HybridLogManager.e("WebOpenReq error: url = " + HybridGsonUtils.toJson(urls) + "；code=" + code + ";message=" + message);
                // Statistics record the failure with the same parameter JSON that was sent.
                HybridAppEnterReq.staticReqData(HybridUrl.generateUrl("/program/getAppConfigList"), System.currentTimeMillis() - startTime, "fail", message, code, HybridGsonUtils.toJson(params));
            }
        });
    }


    /**
     * Builds one {url, hash} map per URL in input order, e.g. ["a","b"] gives
     * [{url:a,hash:…},{url:b,hash:…}]; if any hash lookup throws, the trace is printed and an
     * empty string is returned, so urlList becomes a JSON string instead of an array.
     */
    private static Object getUrlData(List<String> urls) {
        List<Map<String, String>> listUrlData = new ArrayList<>();
        try {
            for (String url : urls) {
                Map<String, String> urlData = new HashMap<>();
                String hash = HybridCacheManager.getInstance().getH5HashStr(url);
                urlData.put("url", url);
                urlData.put("hash", hash);
                listUrlData.add(urlData);
            }
            return listUrlData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
