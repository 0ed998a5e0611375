package com.garrora.evrirex.hybrid.bean;

/**
 * A preloaded package this device holds, sent with the config request: id and version hash.
 */
public class HybridAppsParamBean {
    private String appId;
    private String hash;

    public HybridAppsParamBean(String appId, String hash) {
        this.appId = appId;
        this.hash = hash;
    }

    public String getAppId() {
        return appId;
    }

    public String getHash() {
        return hash;
    }
}
