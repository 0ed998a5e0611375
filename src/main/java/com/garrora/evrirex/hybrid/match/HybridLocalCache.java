/*
 * Keeps the local registry of downloaded H5 apps: a routing table from URL prefix to app info, the
 * pending update actions for each appId, the version folder in use for each appId, and an
 * in-memory cache of each app's static resource map. The three persistent maps are read from JSON
 * files under the app's external files directory by asyncInit, or lazily by getMatchedPrefixBean,
 * and every change is serialized while the lock is held and then written on an IO thread. Incoming
 * URLs are resolved by longest prefix and then by the app's page routes. Pending actions are
 * applied in updateLocalCache, which may rewrite routes, switch version folders and delete old
 * folders.
 */
package com.garrora.evrirex.hybrid.match;

import android.text.TextUtils;
import android.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.garrora.evrirex.hybrid.bean.HybridActionBean;
import com.garrora.evrirex.hybrid.bean.HybridAppsParamBean;
import com.garrora.evrirex.hybrid.bean.HybridLocalBean;
import com.garrora.evrirex.hybrid.bean.HybridMatchBean;
import com.garrora.evrirex.hybrid.bean.HybridPageBean;
import com.garrora.evrirex.hybrid.bean.HybridReqBean;
import com.garrora.evrirex.hybrid.bean.HybridRoutesBean;
import com.garrora.evrirex.hybrid.config.HybridGlobalData;
import com.garrora.evrirex.hybrid.log.HybridLogManager;
import com.garrora.evrirex.hybrid.utils.HybridFileUtil;
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;
import com.garrora.evrirex.hybrid.utils.HybridThreadPool;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 本地匹配逻辑，用于解析本地的h5相关文件信息
 */
public class HybridLocalCache {

    // 静态资源路由缓存,用于加载缓存静态资源所使用,LRUCache
    private LruCache<String, Map<String, String>> mResourceMap;

    // 各应用待执行的更新指令，按appId保存
    private Map<String, HybridActionBean> mUpdateMap;
    // appId所对应的版本文件夹名
    private Map<String, String> mAppIdNameMap;
    // 前缀url到本地应用信息的路由表，前缀越长越靠前
    private TreeMap<String, HybridLocalBean> mRoutersMap;
    private String mLocalPath;
    private String mH5InfoMapPath;
    private String mLocalUpdateMapPath;
    private String mLocalAppIdMapPath;
    /**
     * Android's LruCache counts each entry as 1 unless sizeOf is overridden, so this value limits
     * the number of cached appIds rather than bytes.
     */
    private static final int MAX_SIZE = 8 * 1024 * 1024;

    /**
     * All paths hang off the "talHybrid" external files folder; when no app context exists yet
     * they are left empty, and the path getters below fill them in on first use once a context is
     * available.
     */
    HybridLocalCache() {
        if (HybridGlobalData.get().getAppContext() != null) {
            mLocalPath = HybridFileUtil.getExternalFilePath(HybridGlobalData.get().getAppContext(), "talHybrid");
            mLocalAppIdMapPath = mLocalPath + File.separator + "hybridAppIdMap";
            mH5InfoMapPath = mLocalPath + File.separator + "hybridLocalInfo";
            mLocalUpdateMapPath = mLocalPath + File.separator + "hybridUpdateMap";
        } else {
            mLocalPath = "";
            mLocalAppIdMapPath = "";
            mH5InfoMapPath = "";
            mLocalUpdateMapPath = "";
        }
    }

