/*
 * Drives continue-reading mode by collecting three view-model flows in the activity's lifecycle
 * scope. The collectors call back to start or stop reading when the track mode, reading flag or
 * setting toggle changes. The track list and exit go to the view model.
 */
package com.renvatec.sdk.bookreader.helper

import androidx.lifecycle.lifecycleScope
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.data.TrackMode
import kotlinx.coroutines.launch

/**
 * Description:继续朗读辅助器
 */
internal class ContinueReadingHelper(activity: BookReaderActivity) : BaseReadingHelper(activity) {
    /**
     * Each flow gets its own launch because collect suspends while the flow keeps emitting, so a
     * second collect in the same coroutine would not run.
     */
    init {
        activity.lifecycleScope.launch {
            viewModel.trackModeFlow.collect(TrackModeCollector(this@ContinueReadingHelper))
        }
        activity.lifecycleScope.launch {
            viewModel.readingFlag.collect(ReadingFlagCollector(this@ContinueReadingHelper))
        }
        activity.lifecycleScope.launch {
            viewModel.componentsToggle.collect(
                SettingToggleCollector(this@ContinueReadingHelper)
            )
        }
    }

    override fun readingMode() = TrackMode.CONTINUE_READING

    override fun exit() {
        viewModel.exitContinueReadingMode()
    }

    override fun getTrackList(): MutableList<TrackInfo> {
        return viewModel.getContinueReadingTrackList()
    }
}
