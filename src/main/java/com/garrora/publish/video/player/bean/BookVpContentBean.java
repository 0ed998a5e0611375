/*
 * Interface for content that exposes its selectable playback speeds.
 */
package com.garrora.publish.video.player.bean;

import java.util.List;

public interface BookVpContentBean {

    /**
     * 播放速度列表
     */
    List<BookVpSpeedItemBean> getSpeedItems();

}
