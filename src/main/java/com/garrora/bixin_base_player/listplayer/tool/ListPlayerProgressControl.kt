/*
 * Links a list player's bottom bar to its listener by forwarding touches, play/pause taps and
 * seek-bar drags, and keeps the play button icon in step with the play state. Reported progress is
 * the current item's progress plus appendProcess, which complete() grows by each finished duration
 * and clears on a real completion. initViewWithListener must run before complete or setPlayStatus,
 * because both write to the lateinit button. On release, a drag is either reverted or passed on
 * with its delta from the recorded start.
 */
package com.garrora.bixin_base_player.listplayer.tool

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.garrora.bixin_base_player.R
import com.garrora.bixin_base_player.listplayer.inter.listener.IXXJListPlayerBottomViewListener
import com.garrora.bixin_base_player.listplayer.view.XXJListPlayerBaseBottom
import com.garrora.common.player.business.clickWithTrigger
import com.garrora.common.player.config.PlayerConfigUtil
import com.garrora.common.player.kv.PlayerKVUtil
import com.garrora.common.player.log.LogUtil
import com.garrora.common.player.toast.PlayerToastUtil

/**
 * 列表播放-进度条-Controller
 */
class ListPlayerProgressControl (private val listener: IXXJListPlayerBottomViewListener) {

    /**
     * Latest value given to setProgress; when cached progress is off, it is the furthest point a
     * limited drag may reach.
     */
    private var currentProgress = 0L

    /**
     * 拖动进度条前，进度条进度
     */
    private var startSeekProgress = 0L

    /**
     * 附加进度，上轮播放的总时长
     */
    private var appendProcess = 0L

    /**
     * 是否在播放
     */
    private var isPlaying = false
    private var holder: View? = null
    private lateinit var ivPlayerButton: ImageView

    fun initViewWithListener(ivPlayerButton: ImageView, holder: View) {
        this.ivPlayerButton = ivPlayerButton
        this.holder = holder

        // The empty click listener makes the holder clickable, so performClick below has a
        // handler; both touch listeners return false, so normal touch handling still runs.
        holder.setOnClickListener {}
        holder.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.performClick()
                listener.onTouchDown()
            } else if (event.action == MotionEvent.ACTION_UP) {
                listener.onTouchUp()
            }
            false
        }
        ivPlayerButton.clickWithTrigger(300) {
            // The action follows isPlaying, which only setPlayStatus and a real complete change.
            if (isPlaying) {
                listener.pause()
            } else {
                listener.play()
            }
        }

        ivPlayerButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                listener.onTouchDown()
            } else if (event.action == MotionEvent.ACTION_UP) {
                listener.onTouchUp()
            }
            false
        }

    }

    fun setProgress(process: Long) {
        currentProgress = process
        // For example, 5000 into the current item after a finished 60000 item reports 65000.
        listener.onProgressChanged(true, currentProgress + appendProcess)
    }

    fun complete(totalDuration: Long, isRealComplete: Boolean = false) {
        // Without isRealComplete, the finished item's duration is added so later progress
        // continues from it; a real completion clears the offset and shows the play icon.
        if (isRealComplete) {
            appendProcess = 0L
            isPlaying = false
            ivPlayerButton.setImageResource(R.drawable.icon_player_play)
        } else {
            appendProcess += totalDuration
        }
    }

    fun setPlayStatus(play: Boolean) {
        isPlaying = play
        if (isPlaying) {
            ivPlayerButton.setImageResource(R.drawable.icon_player_pause)
        } else {
            ivPlayerButton.setImageResource(R.drawable.icon_player_play)
        }
    }


    fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            listener.onProgressChanged(progress)
        }
    }

    /**
     * Pauses playback and keeps the starting position, which is used on release to revert the bar
     * or to compute the seek delta.
     */
    fun onStartTrackingTouch(seekBar: SeekBar) {
        listener.onTouchDown()
        listener.pause()
        startSeekProgress = seekBar.progress.toLong()
    }

    private var isInterceptDrag = false

    fun onStopTrackingTouch(seekBar: SeekBar, key: String) {
        // A true result rejects the drag, so the bar returns to its start and a zero delta is
        // reported.
        isInterceptDrag =
                listener.onProgressChanged(false, seekBar.progress.toLong())
        if (isInterceptDrag) {
            isInterceptDrag = false
            listener.onTouchUp()
            LogUtil.logI("ListPlayerProgressControl", "onInterceptPlayer seekbar")
            seekBar.progress = startSeekProgress.toInt()
            listener.onStopTrackingTouch(seekBar.progress.toLong(), 0L)
        } else {
            listener.onTouchUp()
            if (XXJListPlayerBaseBottom.isAllowUserSeek) {
                listener.onStopTrackingTouch(
                    seekBar.progress.toLong(),
                    seekBar.progress.toLong() - startSeekProgress
                )
            } else {
                // When seeking is not allowed, the limit is the cached progress for this key (0 if
                // absent) or the current progress.
                val maxLimitProgress = if (PlayerConfigUtil.isUseCacheProgress) {
                    PlayerKVUtil.kv?.getLong("player_progress_$key", 0L)
                        ?: 0L
                } else {
                    currentProgress
                }
                // For example, with limit 30000 and start 10000, releasing at 25000 reports delta
                // 15000; releasing at 40000 shows a toast, resumes play and restores 10000.
                if (seekBar.progress <= maxLimitProgress) {
                    listener.onStopTrackingTouch(
                        seekBar.progress.toLong(),
                        seekBar.progress.toLong() - startSeekProgress
                    )
                } else {
                    PlayerToastUtil.toast?.toast(PlayerConfigUtil.getDragLimitText())
                    listener.play()
                    seekBar.progress = startSeekProgress.toInt()
                }
            }
        }
    }
}
