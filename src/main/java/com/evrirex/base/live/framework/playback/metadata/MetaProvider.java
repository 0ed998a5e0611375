package com.evrirex.base.live.framework.playback.metadata;

import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginClassInfo;

import java.util.List;
import java.util.Map;

/**
 * Gives the metadata dispatcher the events and the plugins registered for each category.
 */
public interface MetaProvider {

    /**
     * Category (as a string) to the plugins that handle it.
     */
    Map<String, List<PluginClassInfo>> getMetaDataMap();

    List<MetaDataEvent> getMetaDataList();
}
