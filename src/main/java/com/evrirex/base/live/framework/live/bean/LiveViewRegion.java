package com.evrirex.base.live.framework.live.bean;

/**
 * The region a plugin view is laid out in, one of {@link LiveRegionType}.
 */
public class LiveViewRegion {

    @LiveRegionType
    private String region;

    public LiveViewRegion(@LiveRegionType String region) {
        this.region = region;
    }

    @LiveRegionType
    public String getRegion() {
        return region;
    }
}
