package com.evrirex.base.live.framework.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.evrirex.base.live.framework.interfaces.IBaseLiveControllerProvider;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.log.XesLog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Loads, keeps and destroys the plugin drivers of a live controller, and hands controller events
 * to the active ones. Active drivers live in the controller's active plugin map, by class name.
 */
public class LivePluginManager {

    private static final String TAG = "LivePluginManager";

    private final IBaseLiveControllerProvider mController;

    public LivePluginManager(IBaseLiveControllerProvider controller) {
        mController = controller;
    }

    /**
     * Loads the plugins that need no initmodule module.
     */
    public void loadEnterReqSuccessPlugin() {
        for (PluginConfData confData : snapshotConf()) {
            if (TextUtils.isEmpty(confData.getModuleId())) {
                loadPlugin(confData.getClassName());
            }
        }
    }

    /**
     * Loads the plugins whose module came back from initmodule (or from its cache).
     */
    public void loadInitModuleReqSuccessPlugin() {
        for (PluginConfData confData : snapshotConf()) {
            if (!TextUtils.isEmpty(confData.getModuleId()) && findModule(confData.getModuleId()) != null) {
                loadPlugin(confData.getClassName());
            }
        }
    }

    /**
     * The active driver of className, loaded first when it is not active. Null when the class has
     * no config or cannot be loaded.
     */
    public BaseLivePluginDriver loadPlugin(String className) {
        Map<String, BaseLivePluginDriver> activeMap = mController.getActivePluginMap();
        Map<String, PluginConfData> confMap = mController.getPluginConfDataMap();
        if (activeMap == null || confMap == null || className == null) {
            return null;
        }
        BaseLivePluginDriver driver = activeMap.get(className);
        if (driver != null) {
            return driver;
        }
        PluginConfData confData = confMap.get(className);
        if (confData == null) {
            XesLog.et(TAG, "loadPlugin:no config:" + className);
            return null;
        }
        String moduleJson = TextUtils.isEmpty(confData.getModuleId()) ? null : findModule(confData.getModuleId());
        try {
            driver = PluginLoadHelper.loadPlugin(mController, confData, moduleJson);
        } catch (PluginLoadException e) {
            XesLog.et(TAG, "loadPlugin:" + className + ":" + e.getMessage());
            XrsCrashReport.postCatchedException(e);
            return null;
        }
        if (driver != null) {
            activeMap.put(className, driver);
        }
        return driver;
    }

    /**
     * Removes the driver from the active plugins and destroys it.
     */
    public void destroyPlugin(BaseLivePluginDriver driver) {
        if (driver == null) {
            return;
        }
        Map<String, BaseLivePluginDriver> activeMap = mController.getActivePluginMap();
        if (activeMap != null) {
            String className = driver.getClass().getName();
            if (activeMap.get(className) == driver) {
                activeMap.remove(className);
            }
        }
        driver.destroy();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseLivePluginDriver driver : snapshotActive()) {
            driver.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Playback seek: every active driver learns the new position (ms).
     */
    public void dispatchSeek2ActivePlugin(long position) {
        for (BaseLivePluginDriver driver : snapshotActive()) {
            driver.onSeek(position);
        }
    }

    private String findModule(String moduleId) {
        String module = mController.getModule(moduleId);
        if (module == null) {
            Map<String, String> cacheMap = mController.getCacheModuleMap();
            if (cacheMap != null) {
                module = cacheMap.get(moduleId);
            }
        }
        return module;
    }

    /**
     * Copies, because loading or destroying a driver changes the maps while we walk them.
     */
    private ArrayList<PluginConfData> snapshotConf() {
        Map<String, PluginConfData> confMap = mController.getPluginConfDataMap();
        return confMap == null ? new ArrayList<PluginConfData>() : new ArrayList<>(confMap.values());
    }

    private ArrayList<BaseLivePluginDriver> snapshotActive() {
        Map<String, BaseLivePluginDriver> activeMap = mController.getActivePluginMap();
        return activeMap == null ? new ArrayList<BaseLivePluginDriver>() : new ArrayList<>(activeMap.values());
    }
}
