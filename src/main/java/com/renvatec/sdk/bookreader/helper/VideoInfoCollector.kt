/*
 * Collects video info for a BaseReadingHelper. For each non-null value, the video's
 * relatedFirstTrack becomes currentPlayTrack and the pause state is cleared, while null values are
 * skipped.
 */
package com.renvatec.sdk.bookreader.helper

import com.renvatec.sdk.bookreader.data.VideoInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 组件名称: VideoInfoCollector <br/>
 * 功能描述: 视频信息收集器 <br/>
 */
internal class VideoInfoCollector(private val helper: BaseReadingHelper): FlowCollector<VideoInfo?> {

    /**
     * 收集视频播放轨道
     */
    override suspend fun emit(value: VideoInfo?) {
        if (value == null) return
        helper.currentPlayTrack = value.relatedFirstTrack
        helper.isPauseReading(false)
    }

}
