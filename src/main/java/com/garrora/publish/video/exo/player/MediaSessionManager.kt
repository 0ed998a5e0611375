package com.garrora.publish.video.exo.player

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * 专辑播放的媒体会话：把播放信息同步给系统（锁屏、通知栏媒体样式、耳机按键），
 * 系统发来的播放/暂停/上一首/下一首以 PlayerService 的广播交给播放服务处理
 */
class MediaSessionManager(
    private val context: Context,
    handler: Handler,
    targetActivity: Class<*>,
    sessionActivity: PendingIntent
) {
    private val session = MediaSessionCompat(context, targetActivity.simpleName)
    private var isPlaying = false

    /**
     * 给通知栏 MediaStyle 使用的会话 token
     */
    val mediaSession: MediaSessionCompat.Token
        get() = session.sessionToken

    init {
        session.setSessionActivity(sessionActivity)
        session.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                if (!isPlaying) sendAction(PlayerService.ACTION_PLAY)
            }

            override fun onPause() {
                if (isPlaying) sendAction(PlayerService.ACTION_PLAY)
            }

            override fun onSkipToNext() {
                sendAction(PlayerService.ACTION_NEXT)
            }

            override fun onSkipToPrevious() {
                sendAction(PlayerService.ACTION_PREV)
            }
        }, handler)
        session.isActive = true
    }

    private fun sendAction(action: String) {
        context.sendBroadcast(Intent(PlayerUtils.wrapAction(action)))
    }

    /**
     * 更新会话的元数据和播放状态
     * @param duration 总时长，毫秒
     * @param progress 当前进度，毫秒
     */
    fun updateMetaData(
        isPlaying: Boolean,
        bitmap: Bitmap?,
        title: String?,
        subTitle: String?,
        duration: Long,
        progress: Long
    ) {
        this.isPlaying = isPlaying
        val metadata = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, subTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subTitle)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        if (bitmap != null) {
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
        }
        session.setMetadata(metadata.build())
        val state = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_PLAY_PAUSE or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
                .setState(state, progress, if (isPlaying) 1f else 0f)
                .build()
        )
    }

    fun release() {
        session.isActive = false
        session.release()
    }
}
