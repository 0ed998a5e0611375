/*
 * Drives one IXXJListPlayer for a single GenieVideoEntity and implements the IPlayerHandler
 * callbacks that subclasses share; subclasses must still supply getVideoData. The init block
 * attaches a lifecycle observer, so pause, resume and destroy of the owner reach the player, and
 * destroy also releases it. Progress and completion flow into a PlayerTimeHelper and into
 * PlayerKvUtils, which saves the start index and the per-video progress. From that saved state,
 * getPlayIndex chooses where startPlay begins. Finishing the last video or pressing back may open
 * a score dialog, guarded by the report flag and the isShowing flag; the protected hooks let
 * subclasses react.
 */
package com.garrora.ssw.lib.player.wrapper

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.socks.library.KLog
import com.garrora.bixin_base_player.listplayer.data.ListPlayerInterceptType
import com.garrora.bixin_base_player.listplayer.inter.IXXJListPlayer
import com.garrora.ssw.lib.player.PlayerViewModel
import com.garrora.ssw.lib.player.getDialogValue
import com.garrora.ssw.lib.player.getPlayIndex
import com.garrora.ssw.lib.player.data.PlayerDataUtils
import com.garrora.ssw.lib.player.data.PlayerKvUtils
import com.garrora.ssw.lib.player.data.PlayerTimeHelper
import com.garrora.ssw.lib.player.entity.AliPlayerEntity
import com.garrora.ssw.lib.player.entity.GenieVideoEntity
import com.garrora.ssw.lib.player.menu.FeedMenu
import com.garrora.ssw.lib.player.menu.FeedMenuListener
import com.garrora.ssw.lib.route.SSWJump

