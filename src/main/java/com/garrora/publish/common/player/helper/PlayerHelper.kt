/*
 * Holds the bean for one playback and sends resume, pause, lifecycle pause and resume, release and
 * info queries through the PlayerAdaptLiteManager singleton. prepare must run first: it sets
 * playerBean, either the given bean or one converted to the old player's data, and then starts
 * playback. The later calls reuse that same bean, and release and getVideoPlayerInfo do nothing
 * while it is null.
 */
package com.garrora.publish.common.player.helper

import com.garrora.publish.common.player.manager.PlayerAdaptLiteManager
import com.garrora.publish.player.bean.BookBasePlayerBean
import com.garrora.publish.player.bean.BookPlayerBean
import com.garrora.publish.player.bean.VideoPlayingInfo
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import java.lang.ref.WeakReference

class PlayerHelper {
    var playerBean: BookBasePlayerBean? = null

    /**
     * 恢复播放
     */
    fun resume() {
        PlayerAdaptLiteManager.getInstance().resumePlayer(playerBean)
    }

    /**
     * 暂停播放
     */
    fun pause() {
        PlayerAdaptLiteManager.getInstance().pausePlayer(playerBean)
    }

    fun pauseWithLifecycle() {
        // The manager hands back the bean that was playing when paused; keeping it lets
        // resumeWithLifecycle restart that same player.
        PlayerAdaptLiteManager.getInstance().pauseWithLifecycle { oldBean, _ ->
            // 记录暂停时播放器的bean数据
            this.playerBean = oldBean
        }
    }

    fun resumeWithLifecycle() {
        playerBean?.let {
            PlayerAdaptLiteManager.getInstance().resumeWithLifecycle(it)
        }
    }

    fun prepare(
        bean: BookPlayerBean,
        completeListener: BookVideoLiteManager.IVideoListener? = null
    ) {
        // Cleared first so that a failed conversion leaves null rather than the previous bean;
        // resumePlayer is then called with null.
        playerBean = null
        if (PlayerAdaptLiteManager.getInstance().isUseNewPlayer) {
            playerBean = bean
        } else {
            playerBean = createOldBean(bean, completeListener)
        }
        PlayerAdaptLiteManager.getInstance().resumePlayer(playerBean)
    }

    private fun createOldBean(
        bean: BookPlayerBean,
        completeListener: BookVideoLiteManager.IVideoListener? = null
    ): BookVideoLiteManager.VideoPlayerData? {
        // Returns null when the URL, the root view reference or its referent is missing, for
        // example after the root view has been garbage collected.
        val fid = bean.playerDataBean.url ?: return null
        val rootView = bean.rootView ?: return null
        val root = rootView.get() ?: return null
        // moduleType 0 maps to 0; every other value, such as 2, maps to 1.
        val module =
            if (bean.playerDataBean.moduleType == 0) 0 else 1
        // businessType 1, 3 and 4 each pick a specific mode; any other value, such as 2, falls
        // back to DEFAULT.
        val mode = when(bean.playerDataBean.businessType){
            1 -> BookVideoLiteManager.VideoPlayerData.Mode.RECOMMEND
            3 -> BookVideoLiteManager.VideoPlayerData.Mode.QUESTION
            4 -> BookVideoLiteManager.VideoPlayerData.Mode.TEACH_MATERIAL
            else -> BookVideoLiteManager.VideoPlayerData.Mode.DEFAULT
        }
        // The root view and the listener are wrapped in weak references, so the player data does
        // not keep them from being collected.
        return BookVideoLiteManager.VideoPlayerData(WeakReference(root))
            .setModule(module)
            .setFid(fid)
            .setBusinessSensorMap(bean.playerDataBean.businessSensorMap)
            .setCoverUrl(bean.playerDataBean.coverUrl)
            .setTag(bean.playerDataBean.tag)
            .setMode(mode)
            .apply {
                // Both flags must be true; with only isAgreePlayBy4G set, no-WiFi playback is not
                // enabled here.
                if (bean.playerDataBean.isAgreePlayBy4G && bean.playerDataBean.isAuto) {
                    // 已获取过使用流量播放视频的权限
                    setIsVideoNoWifiPlay(true)
                }
                completeListener?.let { listener ->
                    setVideoListener(WeakReference(listener))
                }
            }
    }

    /**
     * 销毁播放器
     */
    fun release() {
        playerBean?.let {
            PlayerAdaptLiteManager.getInstance().release(it)
        }
    }

    fun getVideoPlayerInfo(callback: (videoInfo: VideoPlayingInfo) -> Unit) {
        playerBean?.let {
            PlayerAdaptLiteManager.getInstance().getPlayerInfoAdapt(it, callback)
        }
    }
}
