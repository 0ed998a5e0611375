/*
 * Single no-argument callback for the prompt about playing on 3G/4G.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：3g/4g环境下播放时候提示回调
 */
public interface BookVpOnDisagress4GListener {
    void onDisagress4G();
}
