package com.renvatec.sdk.bookreader.helper

import kotlinx.coroutines.delay

/**
 * 组件名称: PlayNextTrackAction <br/>
 * 功能描述: 播放下一个轨道 <br/>
 */
internal class PlayNextTrackAction(private val helper: BaseReadingHelper) {
    /**
     * 播放下一个轨道
     */
    suspend fun invoke() {
        // The delay is cancellable, so cancelling during the 500 ms wait skips the next track.
        delay(500)
        helper.playNextTrackInfo()
    }
}
