/*
 * Singleton that forwards every player call to one PlayerLiteInterface, either PlayerLiteManager
 * or BookVideoLiteManager, picked once when the instance is built. The choice comes from a cloud
 * switch checked in init, and callers such as PlayerHelper also read isUseNewPlayer to decide
 * which kind of bean to pass.
 */
package com.garrora.publish.common.player.manager

import android.view.ViewGroup
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.bean.BookBasePlayerBean
import com.garrora.publish.player.bean.VideoPlayingInfo
import com.garrora.publish.player.manager.PlayerLiteInterface
import com.garrora.publish.player.manager.PlayerLiteManager
import com.garrora.publish.video.player.manager.BookVideoLiteManager
import com.garrora.publish.video.player.manager.BookVideoPlayerManager
import kotlin.LazyThreadSafetyMode

/**
 * 播放器适配管理器，判断是使用新的通用播放器PlayerLiteManager还是使用旧的BookVideoLiteManager
 */
class PlayerAdaptLiteManager private constructor() {
    companion object {
        /**
         * Built on the first getInstance call; SYNCHRONIZED ensures a single instance across
         * threads.
         */
        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PlayerAdaptLiteManager() }

        fun getInstance() = sInstance

        private const val ANDROID_PLAYER_USE_NEW = "android_player_use_new"

        private const val TAG = "PlayerAdaptLiteManager"
    }

    var isUseNewPlayer: Boolean = false

    init {
        BookVideoPlayerManager.getInstance().cloudCheck(ANDROID_PLAYER_USE_NEW, "", "") { isExist, isEnable, isPass ->
            BookLogger.i(
                TAG,
                "isUserNewPlayer--isExist:$isExist isEnable:$isEnable isPass:$isPass"
            )
            // True only when the switch exists, is enabled and passes; any false value keeps the
            // old player.
            isUseNewPlayer = isExist && isEnable && isPass
        }
    }

    /**
     * Initializers run in declaration order, so this reads isUseNewPlayer after the init block.
     * Only a value the cloudCheck callback has set by then selects PlayerLiteManager, and later
     * changes to the flag do not swap the manager.
     */
    private var manager: PlayerLiteInterface =
        if (isUseNewPlayer) PlayerLiteManager.instance else BookVideoLiteManager.getInstance()

    fun resumePlayer(bean: BookBasePlayerBean?): ViewGroup? {
        return manager.resumePlayerAdapt(bean)
    }

    fun pausePlayer(bean: BookBasePlayerBean?) {
        manager.pausePlayerAdapt(bean)
    }

    fun pauseWithLifecycle(bean: (oldBean: BookBasePlayerBean?, root: ViewGroup?) -> Unit) {
        manager.pausePlayerWithLifecycleAdapt(bean)
    }

    fun resumeWithLifecycle(playerBean: BookBasePlayerBean?) {
        manager.resumePlayerWithLifecycleAdapt(playerBean)
    }

    fun release(playerBean: BookBasePlayerBean?) {
        manager.releaseAdapt(playerBean)
    }

    fun getPlayerInfoAdapt(bean: BookBasePlayerBean?, callback: (videoInfo: VideoPlayingInfo) -> Unit) {
        manager.getPlayerInfoAdapt(bean, callback)
    }
}
