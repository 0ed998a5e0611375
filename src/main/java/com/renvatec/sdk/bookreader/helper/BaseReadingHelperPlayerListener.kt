/*
 * Receives player callbacks for a BaseReadingHelper and forwards each one to JniLib1747814368,
 * along with the listener itself, its arguments and a distinct integer selector. The helper is its
 * only state, so any reaction to playback state, speed, volume, progress, errors or playing
 * changes happens inside that call.
 */
package com.renvatec.sdk.bookreader.helper

import androidx.media3.common.Player

import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.nb_tools.media.core.IMediaPlayer
import com.renvatec.sdk.nb_tools.media.core.PlayerListener

/**
 * 组件名称: BaseReadingHelperPlayerListener <br/>
 * 功能描述: 播放器监听 <br/>
 */
internal class BaseReadingHelperPlayerListener(private val helper: BaseReadingHelper): PlayerListener {

    override fun onEvents(player: IMediaPlayer, events: Player.Events) {
        JniLib1747814368.cV(this, player, events, 483)
    }

    override fun onPlayerStateChanged(playbackState: Int) {
        JniLib1747814368.cV(this, playbackState, 487)
    }

    override fun onPlayerSpeedChanged(speed: Float) {
        JniLib1747814368.cV(this, speed, 486)
    }

    override fun onVolumeChanged(volume: Float) {
        JniLib1747814368.cV(this, volume, 489)
    }

    override fun onProgressUpdate(progress: Long) {
        JniLib1747814368.cV(this, progress, 488)
    }

    override fun onPlayerError(error: Exception) {
        JniLib1747814368.cV(this, error, 485)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        JniLib1747814368.cV(this, isPlaying, 484)
    }

}
