/*
 * Keeps the service's player state and every attached client control in step with playback. Each
 * update call first writes the new values into the shared `playerState`, then walks the list of
 * weakly held client controls, forwarding the call and dropping any whose reference has been
 * cleared. Some updates also post sticky EventBus events. A control added through
 * `addControlInterface` is immediately replayed the current state, so it does not wait for the
 * next change. When the track changes, a report about the track that just ended is sent before the
 * state moves to the new item.
 */
package com.garrora.publish.video.exo.player

import android.util.Log
import android.widget.TextView

import com.google.android.exoplayer2.MediaItem
import com.garrora.publish.video.exo.bean.BKRepeatModeBean
import com.garrora.publish.video.exo.bean.BookAuSpeedBean
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface
import com.garrora.publish.video.exo.core.BKVpPlaybackException
import com.garrora.publish.video.exo.listener.BookAuControlListener

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

/**
 * 内容摘要：
 * 在service，对客户端每一时刻的控制更新
 */
class ServiceBookAuControlInterface(var service: PlayerService) : BookAuControlInterface {
    val TAG = "ServiceBookAuControlInterface"
    var playerState: PlayerState = service.playerState
    /**
     * Held weakly so a client control that is no longer referenced elsewhere can be collected;
     * cleared entries are removed during the next broadcast.
     */
    var controlInterfaces: ArrayList<WeakReference<BookAuControlInterface>> = ArrayList()
    var mRepeatModes: ArrayList<BKRepeatModeBean> = ArrayList()

    /**
     * Index of the track being reported on; -1 means no track has been seen yet.
     */
    var trackPosition = -1

    override fun updateMediaItemTransition(currentPosition: Int, isFirstItem: Boolean, isLastItem: Boolean) {
        // Runs before `playerState` is overwritten, so the report for the outgoing track still
        // sees its own progress, duration and speed.
        onMediaPositionChange(currentPosition)
        playerState.currentPosition.value = currentPosition
        playerState.isFirstItem.value = isFirstItem
        playerState.isLastItem.value = isLastItem
        playerState.title.value = service.getTitle(currentPosition)
        playerState.progress.value = 0L
        playerState.duration.value = 0L
        // The loop runs from the end and post-decrements `i`, so `i + 1` is the index just read;
        // removing it shifts only entries already visited, and no live entry is skipped.
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            if (item != null) {
                item.updateMediaItemTransition(currentPosition, isFirstItem, isLastItem)
                // Each client's progress display is reset to zero, matching the reset of progress
                // and duration in `playerState` above.
                item.setProgressUpdate(0L,0L,0L)
            } else {
                controlInterfaces.removeAt(i + 1)
            }
        }

