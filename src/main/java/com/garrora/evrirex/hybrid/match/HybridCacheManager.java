/*
 * Singleton front for a HybridLocalCache of offline H5 packages. setup initialises the cache on a
 * worker thread, writes progress flags and JSON snapshots to a shared-preference store, sets
 * mInitFinished, and registers a web view observer that refreshes the local cache as pages open,
 * change app id, close and finish. The query methods return empty values or null until
 * mInitFinished is true. dealReqData sends each request that is not already current locally to
 * HybridActionDelegate, whose results come back through putLocalUpdateMap or updateWithAppId. The
 * remaining package-private methods forward to mDataCache.
 */
package com.garrora.evrirex.hybrid.match;

import android.text.TextUtils;

import com.garrora.evrirex.hybrid.bean.HybridActionBean;
import com.garrora.evrirex.hybrid.bean.HybridAppsParamBean;
import com.garrora.evrirex.hybrid.bean.HybridLocalBean;
import com.garrora.evrirex.hybrid.bean.HybridMatchBean;
import com.garrora.evrirex.hybrid.bean.HybridReqBean;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;
import com.garrora.evrirex.hybrid.utils.HybridThreadPool;
import com.garrora.evrirex.hybrid.webkit.HybridWebState;
import com.garrora.evrirex.hybrid.webkit.HybridWebViewManager;
import com.evrirex.lib.cache.impl.CacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HybridCacheManager {
    /**
     * Becomes true only in setup's completion callback or through setmInitFinished, and gates
     * getAppsStr, getH5HashStr, getMatchAppId and getResourceInfo.
     */
    private boolean mInitFinished = false;
    private HybridLocalCache mDataCache = new HybridLocalCache();

    /**
     * Both setters replace state directly and skip the asynchronous init in setup.
     */
    public void setmDataCache(HybridLocalCache mDataCache) {
        this.mDataCache = mDataCache;
    }

    public void setmInitFinished(boolean mInitFinished) {
        this.mInitFinished = mInitFinished;
    }

    /**
     * The holder class creates INSTANCE once, the first time this method loads it.
     */
    public static HybridCacheManager getInstance(){
        return HybridCacheManager.MappingTableInnerClass.INSTANCE;// 单例对象；
    }

    static final String UPDATE = "update";
    static final String DELETE = "delete";

    private static class MappingTableInnerClass {
        private static final HybridCacheManager INSTANCE = new HybridCacheManager();
    }
    /**
     * init
     */
    public void setup(final IHybridInitCallback callback) {
        // Before asyncInit, the current flag (false unless set earlier) and the un-initialised
        // cache JSON are written under "hybird_config_cache". After it, the flag is written true
        // and the JSON goes under a different key, "hybird_config_cache_obj".
        HybridThreadPool.execute(new HybridThreadPool.AsyncRun<String>() {
            @Override
            public String call() {
                CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4)
                        .putBoolean("hybird_config_finished", mInitFinished, true);
                CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4)
                        .putString("hybird_config_cache", HybridGsonUtils.toJson(mDataCache), true);
                HybridLogManager.d("HybridCacheManager asyncInit start");
                mDataCache.asyncInit();
                HybridLogManager.d("HybridCacheManager asyncInit end");
                return null;
            }
        }, new HybridThreadPool.Fun<String>() {
            @Override
            public void call(String arg) {
                HybridLogManager.i("HybridCacheManager asyncInit finish");
                mInitFinished = true;
                String s = HybridGsonUtils.toJson(mDataCache);
                CacheManager.getSharePrefrenceCache("xes_notclear_sp", 4)
                        .putBoolean("hybird_config_finished", mInitFinished,true);
                CacheManager.getSharePrefrenceCache("xes_notclear_sp",4)
                        .putString("hybird_config_cache_obj",s,true);
                if (callback != null){
                    callback.initFinish();
                }
            }
        });
        // The observer is registered at once rather than after init, so web events can arrive
        // while mInitFinished is still false.
        initEventObserver();
    }

    private void initEventObserver() {
        HybridWebViewManager.get().addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                HybridWebState webState = (HybridWebState) o;
                String appId = webState.appId;
                switch (webState.state){
                    // Because OPEN_APP falls into OPEN_WEB, opening an app while exactly one
                    // delegate is open refreshes the local cache twice.
                    case OPEN_APP:{
                        updateLocalCache();
                    }
                    // 未break, 接着执行 OPEN_WEB 的检查
                    case OPEN_WEB:{
                        // 打开H5
                        if (HybridWebViewManager.get().delegateSize() == 1){// 第一次打开H5时, 检查更新local map;
                            updateLocalCache();
                        }
                    }
                    break;
                    // APPID_CHANGED and WEB_FINISH pass the event's app id with true and false
                    // respectively; the other cases refresh with a null app id.
                    case APPID_CHANGED:{
                        updateLocalCache(appId, true);
                    }
                    break;
                    case CLOSE_WEB:{
                        // 关闭H5
                        if (HybridWebViewManager.get().delegateSize() == 0){ // H5 全部关闭
                            updateLocalCache();
                        }
                    }
                    break;
                    case WEB_FINISH:{
                        // delegate 退出
                        updateLocalCache(appId, false);
                    }
                    break;
                }
            }
        });
    }


    /** =====================================================================返回的结果========================================================== */

    /**
     * 获得所有的AppsStr
     */
    public List<HybridAppsParamBean> getAppsStr() {
        if (!mInitFinished){  // 先判断初始化是否完成;
            return new ArrayList<>();
        }
        // A null list from the cache becomes an empty list, so callers always get a non-null
        // result.
        List<HybridAppsParamBean> appsStr = mDataCache.getAppsStr();
        if (appsStr == null){// 返回一个空的list给前端H5
            appsStr = new ArrayList<>();
        }
        return appsStr;
    }
    /**
     * 返回单个H5的hashStr
     */
    public String getH5HashStr(String url) {
        if (!mInitFinished){  // 先判断初始化是否完成;
            return "";
        }
        // mDataCache can only be null here through setmDataCache.
        if (mDataCache == null){
            return "";
        }
        // When no bean matches the url, the hash stays the empty string.
        HybridLocalBean localBean = mDataCache.getMatchedPrefixBean(url);
        String hash = "";
        if (localBean != null){// localBean存在的情况下,获取改值;
            hash = localBean.getHash();
        }
        return hash;
    }

    /** ==================================================================请求前,请求后检查更新; ====================================================== */



    public void dealReqData(List<HybridReqBean> reqList) {
        // Reads the persisted flag with a default of true, so on a store where setup never wrote
        // the key, requests are processed. Once setup has written false, they are dropped until
        // its callback writes true.
        boolean finished = CacheManager
                .getSharePrefrenceCache("xes_notclear_sp", 4)
                .getBoolean("hybird_config_finished", true);
        if (!finished){
            return;
        }
        for (HybridReqBean req : reqList) {
            // Requests in a batch go as low priority (false); the single-request overload below
            // sends its request as high priority (true).
            doAction(req, false);
        }
    }

    public void dealReqData(HybridReqBean req) {
        boolean finished = CacheManager
                .getSharePrefrenceCache("xes_notclear_sp", 4)
                .getBoolean("hybird_config_finished", true);
        if (!finished){
            return;
        }
        doAction(req, true);
    }

    private void doAction(final HybridReqBean hybridReqBean, boolean isHigh) {
        // checkLocalRes returning true means the local copy is already current, so no delegate is
        // created.
        if (mDataCache.checkLocalRes(hybridReqBean)) {// 本地资源已经是最新;
            return;
        }
        HybridActionDelegate.doAction(hybridReqBean, isHigh);
    }


    HybridMatchBean getMatchAppId(String url) {
        if (!mInitFinished) return null;
        return mDataCache.getMatchAppId(url);
    }

    Map<String, String> getResourceInfo(String appId) {
        if (!mInitFinished) return null;
        return mDataCache.getResourceInfo(appId);
    }

    void putLocalUpdateMap(String appId, HybridActionBean bean) {
        mDataCache.putLocalUpdateMap(appId, bean);
    }

    String getAppIdName(String appId) {
        return mDataCache.getAppIdName(appId);
    }

    String getLocalPath() {
        return mDataCache.getLocalPath();
    }

    /**
     * For appId "a" with stored name "n" and urlFilePath "x.js", the result is local path, "a",
     * "n", "x.js" joined by the separator. With no stored name the result is the empty string;
     * getHtmlAbsolutePath builds the same path.
     */
    String getStaticAbsolutePath(String appId, String urlFilePath) {
        String appIdName = mDataCache.getAppIdName(appId);
        if (TextUtils.isEmpty(appIdName)){
            return "";
        }
        return mDataCache.getLocalPath() + File.separator + appId + File.separator + appIdName + File.separator + urlFilePath;
    }
    String getHtmlAbsolutePath(String appId, String urlFilePath) {
        String appIdName = mDataCache.getAppIdName(appId);
        if (TextUtils.isEmpty(appIdName)){
            return "";
        }
        return mDataCache.getLocalPath() + File.separator + appId + File.separator + appIdName + File.separator + urlFilePath;
    }

    /**
     * A null app id and false are the arguments the observer uses for open and close events.
     */
    void updateLocalCache() {
        updateLocalCache(null, false);
    }

    void updateLocalCache(String appId, boolean isAppIdChanged) {
        mDataCache.updateLocalCache(appId, isAppIdChanged);
    }

    void updateWithAppId(String appId, HybridActionBean actionBean) {
        mDataCache.updateWithAppId(appId, actionBean);
    }

    /**
     * 获得本地map的本地路径
     */
    public String getH5InfoMapPath(){
        // A null result from the cache becomes "", so callers never receive null.
        String h5InfoMapPath = mDataCache.getH5InfoMapPath();
        if (TextUtils.isEmpty(h5InfoMapPath)){
            h5InfoMapPath = "";
        }
        return h5InfoMapPath;
    }

    /**
     * 异步清空CACHE
     */
    public void asyncClearCache() {
        // Only forwards; mInitFinished is not reset here.
        mDataCache.asyncClearCache();
    }
}
