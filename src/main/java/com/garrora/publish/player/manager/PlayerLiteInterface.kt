/*
 * Sets out a contract for driving a player through a nullable base player bean: freeing it,
 * pausing and resuming it, reading its playing state and following the host's lifecycle.
 */
package com.garrora.publish.player.manager

import android.view.ViewGroup
import com.garrora.publish.player.bean.BookBasePlayerBean
import com.garrora.publish.player.bean.VideoPlayingInfo

/**
 * The info query hands its VideoPlayingInfo to a callback instead of returning it, and the
 * lifecycle pause passes the bean and its view group to an optional callback.
 */
interface PlayerLiteInterface {

    /**
     * 根据播放配置释放播放器
     */
    fun releaseAdapt(playerBean: BookBasePlayerBean?)

    /**
     * 暂停当前播放器
     */
    fun pausePlayerAdapt(playerBean: BookBasePlayerBean?)

    /**
     * 恢复播放器，返回播放器的视图
     */
    fun resumePlayerAdapt(bean: BookBasePlayerBean?): ViewGroup?

    fun getPlayerInfoAdapt(bean: BookBasePlayerBean?, callback: (VideoPlayingInfo) -> Unit)

    /**
     * Activity 或 Fragment 生命周期时，自动暂停播放器
     */
    fun pausePlayerWithLifecycleAdapt(callback: ((playerBean: BookBasePlayerBean?, uiView: ViewGroup?) -> Unit)?)

    /**
     * Activity 或 Fragment 生命周期时，自动恢复播放器
     */
    fun resumePlayerWithLifecycleAdapt(playerBean: BookBasePlayerBean?)
}
