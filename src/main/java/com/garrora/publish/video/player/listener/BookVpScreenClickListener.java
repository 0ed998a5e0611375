/*
 * Two no-argument callbacks, one for switching to small screen, one for full.
 */
package com.garrora.publish.video.player.listener;

/**
 * @类说明：切换屏幕状态
 */

public interface BookVpScreenClickListener {
    void onToSmall();

    void onToFull();
}
