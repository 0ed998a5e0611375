package com.evrirex.base.live.framework.http.bean;


import com.google.gson.JsonObject;

/**
 * One module of the initmodule response: its id and its properties.
 */
public class ModuleConfig {

    private int moduleId;
    private JsonObject properties;

    public int getModuleId() {
        return moduleId;
    }

    public JsonObject getProperties() {
        return properties;
    }
}
