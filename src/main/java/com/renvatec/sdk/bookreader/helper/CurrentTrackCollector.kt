/*
 * Collects the current-track flow for a BaseReadingHelper. Each non-null track becomes
 * currentPlayTrack and the pause state is cleared, while null emissions are ignored and the
 * previous track stays.
 */
package com.renvatec.sdk.bookreader.helper

import com.renvatec.sdk.bookreader.data.TrackInfo

import kotlinx.coroutines.flow.FlowCollector

/**
 * 组件名称: CurrentTrackCollector <br/>
 * 功能描述: 当前播放轨道收集器 <br/>
 */
internal class CurrentTrackCollector(private val helper: BaseReadingHelper): FlowCollector<TrackInfo?> {

    /**
     * 收集当前播放轨道
     */
    override suspend fun emit(value: TrackInfo?) {
        if (value == null) return
        helper.currentPlayTrack = value
        helper.isPauseReading(false)
    }
}
