package com.garrora.publish.video.player.control.listener

/**
 * 视频列表点击回调
 */
interface IntelOnItemClickListener {
    /**
     * 视频列表点击回调
     */
    public fun onItemClick(videoId:String);

}
