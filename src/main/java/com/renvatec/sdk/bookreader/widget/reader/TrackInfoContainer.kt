/*
 * Lays out and drives the question track frames on one reader page for follow-reading and recite
 * modes. initContainerData calls flowStatusCollect, which starts several collectors on the
 * activity's lifecycle scope: a mode change clears the page and re-adds one frame per track at
 * staggered intervals, emitted tracks are played, and recite states show, hide, mark or animate
 * the recite frames. Three fields are shared across these paths: addTrackJob is active while
 * frames are still being added, and playback waits for it. reciteState holds the latest recite
 * state and makes clicks be swallowed during tips. trackView remembers the frame shown as playing.
 */
package com.renvatec.sdk.bookreader.widget.reader

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.renvatec.sdk.bookreader.activity.printerType
import com.renvatec.sdk.bookreader.constant.ReciteState
import com.renvatec.sdk.bookreader.data.BaseElementInfo
import com.renvatec.sdk.bookreader.data.ComponentType
import com.renvatec.sdk.bookreader.data.TrackInfo
import com.renvatec.sdk.bookreader.delegate.track.FollowTrackClickDelegate
import com.renvatec.sdk.bookreader.delegate.track.IFollowTrackClick
import com.renvatec.sdk.bookreader.delegate.track.IReciteTrackTips
import com.renvatec.sdk.bookreader.delegate.track.IRepeatReadingTrackClick
import com.renvatec.sdk.bookreader.delegate.track.ITrackFollowAndReciteTag
import com.renvatec.sdk.bookreader.delegate.track.ReciteTrackTipsDelegate
import com.renvatec.sdk.bookreader.delegate.track.RepeatReadingTrackClickDelegate
import com.renvatec.sdk.bookreader.delegate.track.TrackFollowAndReciteTagDelegate
import com.renvatec.sdk.data.TrackMode
import com.renvatec.sdk.data.isFollow
import com.renvatec.sdk.data.isRecite
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.animation.AnimationHelper
import com.renvatec.sdk.nb_tools.log.NBLog
import com.renvatec.sdk.nb_tools.media.core.IMediaPlayer
import com.renvatec.sdk.nb_tools.media.core.PlayerListener
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * 跟读题目（题干）容器
 */
