package com.garrora.evrirex.hybrid.bean;

/**
 * The html file of a package that serves a route.
 */
public class HybridPageBean {
    private String page;

    public String getPage() {
        return page;
    }
}
