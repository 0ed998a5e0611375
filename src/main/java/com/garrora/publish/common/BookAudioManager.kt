/*
 * Plays one short sound at a time on the music stream, at a fixed low volume, from either a raw
 * resource or a local file path. Each playSound call first releases any held MediaPlayer through
 * close(), then builds a new one, prepares it synchronously and starts it. When building fails,
 * the player is released and null is returned, so nothing plays. The instance is also each
 * player's error listener, so a playback error releases the held player the same way.
 */
package com.garrora.publish.common

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

import java.io.Closeable
import java.io.IOException

class BookAudioManager(private val activity: Activity) : MediaPlayer.OnErrorListener,
    Closeable {
    private var mediaPlayer: MediaPlayer? = null

    init {
        // Hardware volume keys then change the music stream while this activity is in front, which
        // is the same stream the players use.
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /**
     * 创建音频（raw 资源）
     */
    private fun buildMediaPlayer(context: Context, resId: Int): MediaPlayer? {
        val mediaPlayer = MediaPlayer()
        return try {
            // The offset and length pick out the sound's bytes inside the package file, and use
            // closes the descriptor once prepare() has returned.
            context.resources.openRawResourceFd(resId).use { file ->
                mediaPlayer.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                mediaPlayer.setOnErrorListener(this)
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer.isLooping = false
                mediaPlayer.setVolume(AUDIO_VOLUME, AUDIO_VOLUME)
                // prepare() blocks until the player is ready, so playSound can call start() as
                // soon as this returns.
                mediaPlayer.prepare()
            }
            mediaPlayer
        } catch (e: IOException) {
            // ignore errors just is playing audio
            mediaPlayer.release()
            // A null result makes playSound skip start().
            null
        }
    }


    /*** 播放本地音频  ***/
    @Synchronized
    fun playSound(filePath: String) {
        try {
            // Any held player is released first, so a fresh one is built for the requested sound.
            close()
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer(filePath)
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 创建音频（本地文件路径）
     */
    private fun buildMediaPlayer(filePath:String):MediaPlayer?{
        var mediaPlayer:MediaPlayer? = MediaPlayer()
        return try {
            mediaPlayer!!.setDataSource(filePath)
            mediaPlayer.setOnErrorListener(this)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.isLooping = false
            mediaPlayer.setVolume(AUDIO_VOLUME, AUDIO_VOLUME)
            // Any Exception is caught here, such as a missing or unreadable path, not just
            // IOException.
            mediaPlayer.prepare()
            mediaPlayer
        }catch (e:Exception){
            // ignore errors just is playing audio
            mediaPlayer!!.release()
            mediaPlayer = null

            mediaPlayer
        }
    }

    @Synchronized
    fun playSound(resId: Int) {
        try {
            close()
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer(activity, resId)
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This only affects the player held right now; the next playSound builds a fresh player at
     * AUDIO_VOLUME, so this value is lost.
     */
    fun setMediaPlayerVolume(volume: Float) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(volume, volume)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only in normal ringer mode, and false in silent or vibrate; the class never
     * checks it itself, so callers decide.
     */
    fun shouldPlayAudio(activity: Context): Boolean {
        val manager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return manager.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call a
     * completion listener.
     */
    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        close()
        return true
    }

    /**
     * The null check makes repeated calls a no-op after the first.
     */
    override fun close() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    companion object {
        /**
         * This gain applies to both channels on a 0.0–1.0 scale, so sounds play at 30% of the
         * stream volume.
         */
        private const val AUDIO_VOLUME = 0.3f
    }
}
