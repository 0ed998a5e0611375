package com.garrora.evrirex.hybrid.bean;

/**
 * An offline package as the config service describes it: what to do with it (load, patch or
 * delete), its version hash, where to download it and its MD5, the url prefix it serves and its
 * route and resource map files.
 */
public class HybridReqBean {
    private String appId;
    private String action;
    private String hash;
    private String packageUrl;
    private String packageIntegrity;
    private String prefixUrl;
    private String routeMapFile;
    private String resourceMapFile;
    private String is_preload;
    private HybridRoutesBean appConfig;

    public String getAppId() {
        return appId;
    }

    public String getAction() {
        return action;
    }

    public String getHash() {
        return hash;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getPackageIntegrity() {
        return packageIntegrity;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public String getRouteMapFile() {
        return routeMapFile;
    }

    public String getResourceMapFile() {
        return resourceMapFile;
    }

    public String getIs_preload() {
        return is_preload;
    }

    public HybridRoutesBean getAppConfig() {
        return appConfig;
    }
}
