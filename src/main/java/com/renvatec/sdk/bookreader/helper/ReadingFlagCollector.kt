package com.renvatec.sdk.bookreader.helper

import kotlinx.coroutines.flow.FlowCollector

internal class ReadingFlagCollector(
    private val helper: ContinueReadingHelper,
) : FlowCollector<Boolean> {
    /**
     * Collects the value emitted by the upstream [Flow] providing that value to the downstream.
     */
    override suspend fun emit(value: Boolean) {
        // A true flag stops reading only while reading is in process; false never restarts it.
        if (value && helper.inProcess()) {
            helper.stopReading()
        }
    }
}
