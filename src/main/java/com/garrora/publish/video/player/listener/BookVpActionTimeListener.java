/*
 * Reports play way, play time, three status flags and the fid together.
 */
package com.garrora.publish.video.player.listener;

/**
 * 类说明：标准播放器的action回调
 */

public interface BookVpActionTimeListener {
    void onActionTime(int playWay, long playTime, boolean isImageShort, boolean is_normal, boolean isloading, String fid);
}
