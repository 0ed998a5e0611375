/*
 * Plays one video section of a classroom lesson as a pager page and remembers how far the learner
 * got. Playback starts for the resource at `position` once the shared download completes. The
 * activity-scoped ClassroomViewModel supplies lecture details, encouragement data, replay and
 * completion events and, when videoPlayerType is not 0, tagged playback URLs; the fragment-scoped
 * ClassRoomFragViewModel supplies the interactive dot list. initVideoPlayer builds the player once
 * and wires listeners for first frame, resume seeking, completion rewards, dot-triggered word
 * cards or audio pop-ups, and timer tracking. Lifecycle callbacks compare this page with the
 * ViewPager2 item and the activity's recorded previous position to pick a plain pause or resume, a
 * progress save, a replay or a player rebuild, and onDestroyView reports and saves before
 * releasing the player.
 */
package com.garrora.publish.monkeybook.main.frg

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.BookScanResultFidBean
import com.garrora.publish.common.bean.VideoPlayInfoInterface
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetSpeedUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.MkClassroomVideoFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.handler.VideoPauseHandler
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.BigVideoUtils
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.bean.BookDefinitionBean
import com.garrora.publish.video.player.bean.BookDefinitionFidBean
import com.garrora.publish.video.player.bean.BookVideoSpeedBean
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.bean.BookVpErrorInfo
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.listener.BookVpErrorViewListener
import com.garrora.publish.video.player.listener.BookVpSeekBarListener
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer
import com.garrora.publish.video.player.utils.BookVpDialogStatistics
import com.garrora.publish.video.player.views.BookVpDefinitionView
import com.garrora.publish.video.player.views.BookVpSpeedView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Handles its own back and pop-up button clicks and implements ClassRoomFragmentInterface so the
 * host can call releaseData; all fields below survive view recreation except videoPlayer, which is
 * nulled on every onDestroyView.
 */
class ClassroomNormalVideoFragment : BaseVmFragment<MkClassroomVideoFragmentBinding, ClassRoomFragViewModel>(), View.OnClickListener, ClassRoomFragmentInterface {

    /**
     * Index of this page among the lecture's resources, from the "position" argument; it selects
     * the entry in resourceList and is compared with replay events, the ViewPager2 item and the
     * activity's previous position.
     */
    private var position = 0
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var timeController: ClassroomLearningTimeController? = null
    private var videoPlayer: BookVpCommVideoPlayer? = null
    private var resourceBean: ClassroomResourceBean? = null
    private var infoInterface: VideoPlayInfoInterface? = null
    /**
     * Duration reported by the player once prepared; saveNativeStudyRecord writes nothing while it
     * is still 0.
     */
    private var videoDuration = 0
    /**
     * Saved resume point read in checkUpdateLastPositionTime; when above 0 the prepared listener
     * does not auto-start and the first-frame listener leaves the loading view for the
     * seek-complete listener to hide.
     */
    private var lastPositionTime: Long = 0


    /**
     * Set only when the shared completion event arrives after this page finished its own video;
     * while true, onResume skips resuming and page-view tracking until a re-study event for this
     * position clears it.
     */
    private var studyCompleted = false
    private var videoPauseHandler: VideoPauseHandler? = null

    /**
     * Flag-style IntDef: the values are distinct bits, so both readiness states can be held
     * together in canInitDotList.
     */
    @IntDef(flag = true, value = [
        DOT_LIST_STATUS.DEFAULT,
        DOT_LIST_STATUS.FIRST_FRAME_READY,
        DOT_LIST_STATUS.DOT_LIST_READY
    ])
    annotation class DOT_LIST_STATUS {
        companion object {
            const val DEFAULT = 0 //初始状态
            const val FIRST_FRAME_READY = 1 //第一帧成功
            /**
             * 1 shl 4 is 16, a bit separate from FIRST_FRAME_READY's 1, so both can be set at once
             * (value 17).
             */
            const val DOT_LIST_READY = 1 shl 4 //打点条数据请求成功
        }
    }

    /**
     * Readiness bit set; the dot list is pushed to the player only once both FIRST_FRAME_READY and
     * DOT_LIST_READY are present, whichever arrives first.
     */
    private var canInitDotList = DOT_LIST_STATUS.DEFAULT
    /**
     * Latest dot data from the fragment view model; the action-time listener indexes into its
     * interactLists.
     */
    private var dotBean: VideoDotListBean? = null
    /**
     * Marks the next matching aliVideoUrl result as a quality switch rather than a fresh start;
     * paired with needChangeDefinitionBean, and both are cleared once the switch is applied.
     */
    private var needChangeQuality = false
    private var bookName = ""
    /**
     * Read by showFidTv as its fallback when no fid is passed in.
     */
    private var fidResultList: List<BookDefinitionBean> = ArrayList()
    private var definitionBean: BookDefinitionBean? = null
    private var needChangeDefinitionBean: BookDefinitionBean? = null
    private var videoId = ""
    /**
     * Auto-dismiss coroutine for the audio pop-up; cancelled on manual dismiss, on pause and on
     * release so it cannot close a pop-up that is already gone.
     */
    private var tipTimerJob: Job? = null
    /**
     * Time in epoch milliseconds when the last pop-up was shown; the dismiss tracking reports the
     * time elapsed since then.
     */
    private var popUpDotStartTime = 0L
    /**
     * True after this page's video completed and the incentive callback ran; it makes resume
     * replay the video, blocks saving progress and gates studyCompleted.
     */
    private var isShowStudyComplete = false
    /**
     * Page-source label for page-view tracking; replaced in initPageFrom when the activity
     * implements ClassroomInterface.
     */
    private var pageFrom: String? = "学习列表"