    /**
     * Must run before routing or update calls that depend on the maps, because most methods treat
     * a null map as "nothing stored" and return early; it replaces all four in-memory structures
     * with fresh state read from disk.
     */
    public synchronized void asyncInit() {
        // 加载RouterMap
        mRoutersMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (TextUtils.isEmpty(o1) || TextUtils.isEmpty(o2)) {
                    return 1;
                }
                if (o1.length() > o2.length()) {
                    return -1;
                } else if (o1.length() < o2.length()) {
                    return 1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        String readRouterStr = HybridFileUtil.readFile(this.getH5InfoMapPath());
        if (!TextUtils.isEmpty(readRouterStr)) {
            Type type = new TypeToken<TreeMap<String, HybridLocalBean>>() {
            }.getType();
            // Gson builds its own map, so its entries are copied into the comparator-ordered map
            // to keep the longest-first order.
            TreeMap<String, HybridLocalBean> fromJson = HybridGsonUtils.fromJson(readRouterStr, type);
            if (fromJson != null && !fromJson.isEmpty()) {
                mRoutersMap.putAll(fromJson);
            }
        }

        // The resource cache always starts empty and is filled on demand by
        // parseLocalStaticResource.
        mResourceMap = new LruCache<>(MAX_SIZE);

        String updateMapStr = HybridFileUtil.readFile(getLocalUpdateMapPath());
        if (!TextUtils.isEmpty(updateMapStr)) {
            Type type = new TypeToken<LinkedHashMap<String, HybridActionBean>>() {
            }.getType();
            Map<String, HybridActionBean> fromJson = HybridGsonUtils.fromJson(updateMapStr, type);
            if (fromJson != null && !fromJson.isEmpty()) {
                // If the file is missing, empty or unparsable, any update map already held is
                // kept, and it stays null on a first run.
                mUpdateMap = fromJson;
            }
        }

        String updateAppIdStr = HybridFileUtil.readFile(getLocalAppIdMapPath());
        if (!TextUtils.isEmpty(updateAppIdStr)) {
            Map<String, String> fromJson = HybridGsonUtils.toMap(updateAppIdStr);
            if (fromJson != null && !fromJson.isEmpty()) {
                mAppIdNameMap = fromJson;
            }
        }
    }

    /**
     * 构造历史appStr
     */
    synchronized List<HybridAppsParamBean> getAppsStr() {
        List<HybridAppsParamBean> list = new ArrayList<>();
        if (mRoutersMap == null || mRoutersMap.isEmpty()) {
            return list;
        }
        try {
            for (Map.Entry<String, HybridLocalBean> entry : mRoutersMap.entrySet()) {
                HybridLocalBean value = entry.getValue();
                if (TextUtils.equals("1", value.getIs_preload())) {
                    HybridAppsParamBean e = new HybridAppsParamBean(value.getAppId(), value.getHash());
                    list.add(e);
                }
            }
        } catch (Exception e) {
            // Failures during the walk are only logged, and the entries collected so far are still
            // returned.
            HybridLogManager.i("getAppsStr error:" + e.getMessage());
        }
        return list;
    }

    /**
     * 放入路由表
     */
    synchronized void putAppRouter(String prefixUrl, HybridReqBean reqBean) {
        if (TextUtils.isEmpty(prefixUrl) || mRoutersMap == null) {
            return;
        }
        // The stored value is a fresh HybridLocalBean copied field by field from the request, not
        // the request itself.
        mRoutersMap.put(prefixUrl, reqToLocal(reqBean));
        final String mapJson = HybridGsonUtils.toJson(mRoutersMap);
        HybridThreadPool.postIoThread(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.writeFile(getH5InfoMapPath(), mapJson);
            }
        });

    }

    /**
     * 删除路由表
     */
    synchronized void removeAppRouter(String prefixUrl) {
        // An empty table is neither changed nor rewritten on disk.
        if (mRoutersMap == null || mRoutersMap.isEmpty()) {
            return;
        }
        mRoutersMap.remove(prefixUrl);
        final String mapJson = HybridGsonUtils.toJson(mRoutersMap);
        HybridThreadPool.postIoThread(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.writeFile(getH5InfoMapPath(), mapJson);
            }
        });
    }

    /**
     * 获取某个app的信息
     */
    synchronized HybridLocalBean getAppRouter(String prefixUrl) {
        // Returns null when the table is not loaded or the prefix is absent.
        if (mRoutersMap != null) {
            if (!(mRoutersMap.get(prefixUrl) instanceof HybridLocalBean)) {
                return null;
            }
            return mRoutersMap.get(prefixUrl);
        }
        return null;
    }

    /**
     * 获取所有的appKey
     */
    synchronized Set<String> getAppRouterKeySet() {
        if (mRoutersMap == null) {
            return null;
        }
        // This is the map's own key view, in longest-first order.
        return mRoutersMap.keySet();
    }

    /**
     * Looks up the version folder name recorded for an appId; null for an empty id or when no
     * mapping has been loaded or stored.
     */
    synchronized String getAppIdName(String appId) {
        if (!TextUtils.isEmpty(appId) && mAppIdNameMap != null && !mAppIdNameMap.isEmpty()) {
            return mAppIdNameMap.get(appId);
        }
        return null;
    }

    /**
     * 保存appId和版本文件夹名的映射关系
     */
    synchronized void putAppIdName(String appId, String name) {
        // Created lazily so the first update on a fresh install can record a folder name before
        // anything was read from disk.
        if (mAppIdNameMap == null) {
            mAppIdNameMap = new HashMap<>();
        }
        mAppIdNameMap.put(appId, name);
        final String mapJson = HybridGsonUtils.toJson(mAppIdNameMap);
        HybridThreadPool.postIoThread(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.writeFile(getLocalAppIdMapPath(), mapJson);
            }
        });
    }

    synchronized void removeAppIdName(String appId) {
        if (mAppIdNameMap != null) {
            mAppIdNameMap.remove(appId);
            final String mapJson = HybridGsonUtils.toJson(mAppIdNameMap);
            HybridThreadPool.postIoThread(new Runnable() {
                @Override
                public void run() {
                    HybridFileUtil.writeFile(getLocalAppIdMapPath(), mapJson);
                }
            });
        }
    }

    /**
     * These three methods are no-ops or return null until asyncInit has created the LRU cache.
     */
    synchronized Map<String, String> getResourceMap(String appId) {
        if (!TextUtils.isEmpty(appId) && mResourceMap != null) {
            return mResourceMap.get(appId);
        }
        return null;
    }

    synchronized void putResourceMap(String appId, Map<String, String> map) {
        if (!TextUtils.isEmpty(appId) && map != null && mResourceMap != null) {
            mResourceMap.put(appId, map);
        }
    }

    synchronized void removeResourceMap(String appId) {
        if (!TextUtils.isEmpty(appId) && mResourceMap != null) {
            mResourceMap.remove(appId);
        }
    }

    /**
     * 获取应用的静态资源映射，优先读取LRU缓存
     */
    synchronized Map<String, String> getResourceInfo(String appId) {
        if (mRoutersMap == null || mRoutersMap.isEmpty()) {
            return null;
        }
        Map<String, String> resourceMap = getResourceMap(appId);
        if (resourceMap != null) {
            return resourceMap;
        }
        return parseLocalStaticResource(appId);
    }

    /**
     * 解析本地指定应用的静态资源映射文件
     */
    private synchronized Map<String, String> parseLocalStaticResource(String appId) {
        if (getResourceMap(appId) != null) {
            return getResourceMap(appId);
        }
        if (mRoutersMap == null) {
            return null;
        }
        if (mRoutersMap.isEmpty()) {
            // 本地没有映射文件，不加载资源文件
            return null;
        }
        HybridLocalBean localBean = null;
        try {
            // No break here, so if several prefixes point to the same appId the last one in
            // longest-first order wins.
            for (Map.Entry<String, HybridLocalBean> entry : mRoutersMap.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (TextUtils.equals(entry.getValue().getAppId(), appId)) {
                    localBean = entry.getValue();
                }
            }
        } catch (Exception e) {
            HybridLogManager.i("parseLocalStaticResource error:" + e.getMessage());
        }
        if (localBean == null || TextUtils.isEmpty(localBean.getResourceMapFile())) {
            return null;
        }
        if (mAppIdNameMap == null || mAppIdNameMap.isEmpty()) {
            return null;
        }
        // The folder name may be null if this appId was never recorded, in which case the path
        // contains "null" and the read is expected to come back empty.
        String name = mAppIdNameMap.get(appId);
        String folderPath = getLocalPath() + "/" + appId + "/" + name;
        String readStr = HybridFileUtil.readFile(folderPath + "/" + localBean.getResourceMapFile());
        if (TextUtils.isEmpty(readStr)) {
            return null;
        }
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = HybridGsonUtils.fromJson(readStr, type);
        // Empty or unparsable files are not cached, so the next call will try the disk again.
        if (map == null || map.isEmpty()) {
            return null;
        }
        putResourceMap(appId, map);
        return map;
    }

    /**
     * 将内部版本更新状态map保存本地
     */
    synchronized void putLocalUpdateMap(String appId, final HybridActionBean actionBean) {
        if (actionBean == null) {
            return;
        }
        if (mUpdateMap == null) {
            mUpdateMap = new LinkedHashMap<>();
        }
        mUpdateMap.put(appId, actionBean);
        final String mapJson = HybridGsonUtils.toJson(mUpdateMap);
        HybridThreadPool.postIoThread(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.writeFile(getLocalUpdateMapPath(), mapJson);
            }
        });
    }

    synchronized void removeLocalUpdateMap(String appId) {
        if (mUpdateMap == null) {
            return;
        }
        // The file is rewritten even when the appId had no entry.
        mUpdateMap.remove(appId);
        final String mapJson = HybridGsonUtils.toJson(mUpdateMap);
        HybridThreadPool.postIoThread(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.writeFile(getLocalUpdateMapPath(), mapJson);
            }
        });
    }

    /**
     * Returns the live map without taking the lock; it is null until something has been loaded or
     * stored.
     */
    Map<String, HybridActionBean> getLocalUpdateMap() {
        return mUpdateMap;
    }

    /**
     * 判断是否拦截业务层的load、patch操作
     */
    synchronized boolean checkLocalRes(HybridReqBean reqBean) {
        if (reqBean == null) {
            return false;
        }
        if (mUpdateMap == null || mUpdateMap.isEmpty()) {
            return false;
        }
        String appId = reqBean.getAppId();
        HybridActionBean actionBean = mUpdateMap.get(appId);
        if (actionBean == null || actionBean.reqBean == null) {
            // A pending entry without a request is discarded here, which also rewrites the update
            // map file.
            removeLocalUpdateMap(appId);
            return false;
        }
        HybridReqBean localBean = actionBean.reqBean;
        if (localBean != null) {
            if (TextUtils.equals(localBean.getHash(), reqBean.getHash()) &&
                    (TextUtils.equals(localBean.getAction(), "load") || TextUtils.equals(localBean.getAction
                            (), "patch"))
                    && TextUtils.equals(localBean.getAction(), reqBean.getAction())) {
                // 避免重复load和patch操作
                HybridLogManager.i("doAction intercept ：local resource exist，appId：" + reqBean.getAppId());
                return true;
            }
        }
        return false;
    }

    synchronized HybridLocalBean getMatchedPrefixBean(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Stays "" when no key matches, and because "" never compares equal in this map,
        // getAppRouter then returns null.
        String matchedPrefix = "";
        // Loads the routing table from the saved file only when it has not been loaded yet, so
        // matching follows the in-memory map once it exists.
        if (mRoutersMap == null) {
        mRoutersMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (TextUtils.isEmpty(o1) || TextUtils.isEmpty(o2)) {
                    return 1;
                }
                if (o1.length() > o2.length()) {
                    return -1;
                } else if (o1.length() < o2.length()) {
                    return 1;
                } else {
                    return o1.compareTo(o2);
                }
            }
        });
        String readRouterStr = HybridFileUtil.readFile(this.getH5InfoMapPath());
        if (!TextUtils.isEmpty(readRouterStr)) {
            Type type = new TypeToken<TreeMap<String, HybridLocalBean>>() {
            }.getType();
            TreeMap<String, HybridLocalBean> fromJson = HybridGsonUtils.fromJson(readRouterStr, type);
            if (fromJson != null && !fromJson.isEmpty()) {
                mRoutersMap.putAll(fromJson);
            }
        }
        }
        // Still empty after loading means no app has been installed yet.
        if (mRoutersMap == null || mRoutersMap.isEmpty()) {
            return null;
        }
        Set<String> appRouterKeySet = mRoutersMap.keySet();
        if (appRouterKeySet == null || appRouterKeySet.size() == 0) {
            return null;
        }
        // Thanks to the longest-first order the first hit is the most specific prefix, so the loop
        // can stop there.
        for (String key : appRouterKeySet) {
            if (!TextUtils.isEmpty(key) && url.startsWith(key)) {
                matchedPrefix = key;
                break;
            }
        }
        return getAppRouter(matchedPrefix);
    }

    /**
     * Two-step match: the prefix selects the app, then the app's route patterns are tried against
     * the path part of the URL taken according to the app's mode. Returns null when the prefix is
     * unknown, the app has no routes or the path can't be extracted.
     */
    synchronized HybridMatchBean getMatchAppId(String url) {
        HybridLocalBean localBean = getMatchedPrefixBean(url);
        if (localBean == null) {
            return null;
        }
        HybridMatchBean hybridMatchBean;
        Map<String, HybridPageBean> routes = localBean.getRoutes();
        if (routes != null && routes.size() > 0) {
            String mode = localBean.getMode();
            String urlPath = getUrlPath(url, mode);
            if (TextUtils.isEmpty(urlPath)) {
                return null;
            }
            for (Map.Entry<String, HybridPageBean> entry : routes.entrySet()) {
                // Patterns are tried in the routes map's iteration order and the first match
                // supplies the page path.
                if (HybridPathRegex.match(entry.getKey(), urlPath)) {
                    hybridMatchBean = new HybridMatchBean();
                    // A clone is handed out so callers cannot change the entry held in the routing
                    // table.
                    hybridMatchBean.localBean = localBean.clone();
                    HybridPageBean value = entry.getValue();
                    hybridMatchBean.matchedPath = value.getPage();
                    return hybridMatchBean;
                }
            }

            // The app is known but no page pattern fits, so the caller gets the app info with
            // matchedPath left unset.
            hybridMatchBean = new HybridMatchBean();
            hybridMatchBean.localBean = localBean.clone();
            return hybridMatchBean;
        }

        return null;
    }

    /**
     * 收到更新、删除指令时，使用actionBean中数据更新路由表及appId文件夹映射
     */
    synchronized void updateWithAppId(String appId, final HybridActionBean actionBean) {
        if (actionBean == null || actionBean.reqBean == null) {
            return;
        }
        // 检查mRoutersMap中该应用原有的prefixUrl是否变化
        checkPrefixUrl(actionBean.reqBean);
        // 删除本地静态资源缓存Map
        removeResourceMap(appId);
        String appFolder = getLocalPath() + File.separator + appId;
        HybridReqBean reqBean = actionBean.reqBean;
        if (reqBean == null) {
            return;
        }
        String prefixUrl = reqBean.getPrefixUrl();
        HybridLogManager.i("update action:" + reqBean.getAction() + ";" + "appId:" + reqBean.getAppId());
        if (TextUtils.equals(actionBean.action, "update")) {
            // When the folder name is unchanged the old folders are left alone and only the route
            // is refreshed.
            if (!TextUtils.equals(getAppIdName(appId), actionBean.folderName)) {
                putAppIdName(appId, actionBean.folderName);
                // 需要删除旧的版本文件夹
                if (TextUtils.isEmpty(appFolder)) {
                    return;
                }
                File file = new File(appFolder);
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File folder : files) {
                            String name = folder.getName();
                            // Every sibling except the new version folder is deleted, for example
                            // with folders "v1" and "v2" and new folder "v2", only "v1" is
                            // removed.
                            if (!TextUtils.equals(name, actionBean.folderName)) {
                                asyncDeleteFolder(appFolder + "/" + name);
                            }
                        }
                    }
                }
            }
            // 本地h5Info缓存map
            putAppRouter(prefixUrl, reqBean);
        } else if (TextUtils.equals(actionBean.action, "delete")) {
            removeAppRouter(prefixUrl);
            removeAppIdName(appId);
            asyncDeleteFolder(appFolder);
        }
    }

    /**
     * 应用的prefixUrl发生变化时，删除旧的路由
     */
    private synchronized void checkPrefixUrl(HybridReqBean reqBean) {
        String oldPrefixUrl = "";
        String appId = reqBean.getAppId();
        String newPrefixUrl = reqBean.getPrefixUrl();
        if (TextUtils.isEmpty(appId) || mRoutersMap == null || mRoutersMap.isEmpty()) {
            return;
        }
        try {
            for (Map.Entry<String, HybridLocalBean> entry : mRoutersMap.entrySet()) {
                HybridLocalBean localBean = entry.getValue();
                if (localBean == null) {
                    continue;
                }
                if (TextUtils.equals(localBean.getAppId(), appId)) {
                    oldPrefixUrl = entry.getKey();
                    break;
                }
            }
        } catch (Exception e) {
            HybridLogManager.i("checkPrefixUrl error:" + e.getMessage());
        }

        if (!TextUtils.isEmpty(oldPrefixUrl) && !TextUtils.equals(oldPrefixUrl, newPrefixUrl)) {
            // 本地 routers 更新preUrl
            HybridLogManager.i("checkPrefixUrl old:" + oldPrefixUrl + ";new " + newPrefixUrl);
            removeAppRouter(oldPrefixUrl);
        }
    }

    /**
     * 开始更新本地缓存的h5资源，更新版本号
     *
     * @param updateAppId
     * @param updateAll   是否更新指定appId以外的其他应用
     */
    synchronized void updateLocalCache(String updateAppId, boolean updateAll) {
        if (mUpdateMap == null || mUpdateMap.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(updateAppId) && mUpdateMap.containsKey(updateAppId)) {
            // 更新指定appid，而且包含在缓存中
            if (updateAll) {
                // 更新指定appId以外的所有缓存信息
                for (Iterator<Map.Entry<String, HybridActionBean>> it = mUpdateMap.entrySet().iterator();
                     it.hasNext(); ) {
                    Map.Entry<String, HybridActionBean> entry = it.next();
                    if (!TextUtils.equals(updateAppId, entry.getKey())) {
                        if (entry != null) {
                            updateWithAppId(entry.getKey(), entry.getValue());
                        }
                        // The iterator's remove is used so entries can be dropped while walking
                        // the map.
                        it.remove();
                    }
                }
            } else {
                // 只更新指定appId缓存信息
                updateWithAppId(updateAppId, mUpdateMap.get(updateAppId));
                // Removed only after it has been applied, because updateWithAppId reads the action
                // first.
                mUpdateMap.remove(updateAppId);
            }
        } else {
            // 不更新指定appid,直接更新全部
            for (Iterator<Map.Entry<String, HybridActionBean>> it = mUpdateMap.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, HybridActionBean> entry = it.next();
                if (entry != null) {
                    updateWithAppId(entry.getKey(), entry.getValue());
                }
                it.remove();
            }
        }
        // Even when every entry was applied, the emptied map is written so the pending actions
        // don't come back from disk after a restart.
        final String mapJson = HybridGsonUtils.toJson(mUpdateMap);
        HybridThreadPool.postIoThread(new Runnable() {
            @Override
            public void run() {
                HybridFileUtil.writeFile(getLocalUpdateMapPath(), mapJson);
            }
        });
    }

    /**
     * This and the three path getters below retry the path only when it is empty and a context now
     * exists, so an instance built before the context was set can still find its files later.
     */
    String getLocalPath() {
        if (TextUtils.isEmpty(mLocalPath) && HybridGlobalData.get().getAppContext() != null) {
            mLocalPath = HybridFileUtil.getExternalFilePath(HybridGlobalData.get().getAppContext(), "talHybrid");
        }
        return mLocalPath;
    }

    String getLocalAppIdMapPath() {
        if (TextUtils.isEmpty(mLocalAppIdMapPath) && HybridGlobalData.get().getAppContext() != null) {
            mLocalAppIdMapPath = getLocalPath() + File.separator + "hybridAppIdMap";
        }
        return mLocalAppIdMapPath;
    }

    String getH5InfoMapPath() {
        if (TextUtils.isEmpty(mH5InfoMapPath) && HybridGlobalData.get().getAppContext() != null) {
            mH5InfoMapPath = getLocalPath() + File.separator + "hybridLocalInfo";
        }
        return mH5InfoMapPath;
    }

    String getLocalUpdateMapPath() {
        if (TextUtils.isEmpty(mLocalUpdateMapPath) && HybridGlobalData.get().getAppContext() !=
                null) {
            mLocalUpdateMapPath = getLocalPath() + File.separator + "hybridUpdateMap";
        }
        return mLocalUpdateMapPath;
    }

    /**
     * Copies the request fields that routing needs; routes and mode come from the app config and
     * stay unset when it is absent, which makes getMatchAppId return null for this app.
     */
    private HybridLocalBean reqToLocal(HybridReqBean reqBean) {
        HybridLocalBean localBean = new HybridLocalBean();
        localBean.setAppId(reqBean.getAppId());
        localBean.setAction(reqBean.getAction());
        localBean.setHash(reqBean.getHash());
        localBean.setPackageUrl(reqBean.getPackageUrl());
        localBean.setRouteMapFile(reqBean.getRouteMapFile());
        localBean.setResourceMapFile(reqBean.getResourceMapFile());
        localBean.setIs_preload(reqBean.getIs_preload());
        HybridRoutesBean appConfig = reqBean.getAppConfig();
        if (appConfig != null) {
            localBean.setRoutes(appConfig.getRoutes());
            localBean.setMode(appConfig.getMode());
        }
        return localBean;
    }

    /**
     * 获取当前url正文 history模式返回URL的path，hash模式返回URL的Fragment部分。
     */
    private String getUrlPath(String url, String mode) {
        String urlPath = "";
        try {
            URL u = new URL(url);
            if (!TextUtils.isEmpty(mode) && TextUtils.equals(mode, "hash")) {
                String ref = u.getRef();
                if (TextUtils.isEmpty(ref)) {
                    ref = "/";
                }
                urlPath = getFragmentStr(ref);
            } else {
                urlPath = u.getPath();
            }
        } catch (Exception e) {
            HybridLogManager.e("getH5HashStr error: " + e.getLocalizedMessage());
        }
        return urlPath;
    }

    /**
     * Cuts at the first "?" so only the route part of the fragment is matched; "/list?page=2"
     * becomes "/list".
     */
    private String getFragmentStr(String url) {
        String fragment;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                fragment = url.substring(0, url.indexOf("?"));
            } else {
                fragment = url;
            }
        } else {
            fragment = "";
        }
        return fragment;
    }

    /**
     * 异步清除缓存，删除对应本地文件
     *
     * @param path
     */
    private void asyncDeleteFolder(final String path) {
        // Deletion runs on the thread pool, so the folder may still exist for a short time after
        // the calling method returns.
        HybridThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HybridFileUtil.deleteFolderFile(path, true);
                } catch (Exception e) {
                    HybridLogManager.e("HybridLocalCache asyncDeleteFolder error：" + e.getMessage());
                }
            }
        });
    }

    /**
     * The files are deleted on the calling thread while the lock is held, and then the routing,
     * update and folder maps are emptied so memory matches the cleared disk.
     */
    synchronized void asyncClearCache() {
        HybridLogManager.i("asyncClearCache start");
        try {
            HybridFileUtil.deleteFolderFile(getLocalPath(), true);
            if (mRoutersMap != null) {
                mRoutersMap.clear();
            }
            if (mUpdateMap != null) {
                mUpdateMap.clear();
            }
            if (mAppIdNameMap != null) {
                mAppIdNameMap.clear();
            }
            HybridLogManager.i("asyncClearCache success");
        } catch (Exception e) {
            // If deletion throws, the maps are not cleared and the in-memory state stays as it
            // was.
            HybridLogManager.e("asyncClearCache 清除缓存失败：" + e.getLocalizedMessage());
        }
    }
}
