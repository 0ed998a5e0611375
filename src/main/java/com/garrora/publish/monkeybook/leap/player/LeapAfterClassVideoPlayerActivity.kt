/*
 * Plays a list of after-class video resources full screen, one after another, and reports learning
 * progress and viewing-time tracking events. The caller hands the list over through a static field
 * in start, while the intent carries only the start index. onPrepareIntent reads both, and
 * initData builds the player and plays that index. On completion a finished-progress record is
 * uploaded, the saved position is cleared, and playback moves to the next item or the screen
 * finishes. The playback position is saved per user and resource on pause and restored at the
 * first frame, and player state changes drive a viewing-time timer.
 */
package com.garrora.publish.monkeybook.leap.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.databinding.LeapAfterClassVideoPlayerActivityBinding
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.chapterlist.dialog.LeapBaseAlert
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.bean.BookVpErrorInfo
import com.garrora.publish.video.player.control.bean.PlayState
import com.garrora.publish.video.player.listener.BookVpErrorViewListener
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer

import java.util.ArrayList

/**
 * 视频播放界面
 */
class LeapAfterClassVideoPlayerActivity :
    BaseVmActivity<LeapAfterClassVideoPlayerActivityBinding, ClassRoomFragViewModel>() {
    /**
     * staticResourceList carries the list from start to the new instance, so every instance shares
     * it; onDestroy clears it only when the activity is finishing.
     */
    companion object {
        private const val M_TAG = "LeapAfterClassVideoPlayerActivity"
        private const val resourceListKey = "resourceListKey"
        private const val playIndexKey = "playIndexKey"
        private var staticResourceList: ArrayList<ClassroomResourceBean>? = null

        /**
         * The list is assigned to the static field before startActivity so onPrepareIntent can
         * read it. A second call before the first activity reads the field replaces the list.
         */
        fun start(
            context: Context,
            resourceList: ArrayList<ClassroomResourceBean>,
            playIndex: Int
        ) {
            val intent = Intent(context, LeapAfterClassVideoPlayerActivity::class.java)
            intent.putExtra(playIndexKey, playIndex)
            staticResourceList = resourceList
            context.startActivity(intent)
        }
    }

    /**
     * Stays empty if the static list was null, and every playback method returns early on an empty
     * list.
     */
    private var resourceList: List<ClassroomResourceBean> = listOf()
    private var videoPlayer: BookVpCommVideoPlayer? = null
    /**
     * Index into resourceList of the current video. Upload, save, clear and restore all read this
     * field, so it must point at the video those calls concern.
     */
    private var playIndex: Int = 0
    /**
     * Seconds since the epoch when the current video was prepared; both progress uploads for that
     * video send it.
     */
    private var startLearningTime: Long = 0L
    /**
     * Set in the prepared callback; while it is 0 no position is saved on pause.
     */
    private var videoDuration: Long = 0L
    /**
     * Seconds since the epoch taken in initData; finish subtracts it to report the total time
     * spent on screen.
     */
    private var firstStartLearningTime: Long = 0L

    //是否学习完成
    private var isStudyFinish = false
    /**
     * Set only when the last video completes; finish reports 1 in that case and 2 otherwise.
     */
    private var isAllStudyFinish = false
    /**
     * True means no timer is running. It starts true so the first playing state starts the timer
     * instead of resuming it.
     */
    private var isTrackEnd = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getViewBinding(): LeapAfterClassVideoPlayerActivityBinding =
        LeapAfterClassVideoPlayerActivityBinding.inflate(layoutInflater)

    override fun getViewModel(): ClassRoomFragViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ClassRoomFragViewModel::class.java
        )

    override fun onPrepareIntent(intent: Intent) {
        staticResourceList?.let {
            resourceList = it
        }
        playIndex = intent.getIntExtra(playIndexKey, 0)
        if (ObjectUtils.isNotEmpty(resourceList)) {
            pvTrack(resourceList[playIndex])
        }
    }

    override fun initData() {
        // Taken before the empty check so finish always has a base time, even when nothing plays.
        firstStartLearningTime = System.currentTimeMillis() / 1000
        if (resourceList.isEmpty()) {
            return
        }
        initVideoPlayer()
        startPlayVideo(playIndex)
        // Full screen is set only after playback has been requested, and never for an empty list.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onResume() {
        super.onResume()
        videoPlayer?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The position is saved before the player's own pause handling runs.
        saveNativeStudyRecord()
        videoPlayer?.onPause()
    }

    private fun initVideoPlayer() {
        // The player is built once; later calls reuse it.
        if (videoPlayer == null) {
            videoPlayer = BookVpCommVideoPlayerInternal(this)
            mBinding.flStartVideo.removeAllViews()
            // -1 is MATCH_PARENT for both width and height, so the player fills the container.
            mBinding.flStartVideo.addView(videoPlayer, FrameLayout.LayoutParams(-1, -1))
            videoPlayer?.run {
                setIsOpenGLRender(true)//设置渲染OpenGl或者SurfaceView
                init("1")
                setFromMobi(true)
                setBookWindow(window)
                setIsLocalFile(false)
                setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)//设置视频比例
                hideCoverView()
                iBookVpControlView?.run {
                    mEyeProtectionBtn.visibility = View.GONE
                    mTvProjectionBtn.visibility = View.GONE
                    setSpeedText("")
                }

                // The saved position is restored here, once frames are being drawn, rather than at
                // prepare time.
                setOnFirstFrameStartListener {
                    BookLogger.e(M_TAG, "首帧视频成功")
                    checkUpdateLastPositionTime()
                }

                // Records the duration and starts playback, so each prepare call in startPlayVideo
                // leads straight to playing.
                setOnPreparedListener {
                    BookLogger.e(M_TAG, "视频准备完成:${videoPlayer?.duration}")
                    videoDuration = videoPlayer?.duration?.toLong() ?: 0L
                    videoPlayer?.start()
                }

                setVideoPlayerListener { BookLogger.e(this@LeapAfterClassVideoPlayerActivity.TAG, "重置状态") }

                setOnErrorListener(object : BookVpErrorViewListener {
                    override fun onErrorClick() {
                        BookLogger.e(this@LeapAfterClassVideoPlayerActivity.TAG, "视频播放错误点击关闭")
                    }

                    override fun onReTry() {}

                    override fun onError(errorInfo: BookVpErrorInfo?) {
                        errorInfo ?: return
                        BookLogger.e(this@LeapAfterClassVideoPlayerActivity.TAG, "视频播放错误$errorInfo")
                    }
                })

                // Marking the video finished makes a later pause clear the saved position instead
                // of storing it. The upload sends "1","1", where startPlayVideo sends "0","0", and
                // any exception is ignored. The record is cleared before playIndex advances
                // because clearing uses playIndex. For example, with three items and index 2 there
                // is no next item, so isAllStudyFinish is set and the screen finishes.
                setOnCompletionListener { _, _, _, _ ->
                    BookLogger.i(M_TAG, "播放完成事件监听---setOnCompletionListener")
                    if (resourceList.isEmpty()) {
                        return@setOnCompletionListener
                    }
                    isStudyFinish = true
                    try {
                        val classroomResourceBean = resourceList[playIndex]
                        mViewModel.uploadLearnProgress(
                            classroomResourceBean,
                            startLearningTime,
                            "1",
                            "1",
                            ""
                        )
                    } catch (e: Exception) {
                    }
                    clearNativeVideoRecord()
                    if (playIndex < resourceList.size - 1) {
                        playIndex++
                        startPlayVideo(playIndex)
                    } else {
                        isAllStudyFinish = true
                        finish()
                    }
                }

                // States 1 and 3 start the "show_videoview_blank_end" timer, or resume it when
                // isTrackEnd is false. State 8 pauses the timer and state 6 ends and reports it.
                setOnStateChangedListener {
                    when (it) {
                        1, 3 -> {
                            BookLogger.e(M_TAG, "视频播放：开始计时$it")
                            if (isTrackEnd) {
                                BookLogger.e(M_TAG, "视频播放Timer：重新开始计时")
                                BookTrackUtil.trackTimerStart(
                                    "show_videoview_blank_end"
                                )
                                isTrackEnd = false
                            } else {
                                BookLogger.e(M_TAG, "视频播放Timer：继续计时")
                                BookTrackUtil.trackTimerResume(
                                    "show_videoview_blank_end"
                                )
                            }
                        }

                        8 -> {
                            BookLogger.e(M_TAG, "视频播放：手动主动暂停播放")
                            BookTrackUtil.trackTimerPause("show_videoview_blank_end")
                        }

                        6 -> {
                            BookLogger.e(M_TAG, "视频播放：停止统计、上报时间$it")
                            endTrackTimerEnd()
                        }

                        else -> {
                            BookLogger.e(M_TAG, "视频播放状态-未处理：$it")
                        }
                    }
                }

                // The back button asks for confirmation instead of closing at once.
                setOnBackClickListener {
                    BookLogger.e(this@LeapAfterClassVideoPlayerActivity.TAG, "点击返回按钮")
                    showBackAlert()
                }
            }
        }
    }

    /**
     * Page-view event for the resource shown first; the ids may be null when bean is null.
     */
    private fun pvTrack(bean: ClassroomResourceBean?) {
        LectureTrackUtil.hmkPvVideoViewBlankBlank(bean?.levelUnionId, bean?.unionId)
    }

    //停止统计 上报结束时间
    private fun endTrackTimerEnd() {
        if (isTrackEnd) {
            BookLogger.e(M_TAG, "已上报统计学习时长,不再上报")
            return
        }
        if (ObjectUtils.isEmpty(resourceList)) {
            return
        }
        val classroomResourceBean = resourceList[playIndex]
        videoPlayer?.let {
            val duration = it.duration
            val currentV = it.current
            val speed = it.speed
            BookLogger.e(
                M_TAG,
                "视频播放Timer：结束计时 ,当前进度:$currentV 总时长：$duration 倍速：$speed"
            )
            LectureTrackUtil.hmkShowVideoTimeEnd(
                classroomResourceBean.levelUnionId,
                classroomResourceBean.unionId,
                duration,
                currentV.toFloat(),
                speed
            )
        }
        isTrackEnd = true
    }

    /**
     * When firstPlayFid is empty it returns silently and the previous source stays loaded.
     * Otherwise the source is tagged with the user id and prepared, and the prepared callback
     * starts it. The upload reads playIndex rather than index; the two are equal at every call
     * shown.
     */
    private fun startPlayVideo(index: Int) {
        if (resourceList.isEmpty()) {
            return
        }
        isStudyFinish = false
        val jumpBean = resourceList[index].studyContentJumpBean
        val firstPlayFid = jumpBean?.firstPlayFid
        if (TextUtils.isEmpty(firstPlayFid)) {
            return
        }
        val source = BookVpDataSource(this, firstPlayFid, 1)
        source.setUserTraceId(BookUserManager.getInstance().userid)
        videoPlayer?.setLocalSource(source)
        videoPlayer?.prepare()
        startLearningTime = System.currentTimeMillis() / 1000
        try {
            val classroomResourceBean = resourceList[playIndex]
            mViewModel.uploadLearnProgress(
                classroomResourceBean,
                startLearningTime,
                "0",
                "0",
                ""
            )
            LectureTrackUtil.resourceClickWithLeapVideo("", classroomResourceBean.levelUnionId, "", classroomResourceBean.lectureUnionId, classroomResourceBean.unionId)
        } catch (e: Exception) {
        }
    }

    /**
     * Pauses first; "再看会儿" resumes playback and "退出" finishes the activity.
     */
    private fun showBackAlert() {
        videoPlayer?.pause()
        val mAlert = LeapBaseAlert(this, "确定退出课堂吗？", null, "再看会儿", "退出")
        mAlert.leftAction = {
            videoPlayer?.start()
        }
        mAlert.rightAction = {
            finish()
        }
        mAlert.show()
    }

    // 本地保存视频播放进度
    private fun saveNativeStudyRecord() {
        if (isStudyFinish) {
            clearNativeVideoRecord()
        } else {
            videoPlayer?.let {
                if (videoDuration > 0) {
                    var mCurrentPosition = it.mCurrentPosition
                    if (videoDuration == mCurrentPosition) {
                        mCurrentPosition = 0
                    }
                    BookLogger.i(
                        M_TAG,
                        "duration:${videoDuration},current:$mCurrentPosition"
                    )
                    val bean = resourceList[playIndex]
                    BookShareDataManager.getInstance().put(
                        makeResourceIdKey(
                            bean.unionId
                        ),
                        mCurrentPosition.toLong(),
                        2
                    )
                }
            }
        }
    }

    // 资源id
    private fun makeResourceIdKey(unionId: String?): String {
        // Combines the user id and unionId so each user and resource gets its own position; a null
        // unionId becomes the text "null" in the key.
        return "leap_after_class_" + BookUserManager.getInstance().userid + "_" + unionId
    }

    /**
     * Returns 0 when no position has been stored for this user and resource.
     */
    private fun getNativeVideoRecord(): Long {
        val bean = resourceList[playIndex]
        BookLogger.e(
            M_TAG,
            "资源ID、保存视频记录: ${makeResourceIdKey(bean.unionId)} id:${bean.unionId}"
        )
        return BookShareDataManager.getInstance().getLong(
            makeResourceIdKey(bean.unionId),
            0L,
            2
        )
    }

    /**
     * Writes 0 instead of removing the entry; checkUpdateLastPositionTime treats 0 as having no
     * record. Exceptions such as an empty list are ignored.
     */
    private fun clearNativeVideoRecord() {
        try {
            val bean = resourceList[playIndex]
            BookLogger.e(
                M_TAG,
                "资源ID、保存视频记录: ${makeResourceIdKey(bean.unionId)} id:${bean.unionId}"
            )
            BookShareDataManager.getInstance().put(
                makeResourceIdKey(
                    bean.unionId
                ),
                0,
                2
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Seeks only for a stored value above 0, and passes the same value to setLastPositionTime
     * before seeking.
     */
    private fun checkUpdateLastPositionTime() {
        if (videoPlayer == null) {
            return
        }
        val lastPositionTime = getNativeVideoRecord()
        if (lastPositionTime > 0) {
            videoPlayer?.setLastPositionTime(lastPositionTime)
            videoPlayer?.seekTo(lastPositionTime)
        }
    }

    /**
     * Reports once the activity is finishing. If initData ran at 1000 and finish runs at 1300,
     * seconds is 300, sent with state 1 when every video completed or 2 otherwise.
     */
    override fun finish() {
        super.finish()
        val seconds = System.currentTimeMillis() / 1000 - firstStartLearningTime
        val finishState = if (isAllStudyFinish) {
            1
        } else {
            2
        }
        LeapTrack.showVideoOnline(
            LeapTrack.genResourceJSONObject(
                finishState,
                seconds,
                "leapvideo"
            )
        )
    }

    /**
     * Ends any running timer and releases the player, ignoring exceptions. The shared list is
     * cleared only when the activity is finishing, so an instance recreated without finishing can
     * still read it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            endTrackTimerEnd()
            videoPlayer?.onDestroy()
        } catch (e: Exception) {
        } finally {
            if (isFinishing) {
                staticResourceList = null
            }
        }
    }

    /**
     * Player subclass that swaps start for videoStart when playerState is 6 and forwards every
     * state change to notifyVideoStateChanged.
     */
    inner class BookVpCommVideoPlayerInternal(context: Context) : BookVpCommVideoPlayer(context) {
        override fun start() {
            if (playerState == 6) {
                videoStart()
            } else {
                super.start()
            }
        }

        override fun switchPlayerState() {
            super.switchPlayerState()
        }

        override fun bookVideoStateChanged(newState: Int) {
            super.bookVideoStateChanged(newState)
            notifyVideoStateChanged(newState)
        }
    }

    /**
     * On state 6 the control view is set to NotPlaying; any other state leaves it unchanged.
     */
    fun notifyVideoStateChanged(newState: Int) {
        if (newState == 6) {
            videoPlayer?.controlSetPlayState(PlayState.NotPlaying)
        }
    }
}