abstract class BasePlayerHandler(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: PlayerViewModel,
    val player: IXXJListPlayer?,
    val searchResult: GenieVideoEntity,
    val from: String
) : IPlayerHandler {

    /**
     * Holds the runtime subclass's simple name, so log lines name the concrete handler and not the
     * base class.
     */
    val tag = this.javaClass.simpleName

    /**
     * Taken at construction and passed to onPlayerPageExit on back press.
     */
    var startTime: Long = System.currentTimeMillis()

    //是否展示弹窗中  用于防抖
    private var isShowing = false

    private var playerTimeHelper: PlayerTimeHelper? = null
    /**
     * Last index written through cacheVideoStartIndex. Because it starts at 0, progress on video 0
     * writes nothing until another index is seen.
     */
    private var startIndex = 0

    init {
        // addObserver replays events up to the owner's current state, so onResume can run here,
        // before playerTimeHelper is assigned; the null-safe calls allow for that.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        this@BasePlayerHandler.onPause()
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        this@BasePlayerHandler.onResume()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        // The subclass hook runs first, then the time helper's teardown; the
                        // player is released last.
                        onDestroy()
                        KLog.d(tag, "onDestroy():")
                        playerTimeHelper?.onDestroy(from, searchResult)
                        player?.release()
                    }
                    else -> {
                    }
                }
            }

        })
        playerTimeHelper = PlayerTimeHelper()
    }

    override fun onPlay(index: Int) {
        KLog.d(tag, "onVideoPlay:$index")
        // Restarts the auto-hide of the top and bottom controls each time a video plays.
        player?.resumeClearHideTask()
        player?.startHideTask()
        player?.resetTopBottomInControl()
    }

    override fun onVideoPause(index: Int) {
        KLog.d(tag, "onVideoPause:$index")
    }

    override fun onPlayerReady() {

    }

    /**
     * Always returns false. For example, with 3 videos, completing index 2 resets that video's
     * saved progress, sets the saved start index back to 0 and tries the score dialog. If the
     * dialog is not shown, onReportDialogHasShowed runs.
     */
    override fun onComplete(index: Int): Boolean {
        KLog.d(tag, "onVideoComplete:$index")
        playerTimeHelper?.onComplete(index)
        handleOnComplete(index)

        if (index == searchResult.videos.size - 1) {
            PlayerKvUtils.cacheVideoStartIndex(searchResult, 0)
            val showReportComplete = showReportComplete()
            if (showReportComplete.not()) {
                onReportDialogHasShowed()
            }
        }
        return false
    }

    private fun handleOnComplete(index: Int) {
        PlayerKvUtils.cacheVideoPlayedProgress(searchResult, index, 0)
    }

    /**
     * 回调视频播放进度
     * @param progress 视频当前进度
     */
    override fun onProgress(index: Int, progress: Long, duration: Long) {
        playerTimeHelper?.onProgress(index, progress, duration)
        handleOnProgress(index, progress, duration)
    }

    override fun onVideoDragEnd(progress: Long, dragSpan: Long) {
        KLog.d(tag, "onVideoDragEnd progress:$progress dragSpan:$dragSpan")
        playerTimeHelper?.onVideoDragEnd(dragSpan, from, searchResult)
    }

    /**
     * Saves the start index only when the index changes, then saves the position. A position equal
     * to the duration, such as 60000 of 60000 ms, is stored as 0, so the finished video is not
     * restored at its end.
     */
    private fun handleOnProgress(index: Int, playerProgress: Long, duration: Long) {
        if (startIndex != index) {
            startIndex = index
            PlayerKvUtils.cacheVideoStartIndex(searchResult, index)
        }
        val progress = when (playerProgress) {
            duration -> {
                0L
            }
            else -> {
                playerProgress
            }
        }
        PlayerKvUtils.cacheVideoPlayedProgress(searchResult, index, progress)

        playerTimeHelper?.let {
            // Integer division of the total milliseconds: any total from 5000 to 5999 gives 5 and
            // matches the 5-second event, and likewise 30000 to 30999 matches the 30-second event.
            when (it.getTotalProgress() / 1000) {
                5L -> PlayerDataUtils.onVideo5S(searchResult, from)
                30L -> PlayerDataUtils.onVideo30S(searchResult, from)
            }
        }
    }

    override fun startPlay(aliPlayerEntity: AliPlayerEntity) {
        val size = aliPlayerEntity.list.size
        KLog.d("TtSy", "startPlay size:$size")
        // An empty list leaves the player and the time helper untouched.
        if (size == 0) return
        playerTimeHelper?.setTotalPart(size)

        // The start index comes from the saved state of this search result, bounded by the list
        // size.
        val playIndex = getPlayIndex(searchResult, size)
        player?.setPlaySource(playIndex, aliPlayerEntity.list, aliPlayerEntity.auth, false, null)
    }

    override fun controlVideoView() {
        KLog.d(tag, "controlVideoView()")
        val feedMenus = ArrayList<FeedMenu>()
        // Adds the single feedback entry to the top-right menu; a click opens the feedback dialog
        // and logs a click with the result's s_type.
        feedMenus.add(FeedMenu(errorBookShow = false, listener = object : FeedMenuListener {
            override fun onClick() {
                handleFeedback()
                PlayerDataUtils.onPlayerClick(searchResult.result.s_type, "问题反馈")
            }
        }))
        player?.addTopRightMenu(feedMenus)
    }

    override fun onPause() {
        KLog.d(tag, "onPause()")
        player?.pause()
    }

    override fun onResume() {
        KLog.d(tag, "onResume():")
        // This calls an empty method, so resuming does not restart playback.
        fetchVideoDragState()
    }

    /**
     * 显示评分页面
     */
    private fun showReportComplete(
        isPressBack: Boolean = false,
        callback: () -> Unit = {}
    ): Boolean {

        // Returns true only when the dialog is launched. callback runs right away only when the
        // score check fails or the result was already reported; the other early exits skip it.
        if (isApplyVideoRecord().not()) return false

        if (isShowing) return false

        val activity = context

        if (activity !is FragmentActivity) return false
        if (!checkNeedShowScoreDialog()) {
            callback()
            return false
        }

        if (PlayerKvUtils.isHasReport(searchResult.result)) {
            callback()
            return false
        }
        // The report flag is set before the dialog opens, so a later call for the same result
        // takes the already-reported branch.
        PlayerKvUtils.setHasReport(searchResult.result)
        // Set before launching, so a second trigger while the dialog is pending returns false.
        isShowing = true
        player?.pause()
        KLog.d(tag, "showReportComplete:")
        SSWJump.scoreDialog(
            (context as Activity),
            getDialogValue(
                context,
                searchResult,
                getCurrProgress(),
                getSource()
            )
        ) {
            // When the dialog finishes, callback runs first; onReportComplete runs only if the
            // dialog was not opened by back press.
            callback()
            if (!isPressBack) onReportComplete()
        }
        onReportDialogShow()
        return true
    }

    /**
     * s_type 3 maps to the recommend source; every other value maps to the plain one.
     */
    open fun getSource(): String =
        if (searchResult.result.s_type == 3) "real_person_recommend" else "real_person"

    /**
     * Falls back to 0 when the time helper is missing.
     */
    open fun getCurrProgress() = playerTimeHelper?.getCurrProgress() ?: 0

    /**
     * Returns true when the score dialog takes over, and finishing then waits for its callback;
     * otherwise it returns false. If the result was already reported, callback runs synchronously,
     * logs the exit and finishes, and exitLogged stops a second log.
     */
    override fun onBackPressed(): Boolean {
        var result: Boolean? = false
        var exitLogged = false
        if (isCanReport()) {
            result = showReportComplete {
                if (context is Activity) {
                    exitLogged = true
                    PlayerDataUtils.onPlayerPageExit(
                        from,
                        searchResult.result.s_type,
                        searchResult.result.subject_id,
                        startTime
                    )
                    context.finish()
                } else {
                    KLog.w(tag, "onBackPressed but context is not Activity")
                }
            }
        }
        // This covers the case where reporting is not allowed, or the dialog was skipped without
        // the callback running.
        if (result == false && !exitLogged) {
            PlayerDataUtils.onPlayerPageExit(
                from,
                searchResult.result.s_type,
                searchResult.result.subject_id,
                startTime
            )
        }
        KLog.i(tag, "onBackPressed:${result ?: true}")
        return result ?: true
    }

    open fun isCanReport(): Boolean {
        // Without a time helper, reporting is not allowed.
        return playerTimeHelper?.canReport() ?: false
    }

    override fun getSearchResultData(): GenieVideoEntity {
        return searchResult
    }

    /**
     * 处理问题反馈
     */
    open fun handleFeedback() {
        // Does nothing unless the context is a FragmentActivity; it pauses the player after
        // opening the feedback dialog.
        if (context is FragmentActivity) {
            KLog.d(tag, "handleFeedback:")
            SSWJump.feedbackDialog(
                context,
                getDialogValue(context, searchResult, getCurrProgress(), getSource()),
                null
            )
            player?.pause()
        }
    }

    /**
     * Called right after the score dialog is launched.
     */
    open fun onReportDialogShow() {}

    /**
     * Called when the last video completes and no score dialog is shown.
     */
    open fun onReportDialogHasShowed() {}

    /**
     * Called after the score dialog finishes, except when it was opened by back press.
     */
    open fun onReportComplete() {}

    /**
     * Called on ON_DESTROY, before the time helper and the player are torn down.
     */
    open fun onDestroy() {}

    override fun onTopAndBottomShow(isShow: Boolean) {}

    override fun showResultGuideView(guideView: View?, isShow: Boolean) {
    }

    override fun onInterceptPlayer(type: ListPlayerInterceptType, process: Long): Boolean {
        // Never intercepts, so the player goes on unchanged.
        return false
    }

    private fun checkNeedShowScoreDialog(): Boolean {
        return true
    }

    private fun fetchVideoDragState() {}

    /**
     * 视频播放记录
     */
    protected fun isApplyVideoRecord(): Boolean {
        return true
    }

}
