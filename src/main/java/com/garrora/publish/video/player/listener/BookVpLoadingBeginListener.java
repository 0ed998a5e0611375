/*
 * Single no-argument callback for loading start; BookVpLoadingEndListener covers the end.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：loading相关回调监听
 */

public interface BookVpLoadingBeginListener {
    void onLoadingBegin();
}
