/*
 * Receives media player callbacks for a BookReaderActivity and exposes continue-reading and
 * repeat-reading helpers. Most callbacks and both helper getters go to JniLib1747814368. The
 * playback-ended case is handled here: it clears the view model's current track unless the track
 * mode or a looping sentence view means playback should carry on. The activity must be assigned
 * before a state change arrives.
 */
package com.renvatec.sdk.bookreader.delegate

import androidx.media3.common.Player
import com.fort.andJni.JniLib1747814368
import com.renvatec.sdk.bookreader.activity.BookReaderActivity
import com.renvatec.sdk.bookreader.helper.ContinueReadingHelper
import com.renvatec.sdk.bookreader.helper.RepeatReadingHelper
import com.renvatec.sdk.bookreader.widget.reader.translation.SplittingSentenceView
import com.renvatec.sdk.data.isContinue
import com.renvatec.sdk.data.isRepeat
import com.renvatec.sdk.nb_tools.media.core.IMediaPlayer
import com.renvatec.sdk.nb_tools.media.core.PlayerListener
import com.renvatec.sdk.sdk_rj.R

class ReadingHelperDelegate : IReadingHelper, PlayerListener {
    private lateinit var activity : BookReaderActivity
    /**
     * A getter with no backing field, so every read of either helper property calls into
     * JniLib1747814368 again.
     */
    override val continueReadingHelper: ContinueReadingHelper
        get() = JniLib1747814368.cL(this, 398) as  ContinueReadingHelper
    override val repeatReadingHelper: RepeatReadingHelper
        get() = JniLib1747814368.cL(this, 399) as RepeatReadingHelper

    override fun initReadingHelper(activity: BookReaderActivity) = JniLib1747814368.cV(this,activity,400 )

    override fun onEvents(player: IMediaPlayer, events: Player.Events) = JniLib1747814368.cV(this, player,events,401 )

    override fun onVolumeChanged(volume: Float) = JniLib1747814368.cV(this, volume,406 )

    override fun onIsPlayingChanged(isPlaying: Boolean) = JniLib1747814368.cV(this, isPlaying,402 )

    override fun onProgressUpdate(progress: Long) = JniLib1747814368.cV(this, progress,405 )

    /**
     * Only STATE_ENDED is acted on; every other playback state is ignored.
     */
    override fun onPlayerStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                val trackMode = activity.viewModel.currentTrackMode
                val splittingSentenceView = activity.
                findViewById<SplittingSentenceView>(R.id.splitting_sentence_view)
                // The track is kept when the mode is continue or repeat, or when the sentence view
                // exists and loops. A missing view gives null, which is not true, so it counts as
                // not looping. For example, in a plain mode with no sentence view,
                // currentPlayTrack becomes null.
                if (!trackMode.isContinue && !trackMode.isRepeat
                    && splittingSentenceView?.isLoop != true){
                    activity.viewModel.currentPlayTrack = null
                }
            }
        }
    }

    override fun onPlayerError(error: Exception) = JniLib1747814368.cV(this, error,403 )


    override fun onPlayerSpeedChanged(speed: Float) = JniLib1747814368.cV(this, speed,404 )
}
