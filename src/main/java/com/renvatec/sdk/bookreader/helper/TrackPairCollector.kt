@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.renvatec.sdk.bookreader.helper

import com.renvatec.sdk.bookreader.data.TrackInfo
import kotlinx.coroutines.flow.FlowCollector

internal class TrackPairCollector(private val helper: RepeatReadingHelper) : FlowCollector<Pair<TrackInfo?, TrackInfo?>?> {
    /**
     * Collects the value emitted by the upstream [Flow] providing that value to the downstream.
     */
    override suspend fun emit(value: Pair<TrackInfo?, TrackInfo?>?) {
        // A null pair stops reading, while a pair with either side null is ignored.
        if (value == null) {
            helper.stopReading()
        } else if (value.first != null && value.second != null) {
            // The current track is cleared before reading restarts for the new pair.
            helper.currentPlayTrack = null
            helper.startReading()
        }
    }
}
