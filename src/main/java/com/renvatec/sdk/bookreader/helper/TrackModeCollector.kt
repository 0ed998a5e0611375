package com.renvatec.sdk.bookreader.helper

import com.renvatec.sdk.data.TrackMode
import kotlinx.coroutines.flow.FlowCollector

internal class TrackModeCollector(private val helper: ContinueReadingHelper) : FlowCollector<TrackMode> {
    /**
     * Collects the value emitted by the upstream [Flow] providing that value to the downstream.
     */
    override suspend fun emit(value: TrackMode) {
        // The emitted mode is not read; every emission re-checks the helper's own target mode to
        // decide between starting and stopping.
        if (helper.isTargetReadingMode()) {
            helper.startReading()
        } else {
            helper.stopReading()
        }
    }
}
