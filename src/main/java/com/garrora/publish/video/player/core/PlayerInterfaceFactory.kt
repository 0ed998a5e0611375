/*
 * Chooses the player for a video type: 1 always gives AliyunVpPlayerManager, and any other value,
 * such as 0 or 2, gives PSVpIJKPlayerManager when BookVideoPlayerManager.hasIjkPlayer is true,
 * else AliyunVpPlayerManager. Each call builds a new instance.
 */
package com.garrora.publish.video.player.core

import com.garrora.publish.video.player.core.aliyun.AliyunVpPlayerManager
import com.garrora.publish.video.player.core.ps.PSVpIJKPlayerManager
import com.garrora.publish.video.player.manager.BookVideoPlayerManager

object PlayerInterfaceFactory {
    /**
     * @param videoType 视频类型，ali:1,ps:2
     * **/
    fun createPlayerInterface(videoType:Int): IMonKeyVpPlayerInterface {
        if (videoType == 1) {
            return AliyunVpPlayerManager()
        } else {
            if (BookVideoPlayerManager.hasIjkPlayer) {
                return PSVpIJKPlayerManager();
            } else {
                //如果没有引入ijk lib，使用阿里播放器播放
                return AliyunVpPlayerManager();
            }
        }
    }
}
