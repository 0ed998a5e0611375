/*
 * Routes user actions from client controls to the service. Queries about network and list position
 * go to the service's `exoAuManager`. Previous, next, play/pause and final seeks go to service
 * methods. Forward and back seeks also report the click to the audio track listener when one is
 * set.
 */
package com.garrora.publish.video.exo.player

import com.garrora.publish.video.exo.listener.BookAuControlListener

/**
 * 功能描述：服务的主要控制类
 */
class ServiceBookAuControlListener(var service: PlayerService) : BookAuControlListener {

    override fun isAgree4G(): Boolean {
        return service.exoAuManager.isAgree4G()
    }

    override fun is4GConnected(): Boolean {
        return service.exoAuManager.is4GConnected()
    }

    override fun isFirstMediaItem(): Boolean {
        return service.exoAuManager.isFirstMediaItem()
    }

    override fun isLastMediaItem(): Boolean {
        return service.exoAuManager.isLastMediaItem()
    }

    override fun viewSeekToPrevious() {
        service.playPrevious()
    }

    override fun viewSeekToNext() {
        service.playNext()
    }

    override fun viewPlayPauseClick() {
        service.playPauseClick()
    }

    override fun viewSeekFirst() {
        service.exoAuManager.seekToFirst()
    }

    override fun viewSeekLast() {
        service.exoAuManager.seekToLast()
    }

    override fun viewSeekForward() {
        service.exoAuManager.viewSeekForward()
        // Reported only after the seek has been handed to the manager; nothing is reported when no
        // listener is set.
        AlbumPlayer.audioTrackListener?.hmkClickAudioAdvance()
    }

    override fun viewSeekBack() {
        service.exoAuManager.viewSeekBack()
        AlbumPlayer.audioTrackListener?.hmkClickAudioRetreat()
    }

    /**
     * Dragging moves no playback; only the final value in `viewSeekProgressEnd` seeks.
     */
    override fun viewSeekProgressStart(progress: Int) {
        // nothing
    }

    override fun viewSeekProgressChanged(progress: Int) {
        // nothing
    }

    override fun viewSeekProgressEnd(progress: Int) {
        // Seeks once, when the drag ends, with the final progress value.
        service.seekTo(progress)
    }

    override fun viewRepeatClick() {
        service.exoAuManager.viewRepeatClick()
    }

}
