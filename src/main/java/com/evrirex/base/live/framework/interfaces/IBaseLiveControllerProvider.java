package com.evrirex.base.live.framework.interfaces;

import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;

import java.util.Map;

/**
 * What the framework (dispatchers, managers) needs from a live controller, beyond the plugin side.
 */
public interface IBaseLiveControllerProvider extends ILiveRoomProvider, ILiveRoomProcessProvider {

    /**
     * Adds a view that belongs to no plugin (a process view).
     */
    void addViewByProcess(BaseLivePluginView view, int livelevel, LiveViewRegion viewRegion);

    /**
     * Loads the plugin driver of className, or null when it cannot be loaded.
     */
    BaseLivePluginDriver loadPlugin(String className);

    /**
     * Active drivers by class name.
     */
    Map<String, BaseLivePluginDriver> getActivePluginMap();

    /**
     * Module id to module json, from initmodule.
     */
    Map<String, String> getInitModuleMap();

    /**
     * Module id to module json from the local cache.
     */
    Map<String, String> getCacheModuleMap();

    /**
     * Plugin config by class name.
     */
    Map<String, PluginConfData> getPluginConfDataMap();

    void onMetadataRequestSuccess();
}