    /**
     * ViewModelProvider keyed on this fragment returns the same instance for the same owner and
     * class, so repeated calls share one fragment-scoped view model and its LiveData.
     */
    override fun getMViewModel(): ClassRoomFragViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassRoomFragViewModel::class.java)
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkClassroomVideoFragmentBinding {
        // Inflates with the fragment's own layoutInflater and without the container, so the root
        // is not attached to a parent here.
        return MkClassroomVideoFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Shared with the activity and its other pages, which is why results such as aliVideoUrl carry
     * a tag that each page filters on.
     */
    private val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()

    /**
     * Reads the arguments, sets up the header and pop-up click handlers, then registers observers;
     * playback does not start here but waits for downloadCompleteLiveData.
     */
    override fun initData() {
        position = arguments?.getInt("position") ?: 0
        bookName = arguments?.getString("key_title") ?: ""
        // Null when there are no arguments, hence the == true check below.
        val isRTree = arguments?.getBoolean("mk_key_is_read_tree",false)
        (mBinding?.spaceStatus?.layoutParams as ConstraintLayout.LayoutParams).width = ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(10f)

        mBinding?.ivGoback?.setOnClickListener(this)
        if (isRTree == true) {
            mBinding?.ivGoback?.setImageResource(com.garrora.publish.monkeybook.R.drawable.rt_icon_left_back)
            mBinding?.ivGoback?.setPadding(ScreenUtil.dip2px(5f),ScreenUtil.dip2px(5f),ScreenUtil.dip2px(5f),ScreenUtil.dip2px(5f))
        }
        mBinding?.videoPlayPopUp?.btTipInteraction?.setOnClickListener(this)
        mBinding?.videoPlayPopUp?.closeTip?.setOnClickListener(this)

        shellMainSharedViewModel.coursewareType = "视频"

        //获取激励信息
        if (requireActivity() is ClassroomInterface) {
            (requireActivity() as ClassroomInterface).getEncourageInfo()
        }

        registOberve()
        initPageFrom()
    }

    /**
     * Uses a safe cast, so pageFrom keeps its default when the activity is not a
     * ClassroomInterface.
     */
    fun initPageFrom() {
        (requireActivity() as? ClassroomInterface)?.let { itf ->
            pageFrom = itf.getClassKeyFrom()
        }
    }

    /**
     * Back finishes the whole activity; both pop-up buttons dismiss the audio pop-up as a user
     * action (cancelType true), unlike the auto-dismiss timer, which passes false.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.garrora.publish.monkeybook.R.id.iv_goback -> {
                activity?.finish()
            }

            com.garrora.publish.monkeybook.R.id.bt_tip_interaction,
            com.garrora.publish.monkeybook.R.id.close_tip -> {
                cancelMoBiAudioPopUpInteraction(cancelType = true)
            }
        }
    }


    /**
     * Observers use the fragment itself as lifecycle owner, so they outlive a destroyed view;
     * their mBinding and videoPlayer accesses are null-checked for that reason.
     */
    private fun registOberve() {
        //    课程详情
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) {
            // Kept for showClassNativeStudy, which reads the resource at position from it; its
            // hidden-back flag also hides this page's back icon.
            lectureDetailBean = it
            if (lectureDetailBean != null && lectureDetailBean!!.isHiddenFragmentBackIcon) {
                mBinding?.ivGoback?.visibility = View.GONE
            }
        }

//  激励信息
        shellMainSharedViewModel.encourageInfo.observe(this) {
            // Missing encouragement data falls back to zero counts and an empty trace id.
            shellMainSharedViewModel.exp_num = it?.exp_num ?: 0
            shellMainSharedViewModel.gold_num = it?.gold_num ?: 0
            shellMainSharedViewModel.traceid = it?.traceid ?: ""
            // timeController is only created in loadVideoConfig, so before then this copy is
            // skipped.
            timeController?.traceId = shellMainSharedViewModel.traceid

        }

        shellMainSharedViewModel.showLoading(false)

        //下载完成
        shellMainSharedViewModel.downloadCompleteLiveData.observe(this) {
            // Download completion is the trigger that loads this page's resource and starts
            // playback.
            shellMainSharedViewModel.showLoading(false)
            BookLogger.d(TAG, "$M_TAG 下载完成")
            showClassNativeStudy()
        }
        shellMainSharedViewModel.reStudyLiveData.observe(this) {
            BookLogger.d(TAG, "$M_TAG 当前page: $position ,再来一遍page: $it")
            // Every page receives the replay event; only the page whose index matches restarts
            // learning timing and replays.
            if (it == position) {
                //刷新本地学习数据
                studyCompleted = false
                timeController?.startLearn()
                replayVideo()
            }
        }

        // Dot data may arrive before or after the first frame; setting its bit and re-checking
        // covers either order.
        getMViewModel().videoDotSucceedLiveData.observe(this) {
            BookLogger.e(TAG, "$M_TAG 获取视频打点信息Id-数据返回：" + GsonUtil.getInstance().objToJson(it))
            dotBean = it
            addCanInitDotListSatus(DOT_LIST_STATUS.DOT_LIST_READY)
            checkUpdateDotList()
        }

        // Only used when videoPlayerType is not 0. Results are matched by the requester's
        // toString() tag, so a URL fetched by another page of the same activity is ignored.
        shellMainSharedViewModel.aliVideoUrl.observe(this) {
            //1.阿里云事例
            if (it != null && it.tag != null && TextUtils.equals(it.tag, this.toString()) && ObjectUtils.isNotEmpty(it.url)) {
                // A pending quality change swaps the stream on the running player; otherwise the
                // URL becomes a new data source that is prepared and tracked as a fresh start.
                if (needChangeQuality && ObjectUtils.isNotEmpty(needChangeDefinitionBean)) {
                    //切换清晰度
                    BookLogger.e(
                        TAG, "$M_TAG AliUrl_getVideoUrlSuccess: ChangeQuality"
                    )
                    videoPlayer?.changeQuality(
                        it.url,
                        needChangeDefinitionBean?.definitionListName
                    )
                    needChangeQuality = false
                    needChangeDefinitionBean = null
                } else {
                    //切换视频-自营
                    BookLogger.e(
                        TAG, "$M_TAG AliUrl_getVideoUrlSuccess: onStartPlay"
                    )
                    val dataSource = BookVpDataSource(mContext, it.url, 3)
                    dataSource.setUserTraceId(BookUserManager.getInstance().userid)
                    videoPlayer?.setLocalSource(dataSource)
                    videoPlayer?.prepare()
                    trackVideoStart()
                }
            }

        }
        //观看激励
        shellMainSharedViewModel.studyCompleteSectionLiveData.observe(this) {
            // The completion event is shared by all pages; only the page whose own completion
            // callback set isShowStudyComplete marks itself completed.
            if (isShowStudyComplete) {
                studyCompleted = true
            }
        }
    }

    //初始化视频播放器
    private fun initVideoPlayer() {
        // Builds and wires a player only when none exists; while one exists the call does nothing,
        // which makes the call inside the snapshot listener a no-op.
        val widthPixels: Int = ScreenUtil.getPhyScreenWidth(activity)
        val heightPixels: Int = ScreenUtil.getPhyScreenHeight(activity)
        // Full physical-screen size; in the bookIsDisney layout it becomes the control container's
        // size, shifted by negative margins.
        val rl = RelativeLayout.LayoutParams(
            widthPixels, heightPixels
        )
        if (videoPlayer == null) {
            videoPlayer = BookVpCommVideoPlayer(activity)
            // Clears any earlier player view before the new one is added.
            mBinding?.flPlayLayout?.removeAllViews()
            //迪士尼处理
            if (resourceBean?.bookIsDisney == true) {
                // Gives the video area size and the start and top insets for the centred
                // large-video layout.
                val padding = BigVideoUtils.calculatePadding(widthPixels, heightPixels, 1560, 960, 1280, 720)


                //重新设置宽度、高度
                var fl = FrameLayout.LayoutParams(padding.width, padding.height, Gravity.CENTER)
                // The same insets go on both sides so the player frame sits centred; the control
                // container is then offset by the negative insets so its controls span the whole
                // screen, not only the padded frame.
                mBinding?.flPlayLayout?.setPadding(padding.start, padding.top, padding.start, padding.top)
                mBinding?.flPlayLayout?.addView(videoPlayer, fl)

                rl.leftMargin = -padding.start
                rl.topMargin = -padding.top

                BookLogger.e(TAG, "$M_TAG 迪士尼视频播放器初始化,走大视频模式")
            } else {
                mBinding?.flPlayLayout?.addView(videoPlayer, FrameLayout.LayoutParams(-1, -1))
            }

            // The pause handler is built for this fragment and the new player; pauseWithVideo
            // calls its onPause.
            videoPauseHandler = VideoPauseHandler(this@ClassroomNormalVideoFragment, videoPlayer)
            videoPlayer?.setIsOpenGLRender(true)


            //初始化播放器
            if (shellMainSharedViewModel.videoPlayerType == 0) {
                videoPlayer?.init("1")
            } else {
                videoPlayer?.init("1",1)
            }
            videoPlayer?.setFromMobi(true)
            videoPlayer?.setBookWindow(activity?.window)
            videoPlayer?.setIsLocalFile(false)

            //隐藏播放器封面
            videoPlayer?.hideCoverView()

            // bookIsDisney content fills its frame with aspect fill and hides the eye and TV
            // buttons; other content keeps aspect fit.
            if (resourceBean?.bookIsDisney == true) {
                //设置最外面的布局
                videoPlayer?.setControlContainerViewLayoutParams(rl)
                videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL)
                //隐藏护眼按钮.TV按钮
                videoPlayer?.hiddenEyeAndTVBtn()
            } else {
                videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)
            }

            //隐藏返回按钮
            if(lectureDetailBean != null && lectureDetailBean!!.isHiddenFragmentBackIcon){
                videoPlayer?.hiddenBackView()
            }


            // A delivered snapshot is shown over the player as a placeholder and playback is
            // started again (dot list request and startPlayVideo); the first-frame listener hides
            // it.
            videoPlayer?.bookVideoPlayer
                ?.setSnapShotListener { bmp: Bitmap?, width: Int, height: Int ->
                    try {
                        mBinding?.ivImageHold?.setImageBitmap(bmp)

                        mBinding?.ivImageHold?.visibility = View.VISIBLE
                        //快照成功，开始第一次播放
                        initVideoPlayer()
                        getVideoDotList()
                        startPlayVideo()

                        BookLogger.i(TAG, "$M_TAG 视频快照成功")
                    } catch (e: Exception) {
                        BookLogger.e(TAG, "$M_TAG 视频快照失败:$e")
                    }
                }

            videoPlayer?.setOnFirstFrameStartListener {
                // Clears the placeholder and drops its bitmap.
                mBinding?.ivImageHold?.visibility = View.GONE
                mBinding?.ivImageHold?.setImageDrawable(null)
                //收到第一帧
                BookLogger.e(TAG, "$M_TAG 首帧视频成功")
                // With a saved resume point the loading view stays until the seek completes.
                if (lastPositionTime <= 0) {
                    shellMainSharedViewModel.hideLoading()
                }
                // Sets the first-frame bit, trims dot entries against the now-known duration, then
                // tries to push the dot list.
                addCanInitDotListSatus(DOT_LIST_STATUS.FIRST_FRAME_READY)
                videoPlayer?.let { player ->
                    getMViewModel().removeDotListDirtyCell(player.duration)
                    checkUpdateDotList()
                }

                //首帧埋点
                resourceBean?.levelUnionId?.let {
                    LectureTrackUtil.trackBookVideoShowFirstFrame(
                        it, videoPlayer?.isPlayerAliyun
                    )
                }
            }
            videoPlayer?.setOnPreparedListener {
                BookLogger.e(TAG, "$M_TAG 视频准备完成:" + videoPlayer?.duration)
                // Falls back to 0 when the player is gone; the value is also shared with the
                // activity's model.
                videoDuration = videoPlayer?.duration ?: 0
                shellMainSharedViewModel.videoDuration = videoDuration
                // Seeks to any saved position; auto-start happens only with no saved position and
                // while the fragment is resumed, so a page prepared off-screen stays paused.
                checkUpdateLastPositionTime()
                if (lastPositionTime <= 0 && isResumed) {
                    videoPlayer?.start()
                }

            }

            videoPlayer?.setOnSeekCompleteListener {
                //滑动进度条--- 拖动已经结束回调
                BookLogger.e(TAG, "$M_TAG on seek complete")
                shellMainSharedViewModel.hideLoading()
            }


            //重置监听（刷新或者播放下一个资源时）
            videoPlayer?.setVideoPlayerListener {
                BookLogger.e(TAG, "$M_TAG 重置状态")
                removeCanInitDotListStatus(DOT_LIST_STATUS.FIRST_FRAME_READY)
            }

            videoPlayer?.setOnErrorListener(object : BookVpErrorViewListener {
                override fun onError(errorInfo: BookVpErrorInfo?) {
                    if (null != errorInfo) {
                        BookLogger.e(
                            TAG, "$M_TAG 视频播放错误$errorInfo"
                        )
                    }
                }

                override fun onErrorClick() {
                    BookLogger.e(
                        TAG, "$M_TAG 视频播放错误点击关闭"
                    )
                }

                // A retry clears the dot-list bit, so dots are not pushed again until a new
                // dot-list result sets it.
                override fun onReTry() {
                    //错误问题重试
                    if (getMViewModel() != null) {
                        removeCanInitDotListStatus(DOT_LIST_STATUS.DOT_LIST_READY)
                    }
                }
            })

            videoPlayer?.setDefinitionClickListener {
                videoPlayer?.controlHideView()
            }

            //设置播放完成
            videoPlayer?.setOnCompletionListener { code, param3, param4, info ->

                BookLogger.i(TAG, "$M_TAG 播放完成事件监听---setOnCompletionListener")

                //上报学习时长
                val currentTime = System.currentTimeMillis() / 1000
                val dur = currentTime - (timeController?.startLearningTime ?: 0L)
                if (requireActivity() is ClassroomInterface) {
                    (requireActivity() as ClassroomInterface).playIncentive(
                        "kwygsp", shellMainSharedViewModel.traceid, dur, true, position
                    ) { showAni -> incentivePlayFinish(showAni) }
                }
            }

            // pos is an index into the dot list's interactLists; out-of-range indices and null
            // entries are ignored.
            videoPlayer?.setOnVideoPlayerActionTimeListener { pos, isSkip, isGlassDot, playerState, isClose, actionDetail ->
                dotBean?.let {
                    val interList = it.interactLists
                    BookLogger.i(TAG, "$M_TAG interList size:${interList.size},pos:${pos} ,dotBean:${GsonUtil.getInstance().objToJson(dotBean)}")
                    interList?.let {
                        if ((pos >= 0 && pos < interList.size)) {
                            interList[pos]?.let { data ->
                                showDotAction(pos, data)
                            }
                        }
                    }
                }
            }


            //状态监听--做计时开始的
            videoPlayer?.setOnStateChangedListener { state ->
                when (state) {
                    // States 1 and 3 start the timer on the first play after a report and resume
                    // it otherwise; state 8 pauses it; state 6 reports it once through
                    // endTrackTimerEnd.
                    1, 3 -> {
                        //开启计时
                        BookLogger.d(TAG, "$M_TAG 视频播放：开始计时$state")
                        if (isTrackEnd) {
                            BookLogger.d(TAG, "$M_TAG 视频播放Timer：重新开始计时")
                            BookTrackUtil.trackTimerStart("show_videoview_blank_end")
                            isTrackEnd = false
                        } else {
                            BookLogger.d(TAG, "$M_TAG 视频播放Timer：继续计时")
                            BookTrackUtil.trackTimerResume("show_videoview_blank_end")
                        }
                    }

                    //影响计时
                    8 -> {
                        BookLogger.d(TAG, "$M_TAG 视频播放：手动主动暂停播放")
                        //暂停计时
                        BookTrackUtil.trackTimerPause("show_videoview_blank_end")
                    }

                    //终止计时
                    6 -> {
                        BookLogger.d(TAG, "$M_TAG 视频播放：停止统计、上报时间$state")
                        //停止计时
                        endTrackTimerEnd()
                    }
                    else -> {
                        BookLogger.d(TAG, "$M_TAG 视频播放状态-未处理：$state")
                    }
                }
            }


            //底部spaceBar 进度条监听
            videoPlayer?.setMonkeySeekBarListener(object : BookVpSeekBarListener {
                override fun onSeekStart(progress: Int) {
                }

                // After a drag ends, the player's dot record tags are cleared so dots are judged
                // afresh from the new position.
                override fun onSeekEnd(param1: Int) {
                    //清除打点记录标记
                    videoPlayer?.clearDotDataTag()
                }

            })

            //清晰度点击功能
            videoPlayer?.setDefinitionClickListener {
                mBinding?.viewDefinition?.setAllVisibilityShow(true)
                videoPlayer?.controlHideView()
            }
            //倍速点击功能
            videoPlayer?.setSpeedClickListener {
                mBinding?.viewSpeed?.setAllVisibilityShow(true)
                videoPlayer?.controlHideView()
            }

            //流量监听不同意
            videoPlayer?.setOnDisagress4GListener {
                BookLogger.e(TAG, "$M_TAG 不适用4G播放--关闭")
            }
            // In read-tree mode the player's own back icon is swapped and anchored 30dp from
            // iv_back_layout to match the page header.
            if(arguments?.getBoolean("mk_key_is_read_tree",false) == true){
                videoPlayer?.back?.apply {
                    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftMargin = ScreenUtil.dip2px(requireContext(),30f)
                    layoutParams.leftToLeft = com.garrora.publish.monkeybook.R.id.iv_back_layout
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.layoutParams = layoutParams
                    this.setImageResource(com.garrora.publish.monkeybook.R.drawable.rt_icon_left_back)
                    this.setPadding(0,0,0,0)
                }
            }
            //返回按钮功能
            videoPlayer?.setOnBackClickListener {
                BookLogger.e(TAG, "$M_TAG 点击返回按钮")
                activity?.finish()
            }


            if (null != videoPlayer) {
                // The eye-protection choice is stored under "user_setting_eye_pro" and read back
                // for each new player, defaulting to off.
                videoPlayer?.setEyeProtectionClickListener { isProtection: Boolean ->
                    BookShareDataManager.getInstance().put(
                        "user_setting_eye_pro", isProtection, 2
                    )

                }

                videoPlayer?.setEyeProtectionMode(
                    BookShareDataManager.getInstance().getBoolean(
                        "user_setting_eye_pro", false, 2
                    )
                )
            }

            videoPlayer?.let {
                //点击中心播放按钮-关闭打点弹框
                it.setTouchControlVideoPlaybackListener {
                    cancelMoBiAudioPopUpInteraction(cancelType = true)
                }
            }
            // Speed and definition panels are set up only for a new player, since initDefinition
            // needs videoPlayer to exist.
            initSpeedView()
            initDefinition()

        }


    }

    //跟踪视频开始播放
    private fun trackVideoStart() {
        // Tracked only when the resource has a level union id.
        resourceBean?.levelUnionId?.let {
            LectureTrackUtil.trackBookVideoLoadStart(
                it, videoPlayer?.isPlayerAliyun
            )
        }
    }

    /**
     * Runs from the activity's incentive callback after completion: marks this page finished,
     * stops the network speed meter, posts a section-finish event when showAni is true, clears the
     * saved resume point so a later visit starts from 0, and finishes learning timing.
     */
    internal fun incentivePlayFinish(showAni: Boolean) {
        isShowStudyComplete = true
        NetSpeedUtil.getInstance().speedNetStop()
        BookLogger.i(TAG, "$M_TAG 播放完成事件监听,内容视频播放完成---setOnCompletionListener${position} 类型" + GsonUtil.getInstance().objToJson(resourceBean))
        if (showAni) {
            shellMainSharedViewModel.setStudyCompleteSection(
                SectionFinishBean(
                    position, "", resourceBean?.resourceType, resourceBean?.cocosViewMode
                )
            )
        }
        clearVideoRecord()
        timeController?.finishLearn()

    }

    /**
     * Word cards need dot_type 1 together with show_template 1; otherwise only answer_type 4 opens
     * the audio pop-up, and any other dot is ignored.
     */
    private fun showDotAction(pos: Int, actData: VideoDotListBean.InterActData) {
        if (actData.dot_type == 1 && actData.show_template == 1) {
            showMoBiWordCardInteraction(pos, actData)
        } else if (actData.answer_type == 4) {
            showMoBiAudioPopUpInteraction(actData)
        }
    }

    //界面内container 位置词卡展示
    private fun showMoBiWordCardInteraction(pos: Int, actData: VideoDotListBean.InterActData) {
        videoPlayer?.startMoBiDotAnimation(pos, actData)
    }

    //弹框类型交互-语音type
    private fun showMoBiAudioPopUpInteraction(actData: VideoDotListBean.InterActData) {
        // Start time and the show tracking below happen even when the tip text or button text is
        // empty and nothing is shown.
        popUpDotStartTime = System.currentTimeMillis()
        actData.tip_cfg?.let { tipCfg ->
            if (ObjectUtils.isNotEmpty(tipCfg) && ObjectUtils.isNotEmpty(tipCfg.tip_txt) && ObjectUtils.isNotEmpty(
                    tipCfg.button_txt
                )
            ) {
                //主流程
                videoPlayer?.onPause()
                // Playback is paused while the pop-up is visible; cancelMoBiAudioPopUpInteraction
                // starts it again.
                mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility = View.VISIBLE
                startPagAnimation(mBinding?.videoPlayPopUp?.pagPlayingView)
                mBinding?.videoPlayPopUp?.tvTipInteraction?.text = tipCfg.tip_txt
                mBinding?.videoPlayPopUp?.btTipInteraction?.text = tipCfg.button_txt
                val audioSrc = tipCfg.audio_src
                playAudio(audioSrc)

//              延迟打点动作关闭视频
                val delayMs = actData.tip_cfg.time * 1000L
                // tip_cfg.time is in seconds, e.g. 5 gives 5000 ms before the pop-up closes itself
                // with cancelType false; lifecycleScope cancels the job if the fragment is
                // destroyed first.
                tipTimerJob = lifecycleScope.launch {
                    delay(delayMs)
                    cancelMoBiAudioPopUpInteraction(false)
                }
            }
        }
        //上报事件
        MobiAidsTrackUtil.detailShowPopupInteract(videoId)
    }

    //取消播放音频
    internal fun cancelMoBiAudioPopUpInteraction(cancelType: Boolean) {
        // Returns early when the pop-up is not visible, so a timer firing after a click, or a
        // second click, neither restarts playback nor tracks again; the tracking sends cancelType
        // (true for user, false for timeout) and the visible time in milliseconds.
        if (mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility != View.VISIBLE) return
        BookLogger.e(TAG, "$M_TAG Dismiss PopUp")
        if (tipTimerJob != null && tipTimerJob!!.isActive) {
            tipTimerJob!!.cancel()
        }
        AudioPlayerManager.getInstance().stopAll()
        mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility = View.INVISIBLE
        // Playback restarts only while the fragment is resumed, keeping an off-screen page paused.
        if (isResumed) videoPlayer?.start()

        //交互消失事件
        MobiAidsTrackUtil.detailClickPopupInteract(
            videoId,
            cancelType,
            System.currentTimeMillis() - popUpDotStartTime
        )
    }


    //暂停播放音频
    private fun pauseMoBiAudioPopUpInteraction() {
        // Hides the pop-up without restarting playback or sending dismiss tracking; used on pause
        // and when switching quality.
        BookLogger.e(TAG, "$M_TAG onPause() - Dismiss PopUp")
        if (tipTimerJob?.isActive == true) {
            tipTimerJob!!.cancel()
        }
        AudioPlayerManager.getInstance().stopAll()
        mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility = View.INVISIBLE
    }


    private fun playAudio(audioPath: String) {
        // An empty path means the pop-up shows without sound.
        if (ObjectUtils.isEmpty(audioPath)) {
            BookLogger.d(TAG, "$M_TAG 没有音频文件 不需要播放声音：$audioPath")
            return
        }
        // The listener callbacks only log.
        AudioPlayerManager.getInstance().playPath(audioPath, object : AudioPlayerListen {
            override fun onStart() {
                BookLogger.d(TAG, "$M_TAG 播放声音开始：$audioPath")
            }

            override fun onStop(path: String?) {
                BookLogger.d(TAG, "$M_TAG 播放声音结束：$audioPath")
            }

            override fun onError(code: String?, message: String?) {
                BookLogger.d(TAG, "$M_TAG 播放声音异常：$audioPath error: $code $message")
            }
        })
    }


    private var pagFile: PAGFile? = null
    //播放pag动画
    private fun startPagAnimation(pagView: PAGView?) {
        // The animation file is loaded from assets once and reused for later pop-ups.
        if (null == pagFile) {
            pagFile = PAGFile.Load(
                requireContext().assets, "classroomnative_study/audio_pop_dot_tip.pag"
            )
        }
        if (pagView != null) {
            pagFile?.let {
                pagView.setComposition(it)
                pagView.setRepeatCount(0)
                pagView.play()
            }
        }

    }

    //初始化倍速
    private fun initSpeedView() {

        // The speed panel starts hidden and is opened from the player's speed button.
        mBinding?.viewSpeed?.setAllVisibilityShow(false)
        mBinding?.viewSpeed?.setOnSpeedClickListener(object :
            BookVpSpeedView.OnSpeedViewClickListener {

            override fun onSpeedChange(speedBean: BookVpSpeedItemBean?, isSelectedTheSame: Boolean) {
                speedBean?.let { itBean ->
                    mBinding?.viewSpeed?.let {
                        mBinding?.viewSpeed?.setAllVisibilityShow(false)
                        CommonAioTrackUtil.scanResultVideoClickSpeed(itBean.speedValue.toString(), true)

                        // Re-selecting the current speed only closes the panel and tracks the
                        // click; the player speed, label and toast change only for a different
                        // choice.
                        if (videoPlayer != null && !isSelectedTheSame) {
                            videoPlayer?.speed = itBean.speedValue
                            videoPlayer?.controlSetSpeedText(itBean.speedName)
                            ToastUtils.show(itBean.speedListName)
                        }
                    }
                }
            }

            override fun onScreenClick() {
                mBinding?.viewSpeed?.setAllVisibilityShow(false)
            }
        })

        // The default list has 1.0X preselected.
        mBinding?.viewSpeed?.setData(getSpeedInfoList())

    }

    //初始化清晰度
    private fun initDefinition() {
        // Needs both the binding and a player; called at the end of initVideoPlayer.
        if (mBinding?.viewDefinition == null || videoPlayer == null) return
        mBinding?.viewDefinition?.setAllVisibilityShow(false)
        if (infoInterface != null) {
            //获取到清晰度列表以后显示清晰度列表数据
            val fidRealPlayList = getFidRealPlayList(infoInterface?.fidList)
            // The picker is offered only with at least two valid definitions, and the first valid
            // one is the initial selection; with one or none the definition button is hidden.
            if (fidRealPlayList.size > 1) {
                definitionBean = fidRealPlayList[0]

                mBinding?.viewDefinition?.setOnDefinitionClickListener(object :
                    BookVpDefinitionView.OnDefinitionViewClickListener {
                    override fun onDefinitionChange(
                        definitionBean: BookDefinitionBean,
                        isSelectedTheSame: Boolean
                    ) {

                        mBinding?.viewDefinition?.let {
                            mBinding?.viewDefinition?.setAllVisibilityShow(false)
                            if (!isSelectedTheSame && videoPlayer != null) {
                                BookLogger.i(
                                    TAG,
                                    "$M_TAG 清晰度切换--value== " + definitionBean.definitionValue + "  --name== " + definitionBean.definitionName
                                )

                                videoPlayer?.controlSetDefinitionText(definitionBean.definitionName)

                                // Type 0 switches quality directly with the fid; otherwise a URL
                                // is requested and the aliVideoUrl observer applies the switch
                                // when it arrives.
                                if(shellMainSharedViewModel.videoPlayerType == 0){
                                    videoPlayer?.changeQuality(definitionBean.definitionValue,definitionBean.definitionListName)
                                }else{
                                    needChangeQuality = true
                                    needChangeDefinitionBean = definitionBean
                                    shellMainSharedViewModel.getAliVideoUrl(definitionBean.definitionValue, this@ClassroomNormalVideoFragment.toString())
                                }
                                // Closes any open audio pop-up without restarting playback, then
                                // shows the new fid in non-online builds.
                                pauseMoBiAudioPopUpInteraction()
                                showFidTv(definitionBean.definitionValue)
                            }
                        }
                    }

                    override fun onScreenClick() {
                        mBinding?.viewDefinition?.let {
                            mBinding?.viewDefinition?.setAllVisibilityShow(false)
                        }
                    }
                })

                videoPlayer?.controlSetDefinitionText(definitionBean?.definitionName)
                videoPlayer?.controlSetDefinitionShow(true)
                mBinding?.viewDefinition?.setData(fidRealPlayList)
            } else {
                videoPlayer?.controlSetDefinitionShow(false)
            }
        } else {
            videoPlayer?.controlSetDefinitionShow(false)
        }
    }

    /**
     * 生成清晰度列表，第一个可用的默认选中
     */
    private fun getFidRealPlayList(fidList: List<BookScanResultFidBean>?): List<BookDefinitionBean> {
        val fidResultList: MutableList<BookDefinitionBean> = ArrayList()
        if (fidList != null && fidList.isNotEmpty()) {
            for (fidBean in fidList) {
                if (fidBean.checkData()) {
                    val fidBean1 = BookDefinitionFidBean()
                    fidBean1.fid = fidBean.fid
                    fidBean1.resolution = fidBean.resolution
                    fidBean1.resolution_title = (fidBean.resolution_title)
                    fidBean1.resolution_tab_name =
                        (fidBean.resolution_tab_name)
                    if (fidResultList.size == 0) {
                        fidBean1.isSelected = true
                    }
                    fidResultList.add(fidBean1)
                }
            }
        }
        return fidResultList
    }


    /**
     * 非线上环境展示当前播放的Fid
     */
    private fun showFidTv(currentFid: String) {
        // Shown only when AppConfig.isOnline() is false; an empty currentFid falls back to the
        // first fidResultList entry, and the label keeps the missing-info text when neither gives
        // a value.
        if (!AppConfig.isOnline()) {
            mBinding?.tvFid?.visibility = View.VISIBLE
            var fid = "Fid 信息缺失"
            if (TextUtils.isEmpty(currentFid)) {
                if (fidResultList.isNotEmpty()) {
                    val definitionBean = fidResultList[0]
                    if (!TextUtils.isEmpty(definitionBean.definitionValue)) {
                        fid = "Fid== " + definitionBean.definitionValue
                    }
                }
            } else {
                fid = "Fid== " + currentFid
            }
            mBinding?.tvFid?.text = fid
        }
    }


    //倍速列表
    private fun getSpeedInfoList(): ArrayList<BookVpSpeedItemBean> {
        // Ordered fastest first; the 1.0 entry is preselected and its display name differs from
        // its list name.
        val speedList = ArrayList<BookVpSpeedItemBean>()
        speedList.add(BookVideoSpeedBean("2.0X", "2.0X", 2.0f, false))
        speedList.add(BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false))
        speedList.add(BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false))
        speedList.add(BookVideoSpeedBean("倍速", "1.0X", 1.0f, true))
        speedList.add(BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false))
        return speedList

    }


    //自营加载数据
    private fun showClassNativeStudy() {
        // Takes the resource at this page's index from the lecture detail; resourceList must have
        // an entry at position or the indexing throws.
        lectureDetailBean?.resourceList?.let {
            resourceBean = lectureDetailBean?.resourceList!![position]
            if (null != resourceBean) {
                loadVideoConfig(resourceBean!!)
            }
        }
    }

    //加载视频相关的配置
    private fun loadVideoConfig(resource: ClassroomResourceBean) {
        // Only resources with a non-empty resource_list play, and its first entry supplies fids
        // and the union id. The order matters: the time controller is set up, the player built,
        // dot data requested, learning started and playback begun.
        val sourceListX = resource.sourceListX
        if (sourceListX != null && ObjectUtils.isNotEmpty(sourceListX.resource_list)) {
            infoInterface = sourceListX.resource_list?.get(0)
            timeController = ClassroomLearningTimeController(getMViewModel())
            // This unionId is what makeResourceIdKey uses for saved progress.
            resource.unionId = sourceListX.resource_id.toString()
            timeController?.initBaseData(lectureDetailBean, resource)
            // Last section when position equals the total minus one, e.g. index 4 of 5 sections.
            timeController?.isLastSection = position == shellMainSharedViewModel.totalSectionCount - 1
            initVideoPlayer()
            getVideoDotList()
            timeController?.startLearn()
            startPlayVideo()
        }
    }


    /**
     * Nothing plays when firstPlayFid is empty. Type 0 prepares a fid source directly; other types
     * request a URL tagged with this fragment's toString(), which the aliVideoUrl observer picks
     * up.
     */
    private fun startPlayVideo() {
        //3.Fid事例
        val firstPlayFid = infoInterface?.firstPlayFid
        if (TextUtils.isEmpty(firstPlayFid)) return
        if (shellMainSharedViewModel.videoPlayerType == 0) {
            val videoBean = BookVpDataSource(mContext, firstPlayFid, 1)
            videoBean.setUserTraceId(BookUserManager.getInstance().userid)
            videoPlayer?.setLocalSource(videoBean)
            videoPlayer?.prepare()
            trackVideoStart()
        } else {
            shellMainSharedViewModel.getAliVideoUrl(firstPlayFid, toString())
        }

    }

    //触发获取优化视频打点数据
    private fun getVideoDotList() {
        //2.先请求云端打点数据
        getMViewModel().getVideoDotList(infoInterface?.unionId)
    }


    /**
     * Pauses and reports the courseware timer each time the fragment leaves the resumed state.
     */
    override fun onPause() {
        super.onPause()
        pauseWithVideo()
        endTrackCoursewareTimerEnd()
    }

    override fun onResume() {
        super.onResume()
        // A page marked completed neither resumes nor tracks a page view.
        if (!studyCompleted) {
            resumeWithVideo()
            trackPv()
        }
    }

    private fun trackPv() {
        // The page view is tracked only when level id, union id, title and page source are all
        // non-null; the courseware timer restarts regardless.
        resourceBean?.levelUnionId?.let { _levelUnionId ->
            resourceBean?.unionId?.let { _unionId ->
                resourceBean?.title?.let { _title ->
                    pageFrom?.let { _pageFrom ->
                        LectureTrackUtil.showCoursewarelearnPv(_levelUnionId, bookName, _unionId, _title, _pageFrom, "视频", videoPlayer?.isPlayerAliyun)
                    }
                }
            }
        }
        BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
    }

    /**
     * Reports only when both position and duration are positive; complete means above 95 percent,
     * e.g. 96000 of 100000 gives 96 and counts, while 95000 gives exactly 95 and does not.
     */
    private fun endTrackCoursewareTimerEnd() {
        videoPlayer?.apply {
            val totalTime = this.duration
            val currentPosition = this.current
            val speed = this.speed
            BookLogger.e(TAG, "$M_TAG 视频播放Timer：结束计时 ,当前进度:${currentPosition} 总时长：$totalTime 倍速：$speed")

            if (currentPosition > 0 && totalTime > 0) {
                var complete = "未完成"
                if (currentPosition.toDouble() * 100 / totalTime > 95) {
                    complete = "完成"
                }
                LectureTrackUtil.showCoursewarelearnTimeEnd(resourceBean?.levelUnionId, bookName, resourceBean?.unionId, resourceBean?.title, complete, "视频")
            }
        }
    }

    /**
     * True when no video timer is running: it starts true so the first play calls trackTimerStart,
     * and it returns to true after each report.
     */
    private var isTrackEnd = true
    /**
     * Called on state 6 and again from onDestroyView; the guard keeps the second call from
     * reporting twice.
     */
    private fun endTrackTimerEnd() {
        if (isTrackEnd) {
            BookLogger.e(TAG, "$M_TAG 已上报统计学习时长,不再上报")
            return
        }
        videoPlayer?.apply {
            val totalTime = this.duration
            val currentPosition = this.current
            val speed = this.speed
            BookLogger.e(TAG, "$M_TAG 视频播放Timer：结束计时 ,当前进度:${currentPosition} 总时长：$totalTime 倍速：$speed")

            LectureTrackUtil.hmkShowVideoTimeEnd(resourceBean?.levelUnionId, resourceBean?.unionId, totalTime, currentPosition.toFloat(), speed)
        }
        isTrackEnd = true
    }


    //页面不可见时暂停视频并保存播放进度
    private fun pauseWithVideo() {
        // Records this page as the activity's previous position; if the ViewPager2 still shows
        // this page, the player is only paused in place and progress is not saved. Otherwise, or
        // on an exception or without ClassroomInterface, progress is saved and both the player and
        // the pause handler are paused.
        try {
            val mActivity = requireActivity()
            if (mActivity is ClassroomInterface) {
                mActivity.setPreviousStudyCompletePosition(position)
                var previousPosition: Int? = null
                val vp2: ViewPager2? = mActivity.findViewById(com.garrora.publish.monkeybook.R.id.vp_view_pager)
                previousPosition = vp2?.currentItem
                BookLogger.e(TAG, "$M_TAG StudyCompleteId-onPause-previousPosition-： " + position + "  position-： " + previousPosition)
                pauseMoBiAudioPopUpInteraction()
                if (previousPosition != null && previousPosition == position) {
                    videoPlayer?.onPause()
                    return
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "$M_TAG Error- $e")
        }
        //保存播放状态
        saveNativeStudyRecord()
        videoPlayer?.onPause()
        videoPauseHandler?.onPause()
    }

    /**
     * A recorded previous position equal to this page means the same page is returning: an open
     * player dialog blocks any action, a finished page replays, state 2 starts, state 6 replays
     * and other states resume. Any other recorded page except -1 means the user moved here;
     * completion is reset and a released player is rebuilt and restarted.
     */
    private fun resumeWithVideo() {
        try {
            val mActivity = requireActivity()
            if (mActivity is ClassroomInterface) {
                val previousStudyCompletePosition: Int = mActivity.getPreviousStudyCompletePosition()
                BookLogger.e(TAG, "$M_TAG StudyCompleteId-onResume-previousPosition-： $previousStudyCompletePosition  position-： $position")
                if (previousStudyCompletePosition == position) {
                    //当前有弹框时不处理
                    if (BookVpDialogStatistics.getInstance().getObjectHashSet() != null && BookVpDialogStatistics.getInstance().getObjectHashSet().size >= 1) {
                        return
                    }
                    if (isShowStudyComplete) {
                        replayVideo()
                    } else if (videoPlayer?.getPlayerState() == 2) {
                        videoPlayer?.start()
                    } else if (videoPlayer?.getPlayerState() == 6) {
                        replayVideo()
                    } else {
                        videoPlayer?.onResume()
                    }
                } else if (previousStudyCompletePosition != -1) {
                    isShowStudyComplete = false
                    BookLogger.e(TAG, "$M_TAG 加载互动数据" + ObjectUtils.isNotEmpty(videoPlayer) + " " + ObjectUtils.isNotEmpty(infoInterface))
                    if (null == videoPlayer && null != infoInterface) {
                        BookLogger.e(TAG, "$M_TAG resume加载互动数据")
                        // Both readiness bits are cleared so the rebuilt player waits for a new
                        // first frame and new dot data.
                        canInitDotList = DOT_LIST_STATUS.DEFAULT
                        initVideoPlayer()
                        getVideoDotList()
                        startPlayVideo()
                    }
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "$M_TAG Error- $e")
        }
    }


    /**
     * Clears the completion flag, so progress saving works again, before restarting playback.
     */
    private fun replayVideo() {
        shellMainSharedViewModel.showLoading(false)
        BookLogger.d(TAG, "$M_TAG 开始重新播放：$position")
        isShowStudyComplete = false
        videoPlayer?.rePlay()
    }

    /**
     * Skipped until the duration is known, without a player, or after completion. A position equal
     * to the duration is stored as 0 so a finished video starts over: with duration 120000,
     * current 120000 saves 0 and current 60000 saves 60000.
     */
    private fun saveNativeStudyRecord() {
        if (videoDuration > 0 && videoPlayer != null && !isShowStudyComplete
        ) {
            val current = videoPlayer!!.mCurrentPosition.toInt()
            //已看完重播视频
            val record = if (videoDuration == current) 0 else current
            BookLogger.i(TAG, "$M_TAG duration:$videoDuration,current:$current")
            // Stored in BookShareDataManager under the per-user, per-resource key from
            // makeResourceIdKey.
            val spKey = makeResourceIdKey()
            BookShareDataManager.getInstance().put(
                spKey, record, 2
            )
        }
    }

    private fun clearVideoRecord() {
        val spKey = makeResourceIdKey()
        BookShareDataManager.getInstance()
            .put(spKey, 0, 2)
    }

    /**
     * Returns 0 when nothing is saved, which means start from the beginning.
     */
    private fun getNativeVideoRecord(): Long {
        val spKey = makeResourceIdKey()
        return BookShareDataManager.getInstance().getLong(
            spKey, 0L, 2
        )
    }

    /**
     * Kotlin string concatenation writes a null unionId as "null", so before a resource is loaded
     * every page of the same user maps to that one key.
     */
    private fun makeResourceIdKey(): String {
        //格式：lecture_用户id_资源唯一id
        return ("lecture_" + BookUserManager.getInstance().userid + "_"
                + resourceBean?.unionId)

    }


    /**
     * Host-triggered release: reports the courseware timer, then pauses, saving progress when this
     * page is not the current ViewPager2 item.
     */
    override fun releaseData() {
        BookLogger.e(TAG, "$M_TAG releaseData")
        endTrackCoursewareTimerEnd()
        pauseWithVideo()
    }

    //    退出当前页面的播放记录
    private fun learnUploadForExit() {
        // With no player, totalTime stays 0 and nothing is reported.
        var totalTime = 0
        var currentPosition = 0f
        videoPlayer?.let {
            totalTime = it.duration
            currentPosition = it.current.toFloat()
        }

        if (totalTime > 0) {
            if (!isShowStudyComplete) {
                // Float division: 95000 of 100000 gives 0.95 and finishes learning, anything lower
                // pauses it; skipped when completion has already finished learning.
                if (currentPosition / totalTime >= 0.95) {
                    //完成
                    timeController?.finishLearn()
                    BookLogger.e(TAG, "$M_TAG 完成播放")
                } else {
                    //暂停
                    timeController?.pauseLearn()
                    BookLogger.e(TAG, "$M_TAG 未完成播放")
                }
            }
        }
    }


    /**
     * The order matters: the timer report, progress save and learning upload all read the player,
     * so they run before releaseVideoPlayer sets it to null.
     */
    override fun onDestroyView() {
        endTrackTimerEnd()
        saveNativeStudyRecord()
        learnUploadForExit()
        releaseVideoPlayer()
        super.onDestroyView()
    }


    /**
     * Destroys the player, empties its container and panels, and stops audio and the pop-up timer;
     * the loaded resource fields stay, so resumeWithVideo can build a new player.
     */
    private fun releaseVideoPlayer(){
        videoPlayer?.onDestroy()
        videoPlayer?.stopMoBiDotAnimation()
        videoPlayer?.exitTvProjection()
        mBinding?.let {
            it.viewSpeed?.release()
            it.viewDefinition?.release()
            it.flPlayLayout?.removeAllViews()
        }
        videoPlayer = null

        AudioPlayerManager.getInstance().stopAll()
        if (tipTimerJob != null && tipTimerJob!!.isActive) {
            tipTimerJob!!.cancel()
        }
    }

    private fun addCanInitDotListSatus(@DOT_LIST_STATUS status: Int) {
        // OR adds a bit, e.g. 1 or 16 gives 17.
        canInitDotList = status or canInitDotList
    }

    private fun removeCanInitDotListStatus(@DOT_LIST_STATUS status: Int) {
        // AND with the inverted bit clears only that bit, e.g. 17 and inv(16) gives 1.
        canInitDotList = status.inv() and canInitDotList
    }

    private fun isCanInitDotList(): Boolean {
        // True only when both bits are set, i.e. the value 17.
        return (canInitDotList and DOT_LIST_STATUS.DOT_LIST_READY) == DOT_LIST_STATUS.DOT_LIST_READY && (canInitDotList and DOT_LIST_STATUS.FIRST_FRAME_READY) == DOT_LIST_STATUS.FIRST_FRAME_READY
    }

    /**
     * Pushes dot data once both states are ready and data exists; otherwise calls
     * againStartActionTime instead.
     */
    private fun checkUpdateDotList() {
        if (isCanInitDotList() && dotBean != null) {
            videoPlayer?.updateMoBiDotList(dotBean)
        } else {
            videoPlayer?.againStartActionTime()
        }
    }

    /**
     * Called from the prepared listener; the saved position is handed to the player and sought to
     * only when above 0.
     */
    private fun checkUpdateLastPositionTime() {
        if (videoPlayer != null) {
            lastPositionTime = getNativeVideoRecord()
            if (lastPositionTime > 0) {
                videoPlayer?.setLastPositionTime(lastPositionTime)
                videoPlayer?.seekTo(lastPositionTime)
            }
        }
    }



    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        /**
         * Prefix on every log line in this class.
         */
        private const val M_TAG = "【自营】 【Cocos】"

        /**
         * Factory that stores the index, title and read-tree flag as arguments, which initData and
         * initVideoPlayer read.
         */
        fun getInstance(position: Int, bookName: String? = "", isReadTree: Boolean = false) =
            ClassroomNormalVideoFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", position)
                    putString("key_title", bookName)
                    putBoolean("mk_key_is_read_tree", isReadTree)
                }
            }
    }

    /**
     * Volume controls forwarded from the host; they do nothing while no player exists.
     */
    fun clickVolumeUp(){
        videoPlayer?.setVolumeUp()
    }
    fun clickVolumeDown(){
        videoPlayer?.setVolumeDown()
    }
}