        EventBus.getDefault().postSticky(AlbumData(service.album,currentPosition))
    }

    override fun updatePositionDiscontinuity(oldMediaItem: MediaItem, oldMediaItemIndex: Int, oldMediaPosition: Long, newMediaItem: MediaItem, newMediaItemIndex: Int, newMediaPosition: Long) {

    }

    override fun updatePlayPause(isPause: Boolean) {
        Log.e(TAG, "updatePlayPause" + isPause)
        playerState.isPause.value = isPause
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            item?.updatePlayPause(isPause) ?: kotlin.run {
                controlInterfaces.removeAt(i + 1)
            }
        }

        // The event carries the opposite flag: true means playing.
        EventBus.getDefault().postSticky(PlayPauseState(!isPause))
    }

    override fun setProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {
        playerState.progress.value = position
        playerState.bufferedPosition.value = bufferedPosition
        playerState.duration.value = duration

        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            item?.setProgressUpdate(position, bufferedPosition, duration) ?: kotlin.run {
                controlInterfaces.removeAt(i + 1)
            }
        }

        EventBus.getDefault().postSticky(ProgressState(duration,position))
    }

    override fun onDurationUpdate(duration: Long) {
        playerState.duration.value = duration
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            item?.onDurationUpdate(duration) ?: kotlin.run {
                controlInterfaces.removeAt(i + 1)
            }
        }

    }

    override fun getDebugTextView(): TextView? = null

    override fun getRepeatModes(): List<BKRepeatModeBean> {
        // Fills in the default modes only when the list is empty, so modes passed to
        // `setRepeatModes` are not overwritten. The backing list itself is returned.
        if (mRepeatModes.isEmpty()) {
            mRepeatModes.add(BKRepeatModeBean(4))
            mRepeatModes.add(BKRepeatModeBean(1))
            mRepeatModes.add(BKRepeatModeBean(2))
        }
        return mRepeatModes
    }

    override fun updateRepeatMode(modeBean: BKRepeatModeBean) {
        playerState.repeatMode.value = modeBean
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            item?.updateRepeatMode(modeBean) ?: kotlin.run {
                controlInterfaces.removeAt(i + 1)
            }
        }
    }

    override fun updateSpeedMode(modeBean: BookAuSpeedBean) {
        playerState.speedMode.value = modeBean
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            item?.updateSpeedMode(modeBean) ?: kotlin.run {
                controlInterfaces.removeAt(i + 1)
            }
        }
    }

    override fun setBookAuControlListener(controlListener: BookAuControlListener) {

    }

    override fun isShowLoading(isShow: Boolean) {

    }

    override fun onExoPlayError(exoPlaybackException: BKVpPlaybackException) {
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            item?.onExoPlayError(exoPlaybackException) ?: kotlin.run {
                controlInterfaces.removeAt(i + 1)
            }
        }
    }

    override fun release() {

    }

    fun setRepeatModes(repeatModes: List<BKRepeatModeBean>?) {
        // A null or empty argument leaves the current modes unchanged.
        if (repeatModes != null && !repeatModes!!.isEmpty()) {
            mRepeatModes.clear()
            mRepeatModes.addAll(repeatModes)
        }
    }

    fun addControlInterface(controlInterface: BookAuControlInterface?) {
        if (controlInterface == null) return
        // Duplicates are rejected by equality, so each control is held at most once.
        if (containsInterface(controlInterface)) return
        controlInterfaces.add(WeakReference(controlInterface))
        // Replays the current state at once so a newly attached control shows up-to-date values.
        updateInterfaceState(controlInterface)
    }

    fun removeControlInterface(controlInterface: BookAuControlInterface?) {
        if (controlInterface == null) return
        if (!containsInterface(controlInterface)) return
        var i = controlInterfaces.size - 1
        while (i >= 0) {
            val item = controlInterfaces[i--].get()
            // Only one match can exist because `addControlInterface` rejects duplicates, so the
            // loop returns after the first removal.
            if (item != null && item == controlInterface) {
                controlInterfaces.removeAt(i + 1)
                return
            }
        }
    }

    private fun containsInterface(auInterface: BookAuControlInterface?): Boolean {
        for (i in 0 until controlInterfaces.size) {
            val item = controlInterfaces[i].get()
            // Cleared references yield null, which never equals the non-null argument, so they are
            // never reported as contained.
            if (auInterface != null && auInterface == item) {
                return true
            }
        }
        return false
    }

    private fun updateInterfaceState(controlInterface: BookAuControlInterface) {
        // Requires duration, progress, buffered position, pause flag, current position and
        // first/last flags to be set; a null value throws a NullPointerException. Repeat and speed
        // modes are optional and skipped when null.
        controlInterface.onDurationUpdate(playerState.duration.value!!)
        controlInterface.setProgressUpdate(
            playerState.progress.value!!,
            playerState.bufferedPosition.value!!,
            playerState.duration.value!!)
        controlInterface.updatePlayPause(playerState.isPause.value!!)
        controlInterface.updateMediaItemTransition(
            playerState.currentPosition.value!!,
            playerState.isFirstItem.value!!,
            playerState.isLastItem.value!!)
        playerState.repeatMode.value?.let { controlInterface.updateRepeatMode(it)}
        playerState.speedMode.value?.let {
            controlInterface.updateSpeedMode(it)
        }
    }

    // 切换音频时上报上一条音频的播放结束信息，出错时只打印异常
    fun onMediaPositionChange(position: Int) {
        // On the first call there is no previous track, so the position is only recorded.
        if (trackPosition == -1) {
            trackPosition = position
            return
        }

        try {
            val levelUnionId = service.album.levelUnionId
            // An out-of-range trackPosition throws here. The exception is caught and trackPosition
            // still moves to the new position.
            val unionId = service.album.musics[trackPosition].unionId
            val title = service.album.musics[trackPosition].title

            val speedNum = playerState.speedMode.value?.speedNum ?: 1f
            val duration = playerState.duration.value ?: 0L
            val currentPosition = playerState.progress.value ?: 0L
            // Marks the track as finished when more than 95% was played. For example, 96000 /
            // 100000 = 0.96 gives "1". A zero duration gives Infinity ("1") for any positive
            // progress and NaN ("") for zero progress.
            val endStatus = if ((currentPosition.toFloat() / duration) > 0.95) "1" else ""

            AlbumPlayer.audioTrackListener?.hmkShowAudioTimeEnd(
                levelUnionId,
                unionId,
                title,
                duration,
                currentPosition,
                endStatus,
                speedNum
            )
            trackPosition = position
        } catch (e: Exception) {
            e.printStackTrace()
            // The position also moves here, so one failed report does not keep the next change
            // pointed at the old track.
            trackPosition = position
        }
    }

}
