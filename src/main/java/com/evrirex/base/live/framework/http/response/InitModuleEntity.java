package com.evrirex.base.live.framework.http.response;

import com.evrirex.base.live.framework.http.bean.ModuleConfig;

import java.util.List;

/**
 * Response of initmodule: the modules switched on for this room, each with its properties.
 */
public class InitModuleEntity {

    private List<ModuleConfig> plugins;

    public List<ModuleConfig> getPlugins() {
        return plugins;
    }
}
