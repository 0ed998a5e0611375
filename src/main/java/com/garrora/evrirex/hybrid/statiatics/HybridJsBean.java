package com.garrora.evrirex.hybrid.statiatics;

import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;

/**
 * Load statistics handed to the page: whether the html came from a package, the load time and
 * the resource counts.
 */
public class HybridJsBean {
    public String page;
    public String duration;
    public HybridJsResourceBean resources;

    public String toJson() {
        return HybridGsonUtils.toJson(this);
    }

    public static class HybridJsResourceBean {
        public String hitCount;
        public String totalCount;
    }
}
