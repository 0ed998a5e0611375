/*
 * Shows video elements in the reader, taking its list of video infos from the activity's book data
 * provider. It collects the provider's video and track-mode flows in the activity's
 * lifecycleScope. Each track-mode change clears the child views, unless the change comes from an
 * orientation-driven page index change. A video request that arrives before layout is retried
 * after a delay.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.renvatec.sdk.bookreader.data.BaseElementInfo
import com.renvatec.sdk.bookreader.data.VideoInfo
import com.renvatec.sdk.nb_tools.media.core.IMediaPlayer
import com.renvatec.sdk.nb_tools.media.core.PlayerListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class VideoInfoContainer(context: Context, attributeSet: AttributeSet) : BaseElementContainer<VideoInfo>(context, attributeSet) {

    init {
        activity.player.addListener(object : PlayerListener {
            override fun onEvents(player: IMediaPlayer, events: Player.Events) {

            }

            override fun onProgressUpdate(progress: Long) {

            }

            override fun onIsPlayingChanged(playing: Boolean) {

            }

            override fun onPlayerStateChanged(state: Int) {

            }

            override fun onPlayerSpeedChanged(rate: Float) {

            }

            override fun onVolumeChanged(volume: Float) {

            }


            override fun onPlayerError(error: Exception) {

            }

        })
    }

    /**
     * Both collectors stop when the activity's lifecycle ends; calling this again would start a
     * second pair of collectors.
     */
    override fun flowStatusCollect() {
        activity.lifecycleScope.launch {
            bookDataProvider.videoInfoFlow.collect { videoInfo ->
                playVideoInfo(videoInfo)
            }
        }
        activity.lifecycleScope.launch {
            //切换翻页动画时，需要移除原本已经在视图里的所有视频view
            bookDataProvider.trackModeFlow.collect {
                if (bookDataProvider.isOrientationChangePageIndex) {
                    return@collect
                }
                removeAllViews()
            }
        }
    }

    override fun getElementInfoList(): List<VideoInfo> {
        return activity.bookDataProvider.videoInfoList
    }

    /**
     * Returning true marks the click as handled.
     */
    override fun onElementClick(info: BaseElementInfo): Boolean {
        //不触发视频点击事件
        return true
    }

    override fun initContainerData() {
        removeAllViews()
    }

    /**
     * Zero width means not yet laid out, so each retry is a new coroutine waiting 200 ms until
     * width is nonzero; for example, laid out at 450 ms means calls at 0, 200, 400 and 600 ms, and
     * only the last one continues.
     */
    internal fun playVideoInfo(videoInfo: VideoInfo) {
        if (width == 0) {
            //视图尚未完成布局，延迟200毫秒后重试
            activity.lifecycleScope.launch {
                delay(200)
                playVideoInfo(videoInfo)
            }
            return
        }
    }
}
