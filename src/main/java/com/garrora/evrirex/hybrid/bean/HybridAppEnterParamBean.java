package com.garrora.evrirex.hybrid.bean;

import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;

import java.util.List;

/**
 * Body of the config request made when the SDK starts.
 */
public class HybridAppEnterParamBean {
    public String uid;
    public String sdk_version;
    public String productId;
    public List<HybridAppsParamBean> apps;
    public String device_id;

    public String toJson() {
        return HybridGsonUtils.toJson(this);
    }
}
