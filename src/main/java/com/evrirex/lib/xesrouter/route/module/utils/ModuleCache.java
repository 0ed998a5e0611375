/*
 * Persists module data for the router. It keeps a last-refresh timestamp per tab with a one-hour
 * staleness test, a JSON array of queried modules with no repeated names, a second list read from
 * another key, and a per-name module map stored through a storage helper. Lookups go through
 * getQueryModuleList and findModule. updateModuleByCache copies the file url, mac and version from
 * the cached entry onto the module it is given. Most read and write errors are swallowed, so
 * callers get null or a default instead of an exception.
 */
package com.evrirex.lib.xesrouter.route.module.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.are.RunningEnvironment;
import com.evrirex.lib.xesrouter.route.module.CacheModuleStorage;
import com.evrirex.lib.xesrouter.route.module.entity.Module;

import java.util.ArrayList;
import java.util.List;

public class ModuleCache {
    private static final String MAIN_TAB_REFRESH_TIME_KEY_PREFIX = "main_tab_last_refresh_time_";
    /**
     * 3600 * 1000 ms is one hour.
     */
    private static final long REFRESH_TIME = 3600 * 1000; //刷新间隔为1小时

    /**
     * 存储上一次刷新时间到本地
     */
    public static void saveMainTabRefreshTime(String tabType) {
        try {
            // The key is prefixed per tab, so tab "home" writes main_tab_last_refresh_time_home.
            // The trailing 2 is passed the same in every read and write of this class and must
            // match.
            SpDataUtils.getInstance().put(MAIN_TAB_REFRESH_TIME_KEY_PREFIX + tabType, System.currentTimeMillis(), 2);
        } catch (Exception e) {
        }
    }

    /**
     * 刷新时间大于REFRESH_TIME时需要刷新
     *
     * @return
     */
    public static boolean isMainTabNeedRefresh(String tabType) {
        // A missing key or a failed read leaves 0, so the tab counts as never refreshed and needs
        // a refresh.
        long lastRefreshTime = 0;
        try {
            lastRefreshTime = SpDataUtils.getInstance().getLong(MAIN_TAB_REFRESH_TIME_KEY_PREFIX + tabType, 0, 2);
        } catch (Exception e) {
        }
        // Example: if the time was saved at 10:00:00.000, a check at 10:59:59 gives false and a
        // check at 11:00:00.000 gives true, because the test uses >=.
        if (System.currentTimeMillis() - lastRefreshTime >= REFRESH_TIME) {
            return true;
        }

        return false;
    }

    //这里保存的模块都是json数组
    private static final String QUERY_MODULE_LIST = "query_module_list";
    private static final String LIFE_UNLOGIN_MODULE_LIST = "life_unlogin_module_list";

    public static void saveQueryModule(Module module) {
        List<Module> moduleList = getQueryModuleList();
        // No stored list, or unreadable JSON, starts a new list.
        if (moduleList == null) {
            moduleList = new ArrayList<>();
        }
        // Names are compared ignoring case, and a match returns without writing. An existing entry
        // is never replaced, so the list keeps the first version saved.
        for (Module m : moduleList) {
            if (m.moduleName.equalsIgnoreCase(module.moduleName)) {
                return;
            }
        }
        moduleList.add(module);
        try {
            SpDataUtils.getInstance().put(QUERY_MODULE_LIST, new Gson().toJson(moduleList), 2);
        } catch (Exception e) {
        }
    }

    private static final String ACCOUNT_ASSET_INFO = "account_asset_info";

    public static List<Module> getQueryModuleList() {
        String json = SpDataUtils.getInstance().getString(QUERY_MODULE_LIST, "", 2);
        // An empty string means nothing was stored under this key.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, new TypeToken<List<Module>>() {
            }.getType());
        } catch (Exception e) {
        }
        return null;
    }

    public static List<Module> getLifeUnloginModules() {
        List<Module> moduleList = null;
        try {
            String cache = SpDataUtils.getInstance().getString(LIFE_UNLOGIN_MODULE_LIST, "", 2);
            // Gson returns null for an empty string, so a missing key gives null, as does any
            // parse failure.
            moduleList = new Gson().fromJson(cache, new TypeToken<List<Module>>() {
            }.getType());
        } catch (Exception e) {
        }

        return moduleList;
    }

    public static void clearHomeCacheInfo() {
        SpDataUtils.getInstance().put(QUERY_MODULE_LIST, null, 2);
        SpDataUtils.getInstance().put(ACCOUNT_ASSET_INFO, null, 2);
    }

    public static Module findModule(List<Module> moduleList, String name) {
        if (moduleList == null) {
            return null;
        }
        for (Module module : moduleList) {
            // The match is exact and case-sensitive, unlike the case-insensitive duplicate check
            // in saveQueryModule. Null entries and entries without a name are skipped.
            if (module != null && null != module.moduleName && module.moduleName.equals(name)) {
                return module;
            }
        }

        return null;
    }

    /**
     * 从缓存中查询模块，没有返回空
     *
     * @param moduleName
     * @return
     */
    public static Module findLocalModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        List<Module> allLocalModules = new ArrayList<>();
        // Only the list from getQueryModuleList is searched, copied into a fresh list first.
        List<Module> lifeUnloginModules = getQueryModuleList();
        if (!XesEmptyUtils.isEmpty(lifeUnloginModules)) {
            allLocalModules.addAll(lifeUnloginModules);
        }
        return findModule(allLocalModules, moduleName);
    }

    /**
     * 从缓存中查询模块，将其fileurl、md5、version更新给参数，而不是将这三个参数的值用模块的值去更新
     *
     * @param module
     */
    public static void updateModuleByCache(Module module) {
        // Cache values overwrite the argument's fields. With no cached module the argument is left
        // untouched. A null module throws here.
        Module cacheModule = findLocalModule(module.moduleName);

        if (cacheModule == null) {
            return;
        }

        module.fileUrl = cacheModule.fileUrl;
        module.mac = cacheModule.mac;
        module.version = cacheModule.version;
    }

    public static void saveModuleCache(Module module) {
        if (module != null && !TextUtils.isEmpty(module.moduleName)) {
            com.evrirex.lib.framework.utils.StorgeUtil storgeUtil = new com.evrirex.lib.framework.utils.StorgeUtil(RunningEnvironment.sAppContext);
            // The whole storage object is read, changed and written back. A module with the same
            // name replaces the earlier entry.
            CacheModuleStorage moduleStorage = storgeUtil.get(CacheModuleStorage.class);
            if (moduleStorage == null) {
                moduleStorage = new CacheModuleStorage();
            }
            moduleStorage.modules.put(module.moduleName, module);
            storgeUtil.set(moduleStorage, CacheModuleStorage.class);
        }
    }
}
