package com.renvatec.sdk.nb_tools.media.core

import androidx.media3.common.Player

/**
 * Hears what an IMediaPlayer does: its events, play position (ms), playing flag, playback state
 * (Player.STATE_*), speed, volume and errors.
 */
interface PlayerListener {
    fun onEvents(player: IMediaPlayer, events: Player.Events)

    fun onProgressUpdate(progress: Long)

    fun onIsPlayingChanged(isPlaying: Boolean)

    fun onPlayerStateChanged(state: Int)

    fun onPlayerSpeedChanged(speed: Float)

    fun onVolumeChanged(volume: Float)

    fun onPlayerError(error: Exception)
}
