/*
 * Configures a PSMediaPlayer from a BookPlayerDataBean and starts playback. init sets the logging
 * switch, option flags for accurate seek, soundtouch and auto-start, and volume, speed and content
 * mode. prepare picks playVod with JSON-encoded request headers or playSCFile, passing the start
 * position in seconds.
 */
package com.garrora.publish.player.utils

import android.text.TextUtils
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.player.bean.BookPlayerDataBean
import com.garrora.publish.video.player.manager.BookVideoPlayerManager
import tv.danmaku.ijk.media.psplayer.PSMediaPlayer

/**
 * desc: ps播放器工具类
 */
object BookPsPlayerUtil {
    const val TAG = "BookPsPlayerUtil"

    /**
     * desc: ps播放器初始化
     */
    fun init(psPlayer: PSMediaPlayer?, bean: BookPlayerDataBean) {
        BookLogger.i(TAG, "init--isAccurateSeek=${bean.isAccurateSeek},isAuto:${bean.isAuto}")
        // Logging is set even when psPlayer is null, and is enabled whenever AppConfig reports not
        // online.
        PSMediaPlayer.enableLog(!AppConfig.isOnline())
        psPlayer ?: return
        psPlayer.setOption(1, "allowed_extensions", "ALL")

        //开启精准seek
        psPlayer.setOption(4, "enable-accurate-seek", if (bean.isAccurateSeek) 1L else 0L)
        psPlayer.setOption(4, "soundtouch", 1L)

        //准备完成后自动播放
        psPlayer.setOption(4, "start-on-prepared", if (bean.isAuto) 1L else 0L)

        psPlayer.setVolume(bean.volume, bean.volume)
        //设置倍速
        psPlayer.setSpeed(bean.speed)
        psPlayer.setContentMode(BookPlayerUtil.getPsMediaScaleMode(bean.playerScale))
    }


    /**
     * desc: ps播放器信息加载
     */
    fun prepare(psPlayer: PSMediaPlayer, bean: BookPlayerDataBean): Boolean {
        BookLogger.i(TAG, "psPlayer:url=${bean.url},playerType=${bean.playerType}")
        try {
            if (TextUtils.isEmpty(bean.url)) {
                return false
            }

            if (bean.playerType == 1) {
                val params = BookVideoPlayerManager.getInstance().headerParams
                // The "x-biz-type" entry is written into the map returned by headerParams before
                // it is serialized.
                if (bean.moduleType == 1) {
                    params["x-biz-type"] = "${bean.moduleType}"
                }
                val disPatchStr = GsonUtil.getInstance().objToJson(params)
                BookLogger.i(TAG, "startTime=${bean.startTime},disPatchStr== $disPatchStr")
                // startTime is in milliseconds, so for example 2500 is passed as 2.5 seconds.
                psPlayer.playVod(bean.url, bean.startTime.toFloat() / 1000, 0, 0, disPatchStr, bean.moduleType)
            } else {
                psPlayer.playSCFile(bean.url, bean.startTime.toFloat() / 1000, 0)
            }
            return true
        } catch (e: Exception) {

            // An exception here is reported only as false, the same result as an empty url.
            return false
        }

    }

}
