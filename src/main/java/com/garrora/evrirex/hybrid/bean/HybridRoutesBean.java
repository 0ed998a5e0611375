package com.garrora.evrirex.hybrid.bean;

import java.util.Map;

/**
 * Routing of a package: its page routes (path pattern to page) and whether the path is read from
 * the url's path or its hash ("hash").
 */
public class HybridRoutesBean {
    private Map<String, HybridPageBean> routes;
    private String mode;

    public Map<String, HybridPageBean> getRoutes() {
        return routes;
    }

    public String getMode() {
        return mode;
    }
}
