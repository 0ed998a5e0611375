/*
 * Single no-argument callback for loading end; BookVpLoadingBeginListener covers the start.
 */
package com.garrora.publish.video.player.listener;

public interface BookVpLoadingEndListener {
    /**
     * onLoadingEnd <loading结束>
     */
    void onLoadingEnd();
}
