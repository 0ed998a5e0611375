/*
 * Declares one callback that receives whether the player is in full-screen status.
 */
package com.garrora.publish.video.player.ui;

public interface BookVpVideoPlayerListener {

    //显示或隐藏 全屏或小屏幕
    void resetStatus(boolean isFullStatus);

}
