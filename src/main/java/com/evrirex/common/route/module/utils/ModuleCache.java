/*
 * Keeps module routing data in ShareDataManager under fixed keys with the SHAREDATA_NOT_CLEAR
 * flag: refresh times for each home tab, a JSON list of home modules, a list of life-domain
 * modules for logged-out users, and account asset info. The module lists go through Gson as
 * List<Module>. saveQueryModule reads the whole list, appends one entry and writes it all back,
 * and findLocalModule and updateModuleByCache search that same list by name. saveModuleCache
 * writes to a separate CacheModuleStorage map persisted through StorgeUtil. Most storage errors
 * are swallowed, so readers get null or a default.
 */
package com.evrirex.common.route.module.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.route.module.CacheModuleStorage;
import com.evrirex.common.route.module.entity.Module;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.lib.framework.utils.StorgeUtil;

import java.util.ArrayList;
import java.util.List;

public class ModuleCache {

    private static final String LIFE_UNLOGIN_MODULE_LIST = "life_unlogin_module_list";

    private static final String MAIN_TAB_REFRESH_TIME_KEY_PREFIX = "main_tab_last_refresh_time_";// 首页各tab最近刷新缓存

    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final long REFRESH_TIME = 1 * 60 * 60 * 1000; // 一个小时

    private static final String QUERY_MODULE_LIST = "query_module_list";

    private static final String ACCOUNT_ASSET_INFO = "account_asset_info";

    /**
     * 存储首页各tab最后刷新时间
     *
     * @param moduleName 模块名
     */
    public static void saveMainTabRefreshTime(String moduleName) {
        try {
            // The key is the prefix plus the module name, so module "Demo" is stored under
            // "main_tab_last_refresh_time_Demo", with the value in epoch milliseconds.
            ShareDataManager.getInstance().put(MAIN_TAB_REFRESH_TIME_KEY_PREFIX + moduleName, System.currentTimeMillis(), ShareDataManager.SHAREDATA_NOT_CLEAR);
        } catch (Exception e) {

        }
    }

    /**
     * 是否需要刷新
     */
    public static boolean isMainTabNeedRefresh(String moduleName) {
        // Starting at 0 means a tab that was never saved, or a failed read, gives a gap equal to
        // the whole current time, which is far over an hour, so a refresh is needed.
        long lastTime = 0;
        try {
            lastTime = ShareDataManager.getInstance().getLong(MAIN_TAB_REFRESH_TIME_KEY_PREFIX + moduleName, 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
        } catch (Exception e) {
        }
        long currentTime = System.currentTimeMillis();
        long divTime = currentTime - lastTime;
        // For example, saved at 10:00 and checked at 10:59, the gap is 59 minutes and the result
        // is false; checked at 11:00, the gap equals REFRESH_TIME and the result is true. A clock
        // set back gives a negative gap and false.
        return divTime >= REFRESH_TIME;
    }

    /**
     * 存储主页模块信息
     */
    public static void saveQueryModule(Module module) {
        // Null when nothing is stored yet or the stored JSON cannot be parsed, so a fresh list is
        // started.
        List<Module> queryModules = getQueryModuleList();
        if (queryModules == null) {
            queryModules = new ArrayList<>();
        }
        for (Module queryModule : queryModules) {
            // Names are matched ignoring case, so "demo" is not added after "Demo"; the entry
            // already stored is kept and not replaced.
            if (queryModule.moduleName.equalsIgnoreCase(module.moduleName)) {
                return;
            }
        }
        queryModules.add(module);
        try {
            ShareDataManager.getInstance().put(QUERY_MODULE_LIST, new Gson().toJson(queryModules), ShareDataManager.SHAREDATA_NOT_CLEAR);
        } catch (Exception e) {

        }
    }

    public static List<Module> getQueryModuleList() {
        try {
            // The empty-string default makes Gson return null, not an empty list, when the key was
            // never written.
            return new Gson().fromJson(ShareDataManager.getInstance().getString(QUERY_MODULE_LIST, "", ShareDataManager.SHAREDATA_NOT_CLEAR),
                    new TypeToken<List<Module>>() {
                    }.getType());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 获取生活域未登录模块信息
     */
    public static List<Module> getLifeUnloginModules() {
        List<Module> modules = null;
        try {
            modules = new Gson().fromJson(ShareDataManager.getInstance().getString(LIFE_UNLOGIN_MODULE_LIST, "", ShareDataManager.SHAREDATA_NOT_CLEAR),
                    new TypeToken<List<Module>>() {
                    }.getType());
        } catch (Exception e) {

        }
        return modules;
    }


    /**
     * 清空首页模块缓存
     */
    public static void clearHomeCacheInfo() {
        // Writing null under both keys clears the home module list and the account asset info
        // together.
        ShareDataManager.getInstance().put(QUERY_MODULE_LIST, null, ShareDataManager.SHAREDATA_NOT_CLEAR);
        ShareDataManager.getInstance().put(ACCOUNT_ASSET_INFO, null, ShareDataManager.SHAREDATA_NOT_CLEAR);
    }


    /**
     * 在输入模块列表里找出指定模块
     */
    public static Module findModule(List<Module> modules, String moduleName) {
        if (null == modules) {
            return null;
        }
        for (Module module : modules) {
            if (null == module) {
                continue;
            }
            if (module.moduleName == null) {
                continue;
            }
            // This match is case-sensitive, unlike the one in saveQueryModule, so a module stored
            // as "Demo" is not found by "demo".
            if (module.moduleName.equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    /**
     * 寻找本地模块信息
     */
    public static Module findLocalModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        // Copying into a new list hands findModule a non-null list even when the cache is empty,
        // in which case the result is null.
        List<Module> modules = new ArrayList<>();
        List<Module> queryModules = getQueryModuleList();
        if (!ListUtil.isEmpty(queryModules)) {
            modules.addAll(queryModules);
        }
        return findModule(modules, moduleName);
    }

    public static void updateModuleByCache(Module module) {
        Module cacheModule = findLocalModule(module.moduleName);
        if (cacheModule != null) {
            // Only fileUrl, mac and version are taken from the cached entry; every other field of
            // the given module keeps its value.
            module.fileUrl = cacheModule.fileUrl;
            module.mac = cacheModule.mac;
            module.version = cacheModule.version;
        }
    }


    /**
     * 保存模块信息
     */
    public static void saveModuleCache(Module module) {
        if (module == null || TextUtils.isEmpty(module.moduleName)) {
            return;
        }
        StorgeUtil storgeUtil = new StorgeUtil(RunningEnvironment.sAppContext);
        CacheModuleStorage storage = storgeUtil.get(CacheModuleStorage.class);
        // The first save finds no stored object, so an empty storage is created.
        if (storage == null) {
            storage = new CacheModuleStorage();
        }
        // An entry with the same module name is replaced, then the whole storage is written back.
        storage.modules.put(module.moduleName, module);
        storgeUtil.set(storage, CacheModuleStorage.class);
    }

}