internal class TrackInfoContainer(context: Context, attributeSet: AttributeSet):
    BaseElementContainer<TrackInfo>(context,attributeSet), IFollowTrackClick by FollowTrackClickDelegate(),
    IRepeatReadingTrackClick by RepeatReadingTrackClickDelegate(),
    IReciteTrackTips by ReciteTrackTipsDelegate(),
    ITrackFollowAndReciteTag by TrackFollowAndReciteTagDelegate() {

    /**
     * Hands this container to the delegates before any flow is collected.
     */
    init {
        clipChildren = false
        initRepeatReadingTrackClick(this)
        initTag(this)
        setFollowContainer(this)
        activity.player.addListener(object :PlayerListener{
            override fun onPlayerError(error: Exception) {

            }

            override fun onPlayerStateChanged(playWhenReady: Int) {

            }

            override fun onPlayerSpeedChanged(speed: Float) {

            }

            override fun onProgressUpdate(current: Long) {

            }

            override fun onEvents(player: IMediaPlayer, events: Player.Events) {

            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {

            }

            override fun onVolumeChanged(volume: Float) {

            }

        })
    }

    override fun flowStatusCollect() {
        activity.lifecycleScope.launch {
            // Each mode change first clears frames left by a previous follow or recite mode, drops
            // the old recite state and stops any unfinished adding. Only the current page then
            // rebuilds frames for the new mode.
            viewModel.getTrackModeFlow().collect { mode ->
                if (viewModel.getLastTrackMode() == TrackMode.FOLLOW_READING
                    || viewModel.getLastTrackMode() == TrackMode.RECITE) {
                    removeAllViews()
                }
                reciteState = null
                addTrackJob?.cancel()
                if (this@TrackInfoContainer.isCurrentPage()) {
                    if (mode.isFollow()) {
                        enterFollowMode()
                    } else if (mode.isRecite()) {
                        enterReciteMode()
                    }
                }
            }
        }
        activity.lifecycleScope.launch{
            // flatMapLatest switches to the track flow of the newest mode, so tracks emitted under
            // an earlier mode are no longer played.
            viewModel.getTrackModeFlow().flatMapLatest { mode ->
                viewModel.getTrackInfoFlow(mode)
            }.collect {
                playTrackInfo(it)
            }
        }
        activity.lifecycleScope.launch{
            // The flag state is refreshed whenever either the current mode's track flow or the
            // single-mode track flow emits. Nothing from the pair is read.
            combine(viewModel.getTrackModeFlow().flatMapLatest { mode ->
                viewModel.getTrackInfoFlow(mode)
            },viewModel.getTrackInfoFlow(TrackMode.SINGLE)){ pre,now ->
                return@combine Pair(pre,now)
            }.collect {
                updateTrackFlagState()
            }
        }

        activity.lifecycleScope.launch {
            viewModel.getTrackMultipleAnyEntityFlow().collect { (anyEntity,shouldShow) ->
                if(!this@TrackInfoContainer.isCurrentPage()){
                    return@collect
                }
                // Follow frames and score tags come back when an evaluation-follow entity is
                // hidden or an evaluation-result entity is shown. A scores entity only toggles the
                // shadow on every follow and recite frame.
                when(anyEntity.componentType){
                    ComponentType.EVALUATION_FOLLOW -> {
                        if(!shouldShow){
                            showAllFollowTrack()
                            showScoreTag()
                        }
                    }
                    ComponentType.EVALUATION_RESULT -> {
                        if(shouldShow){
                            showAllFollowTrack()
                            showScoreTag()
                        }
                    }
                    ComponentType.EVALUATION_SCORES -> {
                        children.forEach {
                            if(it is TrackFollowElementView){
                                it.showTrackShadow(shouldShow)
                            } else if(it is TrackReciteElementView){
                                it.showTrackShadow(shouldShow)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        activity.lifecycleScope.launch {
            viewModel.getFollowTrackClickFlow().collect {
                // A non-null follow click stops frames still being added and hides the score tags.
                if(it != null){
                    addTrackJob?.cancel()
                    hideScoreTag()
                }
            }
        }

        activity.lifecycleScope.launch {
            viewModel.getScoreTrackClickFlow().collect {
                if(it != null && it.hasLongSentenceSplit()){
                    // 长难句分句时隐藏分数标签
                    hideScoreTag()
                }
            }
        }

        activity.lifecycleScope.launch {
            // Score results update the tags without the current-page check that the other
            // collectors apply.
            viewModel.getTrackScoreResultFlow().collect {
                updateScoreTag(it)
            }
        }

        activity.lifecycleScope.launch {
            viewModel.getReciteStateFlow().collect { state ->
                if(!this@TrackInfoContainer.isCurrentPage()){
                    return@collect
                }
                reciteState = state
                when (state) {
                    is ReciteState.Recitation -> {
                        // Starting a recitation stops any frame adding still in progress before
                        // frames are filtered.
                        addTrackJob?.cancel()
                        NBLog.d(
                            printerType(context),
                            TAG,
                            "开始背诵：" + state.data
                        )
                        // Only recite frames whose track_id is in state.data stay visible, and all
                        // of them stop taking clicks. Each kept frame gets its position in the
                        // list: for data [7, 3], the frame for track 3 starts with index 1, and
                        // any other frame is GONE.
                        children.forEach {
                            (it as? TrackReciteElementView)?.also {
                                it.getElementInfo()?.also { info ->
                                    val list = state.data
                                    val contains = list.any { id -> id == info.track_id }
                                    it.visibility = if (contains)
                                        VISIBLE
                                    else
                                        GONE
                                    it.isClickable = false
                                    if (contains) {
                                        it.startRecite(list.indexOf(info.track_id), info)
                                    }
                                }
                            }
                        }
                        hideScoreTag()
                    }

                    is ReciteState.Reciting -> {
                        children.forEach {
                            if (it is TrackReciteElementView && it.getElementInfo()?.track_id == state.data) {
                                it.recitingTrack()
                            }
                        }
                    }

                    is ReciteState.ReciteTips -> {
                        // Tips are shown only when the tip's track has a recite frame on this
                        // page. A null tip or a track from another page hides them.
                        if (children.any {
                                it is TrackReciteElementView && it.getElementInfo()?.track_id == state.data?.track_id
                            } && state.data != null)
                            showReciteTips(state.data!!)
                        else
                            hideReciteTips()
                    }

                    is ReciteState.Evaluated -> {
                        children.forEach {
                            // The matching frame is marked as recited, its score tag is updated
                            // and any success animation is removed.
                            if (it is TrackReciteElementView && it.getElementInfo()?.track_id == state.track?.track_id) {
                                it.recitedTrack()
                            }
                        }
                        updateScoreTag(state.track)
                        hideReciteSuccessLottie()
                    }

                    is ReciteState.EvaluatedAnimation -> {
                        val success = state.success
                        // Only the first frame matching the track shakes, and the success
                        // animation is shown on it only when state.success is true.
                        children.firstOrNull {
                            (it as? TrackReciteElementView)?.getElementInfo()
                                ?.let { info -> info.track_id == state.data } == true
                        }?.let {
                            if (it is TrackReciteElementView && it.getElementInfo() != null) {
                                it.shakeSelf()
                                if (success)
                                    showReciteSuccessLottie(it.getElementInfo()!!)
                            }
                        }
                    }

                    ReciteState.Finish -> {
                        // Finishing reverses the recitation filter: every recite frame is visible
                        // and clickable again and fades in over the configured duration. The
                        // select layer is then brought back above the frames.
                        children.forEach {
                            if (it is TrackReciteElementView) {
                                it.isVisible = true
                                it.reciteFinish()
                                it.isClickable = true
                                AnimationHelper.alphaIn(it, PdpSDKManager.getConfig().getAnimationDuration())
                            }
                        }
                        showScoreTag()
                        hideReciteSuccessLottie()
                        bringSelectLayerToFront()
                    }

                    is ReciteState.SelectAll -> {
                        // Select-all also stops frame adding, so frames added later do not miss
                        // the check state.
                        addTrackJob?.cancel()
                        children.forEach {
                            (it as? TrackReciteElementView)?.also {
                                it.checkTrack(state.isSelect)
                            }}
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initContainerData() {
        flowStatusCollect()
    }

    /**
     * Serves as parent of the frame-adding coroutine. It stays active while frames are being added
     * and is completed after the last one. Cancelling it, on mode change, click or select-all,
     * stops further frames and the cue sounds.
     */
    var addTrackJob: CompletableJob? = null

    /**
     * Holds the latest recite state seen on the current page and is reset to null on every mode
     * change.
     */
    var reciteState: ReciteState? = null

    /**
     * Holds the frame that currently shows the playing indicator, so the indicator can be moved to
     * the next frame.
     */
    private var trackView: TrackElementView? = null

    override fun onElementClick(baseInfo: BaseElementInfo): Boolean {
        // Off the current page the click is not handled and false is returned.
        if(!this.isCurrentPage()){
            return false
        }
        // While recite tips are showing, a click is reported as handled without playing anything.
        if(reciteState is ReciteState.ReciteTips){
            return true
        }
        // Tracks split into long-sentence parts reset the view model's track status data before
        // they are played again.
        if(baseInfo is TrackInfo && baseInfo.hasLongSentenceSplit()){
            viewModel.resetTrackStatusData()
        }
        addTrackJob?.cancel()
        (baseInfo as? TrackInfo)?.let { playTrackInfo(it) }
        return true
    }


    override fun onEmptyClick(): Boolean {
        addTrackJob?.cancel()
        return true
    }

    fun playTrackInfo(trackInfo: TrackInfo) {
        // Only the current page plays tracks.
        if(!this.isCurrentPage()){
            return
        }
        // 题目框仍在逐个添加时，稍后再播放
        if(addTrackJob?.isActive == true){
            // The request is retried every 200 ms until the frames have all been added, so the
            // frame for the track has a chance to exist before the playing indicator is set on it.
            activity.lifecycleScope.launch {
                delay(200)
                playTrackInfo(trackInfo)
            }
            return
        }
        // The frame is looked up by a view id equal to track_id. The view model is asked to play
        // the track even when no such frame is found.
        findViewById<TrackElementView>(trackInfo.track_id)?.also {
            it.showTrackPlay()
            trackView?.showTrackStop()
            trackView = it
        }
        viewModel.playAnyEntity(trackInfo)
    }

    private fun removeTrackElementView(){
        // Clears the playing-frame pointer along with the view, so a later play does not call
        // showTrackStop on a detached frame.
        trackView?.let { removeView(it) }
        trackView = null
    }

    override fun removeAllViews() {
        removeTrackElementView()
        super.removeAllViews()
    }

    fun enterFollowMode() {
        // Frames are removed before the list is read. The cue sounds start at once and run beside
        // the frame adding.
        removeAllViews()
        val infoList = getElementInfoList()
        val job = getPlayAddTrackSoundJob(infoList)
        addTrackJob?.cancel()
        addTrackJob = SupervisorJob()
        // The completion handler runs both when adding finishes and when it is cancelled, and it
        // cuts off any remaining cue sounds in either case.
        addTrackJob?.invokeOnCompletion {
            // 题目框添加结束或被取消时停止提示音
            job.cancel()
        }
        // Passing addTrackJob as context makes it the coroutine's parent, so cancelling the field
        // cancels the loop.
        activity.lifecycleScope.launch(addTrackJob?:EmptyCoroutineContext) {
            val delay = getAddViewInterval(infoList.size)
            infoList.forEach {
                TrackFollowElementView(context).addElementToPage(this@TrackInfoContainer,it)
                delay(delay)
            }
            // Completing the job makes isActive false, which lets waiting play requests proceed.
            addTrackJob?.complete()
        }
    }

    fun enterReciteMode() {
        removeAllViews()
        val infoList = getElementInfoList()
        val job = getPlayAddTrackSoundJob(infoList)
        addTrackJob?.cancel()
        addTrackJob = SupervisorJob()
        addTrackJob?.invokeOnCompletion {
            // 题目框添加结束或被取消时停止提示音
            job.cancel()
        }
        activity.lifecycleScope.launch(addTrackJob?:EmptyCoroutineContext) {
            val delay = getAddViewInterval(infoList.size)
            infoList.forEach {
                TrackReciteElementView(context).addElementToPage(this@TrackInfoContainer,it)
                delay(delay)
            }
            addTrackJob?.complete()
            // Recite tips are set up only after every recite frame exists. If adding is cancelled,
            // this call is never reached.
            initReciteTips(this@TrackInfoContainer)
        }
    }

    override fun getElementInfoList(): List<TrackInfo> {
        // The list is chosen from the last mode: RECITE gives the recite list, and every other
        // mode gives the follow list.
        return when(viewModel.getLastTrackMode()){
            TrackMode.RECITE -> viewModel.bookTrackReciteList
            else -> viewModel.bookTrackFollowList
        }
    }


    private fun getAddViewInterval(size:Int): Long{
        // Spreads the adding over about 430 ms in total. For 5 tracks the interval is 86 ms, and
        // for 0 tracks it is 430 ms. Integer division gives 0 ms once there are more than 430
        // tracks.
        return 430L / (size.takeIf { it>0 }?:1)
    }

    /**
     * 每添加一个题目框播放一次提示音
     */
    private fun getPlayAddTrackSoundJob(list: List<TrackInfo>): Job {
        // One cue sound plays per track, 100 ms apart, independent of the frame interval. With 10
        // tracks the frames finish at about 430 ms, and cancellation on completion leaves roughly
        // five of the ten sounds played.
        return activity.lifecycleScope.launch {
            list.forEach { _ ->
                activity.playBookSound("sounds/跟读框出现.mp3")
                delay(100)
            }
        }
    }
}
