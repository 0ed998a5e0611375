/*
 * Drives repeat-reading mode by collecting the repeat-read scope flow. A null pair stops reading,
 * and a pair with both tracks set clears the current track and starts reading again. The track
 * list and exit come from the view model.
 */
package com.renvatec.sdk.bookreader.helper

import androidx.lifecycle.lifecycleScope
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.data.TrackMode
import kotlinx.coroutines.launch

/**
 * Description:重复段落朗读
 */
internal class RepeatReadingHelper(activity: BookReaderActivity) : BaseReadingHelper(activity) {
    init {
        activity.lifecycleScope.launch {
            viewModel.repeatReadScopeTrackFlow.collect(TrackPairCollector(this@RepeatReadingHelper))
        }
    }

    override fun readingMode() = TrackMode.REPEAT_READING

    override fun exit() {
        viewModel.exitRepeatReadingMode()
    }

    override fun getTrackList(): List<TrackInfo> = viewModel.getRepeatReadingTrackList()
}
