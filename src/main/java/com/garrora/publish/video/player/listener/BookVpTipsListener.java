/*
 * Single no-argument callback for the back click inside play tips.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：播放Tips中后退监听
 */
public interface BookVpTipsListener {
    void onTipsBackClick();
}
