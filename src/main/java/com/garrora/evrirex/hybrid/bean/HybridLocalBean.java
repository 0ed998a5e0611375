package com.garrora.evrirex.hybrid.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An installed offline package, kept by url prefix in the local route map.
 */
public class HybridLocalBean implements Cloneable {
    private String appId;
    private String action;
    private String hash;
    private String packageUrl;
    private String routeMapFile;
    private String resourceMapFile;
    private String is_preload;
    private Map<String, HybridPageBean> routes;
    private String mode;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getRouteMapFile() {
        return routeMapFile;
    }

    public void setRouteMapFile(String routeMapFile) {
        this.routeMapFile = routeMapFile;
    }

    public String getResourceMapFile() {
        return resourceMapFile;
    }

    public void setResourceMapFile(String resourceMapFile) {
        this.resourceMapFile = resourceMapFile;
    }

    public String getIs_preload() {
        return is_preload;
    }

    public void setIs_preload(String is_preload) {
        this.is_preload = is_preload;
    }

    public Map<String, HybridPageBean> getRoutes() {
        return routes;
    }

    public void setRoutes(Map<String, HybridPageBean> routes) {
        this.routes = routes;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** A copy with its own route map. */
    @Override
    public HybridLocalBean clone() {
        HybridLocalBean copy;
        try {
            copy = (HybridLocalBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        if (routes != null) {
            copy.routes = new LinkedHashMap<>(routes);
        }
        return copy;
    }
}
