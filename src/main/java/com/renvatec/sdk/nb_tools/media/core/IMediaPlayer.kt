package com.renvatec.sdk.nb_tools.media.core

/**
 * A media player of the reader SDK (the book's audio and video players): tells its listeners what
 * it does, and answers its playback state (Player.STATE_*) and whether it is playing.
 */
interface IMediaPlayer {
    fun addListener(listener: PlayerListener)

    fun getPlaybackState(): Int

    fun isPlaying(): Boolean

    fun stop()
}
