package com.evrirex.base.live.framework.http.bean;


/**
 * Urls the live room requests after enter (configs.urlConfig).
 */
public class UrlConfig {

    private String initModuleUrl;
    private String getMetadataUrl;

    public String getInitModuleUrl() {
        return initModuleUrl;
    }

    public String getGetMetadataUrl() {
        return getMetadataUrl;
    }
}
