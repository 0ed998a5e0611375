package com.evrirex.base.live.framework.http.param;

/**
 * Json body of the initmodule request. url is where it is sent and is not part of the body.
 */
public class LivePluginRequestParam {

    public transient String url;
    public int bizId;
    public int planId;
    public int acceptPlanVersion;
    /**
     * 1 for a playback room, 0 for a live one.
     */
    public int isPlayback;
    /**
     * Modules the server should leave out.
     */
    private int[] shieldModuleIds;

    public void setShieldModuleIds(int[] shieldModuleIds) {
        this.shieldModuleIds = shieldModuleIds;
    }
}
