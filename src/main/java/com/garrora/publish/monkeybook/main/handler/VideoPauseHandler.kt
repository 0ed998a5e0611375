/*
 * Pauses a video while its fragment is off screen by polling on the main looper. onPause posts
 * message 1000 at once. Each handling reads the fragment and player through weak references,
 * pauses the player when the fragment is not resumed and the player state is 3, and posts the same
 * message again 150 ms later. Polling ends and all pending messages are cleared once the fragment
 * resumes, the state is 4 through 8, or either object is gone.
 */
package com.garrora.publish.monkeybook.main.handler

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.Fragment

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer

import java.lang.ref.WeakReference

/**
 * @description 页面不在前台时暂停视频播放 使用handler轮询检测
 * @className VideoPauseHandler
 */
class VideoPauseHandler(fragment: Fragment,
                        videoPlayer: BookVpCommVideoPlayer?) : Handler(
    Looper.getMainLooper()) {

    private val fragmentRef = WeakReference(fragment)
    private val videoPlayerRef = WeakReference(videoPlayer)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        BookLogger.d("VideoPauseHandler", "ready to pause video")
        val fragment = fragmentRef.get()
        val videoPlayer = videoPlayerRef.get()
        if (fragment != null && videoPlayer != null) {
            // 处于这些播放器状态时无需暂停
            if (videoPlayer.getPlayerState() == 4 ||
                videoPlayer.getPlayerState() == 8 ||
                videoPlayer.getPlayerState() == 5 ||
                videoPlayer.getPlayerState() == 7 ||
                videoPlayer.getPlayerState() == 6
            ) {
                BookLogger.d("VideoPauseHandler",
                             "do not need to pause video, current state: ${videoPlayer.getPlayerState()}")
                removeCallbacksAndMessages(null)
                return
            }

            // Only state 3 is paused; any other state outside 4 through 8 just keeps the polling
            // going.
            if (!fragment.isResumed &&
                videoPlayer.getPlayerState() == 3) {
                videoPlayer.pause()
            }

            if (fragment.isResumed) {
                removeCallbacksAndMessages(null)
            } else {
                sendEmptyMessageDelayed(1000, 150)//延迟150ms再次检测
            }
        } else {
            removeCallbacksAndMessages(null)
        }
    }

    fun onPause() {
        sendEmptyMessage(1000)
    }
}
