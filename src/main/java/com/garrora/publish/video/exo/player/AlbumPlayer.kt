/*
 * Process-wide singleton holding the player's shared configuration: its data and track listeners,
 * the current album and the control bar, plus helpers that broadcast a play action or launch the
 * player activity. Every one of these is a plain mutable field, so the last assignment is what
 * every caller sees.
 */
package com.garrora.publish.video.exo.player

import android.content.Context
import android.content.Intent
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.view.AlbumControlBar

/**
 * 播放器配置信息
 * <p>
 * 1、数据
 * 2、播放时候控制UI
 */
object AlbumPlayer {

    val TAG = "AlbumPlayer"

    var canShowControlBar: Boolean = false

    var dataListener: AlbumDataListener? = null

    var audioTrackListener: AudioTrackListener? = null
        set(trackListener) {
            // Logs every assignment, including null.
            field = trackListener
            BookLogger.i(TAG, "set AudioTrackListener")
        }

    /**
     * 当前的专辑
     */
    var album: Album? = null

    /**
     * 控制条UI，播放按钮/进度等
     */
    var controlBar: AlbumControlBar? = null

    /**
     * Has the same effect as assigning dataListener directly, but also logs it.
     */
    fun setAlbumDataListener(dataListener: AlbumDataListener) {
        this.dataListener = dataListener
        BookLogger.i(TAG, "set AlbumDataListener")
    }


    fun playClick(context: Context,position: Int? = null){
        val i = Intent(PlayerUtils.wrapAction(PlayerService.ACTION_PLAY))
        // Adds the "position" extra only when a value is passed, so a null position sends the
        // broadcast without it.
        position?.let {
            i.putExtra("position",it)
        }
        context.sendBroadcast(i)
    }

    fun openPlayer(context: Context) {
        val intent = Intent(context, PlayerServiceActivity::class.java)
        intent.putExtra(
            "xt_player_view_type",
            PlayerServiceActivity.VIEW_TYPE_NOTIFICATION
        )
        context.startActivity(intent)
    }
}
