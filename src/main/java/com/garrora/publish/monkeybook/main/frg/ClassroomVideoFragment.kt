/*
 * Plays one classroom section's video courseware inside a pager of sections, with an optional
 * start video followed by a content video. initData reads the arguments and registers LiveData
 * observers; when the shared download finishes, showClassNativeStudy picks the resource at this
 * page's position, loadVideoConfig parses a JSON config file on an IO thread, and its main-thread
 * result builds the player (initVideoPlayer), requests the dot list and starts playback.
 * isStartVideoPlayFinish switches every mode-dependent choice from the start video to the content
 * video. Dot interactions reach the player only once a bitmask shows both the content video's
 * first frame and the dot list are ready. The playback position is saved per user and resource on
 * pause and seeked back to at the next first frame.
 */
package com.garrora.publish.monkeybook.main.frg

import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.base.BaseVmFragment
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
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.databinding.MkClassroomVideoFragmentBinding
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.AliUrlBean
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.EncourageInfoBean
import com.garrora.publish.monkeybook.main.bean.VideoFidBean
import com.garrora.publish.monkeybook.main.handler.VideoPauseHandler
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.track.MobiAidsTrackUtil
import com.garrora.publish.monkeybook.utils.BigVideoUtils
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.taldownload.utils.CourseFileUtil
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

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 课堂视频课件页，支持启动视频与内容视频
 */
class ClassroomVideoFragment :
    BaseVmFragment<MkClassroomVideoFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener,
    ClassRoomFragmentInterface {

    /**
     * A_TAG and B_TAG are joined into M_TAG, the prefix on almost every log line in this fragment.
     */
    companion object {
        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        private const val M_TAG = "$A_TAG $B_TAG"

        /**
         * 创建视频课件页实例
         */
        fun getInstance(position: Int, bookName: String? = "", isReadTree: Boolean = false):
                ClassroomVideoFragment {
            // The argument keys written here must match the ones initData reads;
            // "mk_key_is_read_tree" is also read again in initVideoPlayer. A null bookName is
            // stored as null, and initData falls back to "".
            val fragment = ClassroomVideoFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("key_title", bookName)
            bundle.putBoolean("mk_key_is_read_tree", isReadTree)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * 视频打点数据状态
     */
    @IntDef(
        DOT_LIST_STATUS.FIRST_FRAME_READY, DOT_LIST_STATUS.DOT_LIST_READY,
        DOT_LIST_STATUS.DEFAULT
    )
    /**
     * Bit flags OR-ed into canInitDotList: FIRST_FRAME_READY is bit 0 and DOT_LIST_READY is bit 4,
     * so a state with both ready holds 1 or 16 = 17. DEFAULT (0) clears both.
     */
    annotation class DOT_LIST_STATUS {
        companion object {
            const val DEFAULT = 0x00

            // 视频首帧已准备完成
            const val FIRST_FRAME_READY = 0x01 shl 0 // 1

            // 打点信息已准备完成
            const val DOT_LIST_READY = 0x01 shl 4 // 16
        }
    }

    /**
     * Recreated with each new player in initVideoPlayer and paused from pauseWithVideo when this
     * page is no longer the visible pager item.
     */
    private var videoPauseHandler: VideoPauseHandler? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    /**
     * Set by showClassNativeStudy from the lecture's resource list at position; stays null until
     * the download-complete event, so tracking calls and makeResourceIdKey before that see null
     * fields.
     */
    internal var resourceBean: ClassroomResourceBean? = null
    /**
     * Pager index of this page, compared with the re-study target page, the pager's currentItem
     * and the activity's previous study-complete position.
     */
    internal var position: Int = 0
    private var bookName = ""

    /**
     * Replaced with a fresh controller on every successful config load; while null, every
     * learning-time call is skipped.
     */
    internal var timeController: ClassroomLearningTimeController? = null

    private var videoPlayer: BookVpCommVideoPlayer? = null
    /**
     * Rebuilt by initDefinition for each new player; index 0 is always the preselected definition.
     */
    private val fidResultList: MutableList<BookDefinitionBean> = ArrayList()
    private var definitionBean: BookDefinitionBean? = null
    private var videoId = ""
    /**
     * Set by incentivePlayFinish; while true no resume point is saved, learnUploadForExit skips
     * its report, and returning to the page replays from the start.
     */
    internal var isShowStudyComplete = false
    private var pageFrom: String? = "学习列表"
    /**
     * True while no playback timer run is open; the state listener starts a new run only when
     * true, and endTrackTimerEnd sets it back so each run reports once.
     */
    private var isTrackEnd = true
    private var dotBean: VideoDotListBean? = null
    private var videoConfig: VideoConfig? = null
    /**
     * Bitmask of DOT_LIST_STATUS flags that gates checkUpdateDotList.
     */
    private var canInitDotList = DOT_LIST_STATUS.DEFAULT
    internal val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()

    /**
     * Loaded from assets on the first popup and reused for every later popup animation.
     */
    private var pagFile: PAGFile? = null
    /**
     * Auto-dismiss job of the audio popup; cancelled on manual dismiss, pause and release.
     */
    private var tipTimerJob: Job? = null
    /**
     * Time the popup was shown, used to report how long it stayed open.
     */
    private var popUpDotStartTime: Long = 0

    /**
     * ViewModelProvider returns the instance stored for this fragment, so each access gets the
     * same ViewModel.
     */
    // Named apart on the JVM: the private getter would clash with getMViewModel() below.
    @get:JvmName("mViewModelValue")
    private val mViewModel: ClassRoomFragViewModel
        get() =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                ClassRoomFragViewModel::class.java
            )

    /**
     * Returns the same fragment-scoped instance that the private getter resolves on every access.
     */
    override fun getMViewModel(): ClassRoomFragViewModel = mViewModel

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MkClassroomVideoFragmentBinding =
        MkClassroomVideoFragmentBinding.inflate(layoutInflater)


    /**
     * False while the start video plays in START_AND_VIDEO_FID mode; set on its completion and
     * reset on re-study. URL choice, big-video layout, dot-list fetching and completion handling
     * all branch on it.
     */
    private var isStartVideoPlayFinish = false

    @SuppressLint("CheckResult")
    override fun initData() {
        position = arguments?.getInt("position") ?: 0
        bookName = arguments?.getString("key_title") ?: ""
        val isReadTree = arguments?.getBoolean("mk_key_is_read_tree", false) ?: false
        // Requires the binding and ConstraintLayout params, otherwise this cast throws. The spacer
        // width is the status bar height minus 10dp.
        val lp = mBinding?.spaceStatus?.layoutParams as ConstraintLayout.LayoutParams
        lp.width = ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(10f)
        mBinding?.ivGoback?.setOnClickListener(this)
        // Read-tree mode swaps the back icon and lets it size to its drawable.
        if (isReadTree) {
            mBinding?.ivGoback?.setImageResource(R.drawable.rt_icon_left_back)
            mBinding?.ivGoback?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            mBinding?.ivGoback?.invalidate()
        }
        mBinding?.videoPlayPopUp?.btTipInteraction?.setOnClickListener(this)
        mBinding?.videoPlayPopUp?.closeTip?.setOnClickListener(this)
        shellMainSharedViewModel.coursewareType = "视频"
        (requireActivity() as? ClassroomInterface)?.getEncourageInfo()
        // Observers are registered before initPageFrom, and the download-complete observer is what
        // starts the load chain.
        registOberve()
        initPageFrom()
    }

    /**
     * When the activity does not implement ClassroomInterface, pageFrom keeps its default label.
     */
    fun initPageFrom() {
        val act = requireActivity()
        if (act is ClassroomInterface) {
            pageFrom = act.getClassKeyFrom()
        }
    }

    /**
     * Both popup buttons dismiss with cancelType true, which tracking distinguishes from the
     * timer's automatic dismissal (false).
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_goback -> activity?.finish()
            R.id.bt_tip_interaction, R.id.close_tip -> cancelMoBiAudioPopUpInteraction(true)
        }
    }

    @SuppressLint("CheckResult")
    private fun registOberve() {
        // All observers use the fragment as lifecycle owner, so they stay registered across view
        // recreation until the fragment itself is destroyed.
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) {
            lectureDetailBean = it
            if (lectureDetailBean?.isHiddenFragmentBackIcon == true) {
                mBinding?.ivGoback?.visibility = View.GONE
            }
        }

        // Missing values default to 0 or "". The traceId is copied into the controller only if one
        // already exists; loadVideoConfig copies it again, so either arrival order ends with the
        // controller holding the current traceId.
        shellMainSharedViewModel.encourageInfo.observe(
            this
        ) { bean: EncourageInfoBean? ->
            shellMainSharedViewModel.exp_num = bean?.exp_num ?: 0
            shellMainSharedViewModel.gold_num = bean?.gold_num ?: 0
            shellMainSharedViewModel.traceid = bean?.traceid ?: ""
            timeController?.traceId = shellMainSharedViewModel.traceid
        }

        shellMainSharedViewModel.showLoading(false)
        // Entry point of loading: the page reads its resource and config only after the shared
        // download reports completion.
        shellMainSharedViewModel.downloadCompleteLiveData.observe(this) {
            BookLogger.d(TAG, "$M_TAG 下载完成")
            shellMainSharedViewModel.showLoading(false)
            showClassNativeStudy()
        }

        // 再来一遍
        shellMainSharedViewModel.reStudyLiveData.observe(this) {
            // The event carries a target page, and only the matching page restarts. It clears the
            // completion flags, restarts learning time and rebuilds the player, so a
            // START_AND_VIDEO_FID config plays its start video again.
            BookLogger.d(TAG, "$M_TAG 当前page: $position ,再来一遍page: $it")
            if (it == position) {
                studyCompleted = false
                timeController?.startLearn()
                isStartVideoPlayFinish = false
                initVideoPlayer()
                getVideoDotList()
                startPlayVideo()
            }
        }

        // Marks the dot list ready. If the content video's first frame has not been shown yet,
        // checkUpdateDotList only restarts action timing, and the first-frame listener pushes the
        // dots later.
        mViewModel.videoDotSucceedLiveData.observe(this) {
            BookLogger.e(TAG, "$M_TAG 获取视频打点信息Id-数据返回：${GsonUtil.getInstance().objToJson(it)}")
            dotBean = it
            addCanInitDotListSatus(DOT_LIST_STATUS.DOT_LIST_READY)
            checkUpdateDotList()
        }

        // The URL LiveData is shared by every page in the activity, so only responses tagged with
        // this fragment's toString(), the tag that startPlayVideo and the definition switch send,
        // are used here.
        shellMainSharedViewModel.aliVideoUrl.observe(
            this
        ) { bean: AliUrlBean? ->
            if (bean != null && bean.tag != null && TextUtils.equals(bean.tag as CharSequence?, toString()) &&
                ObjectUtils.isNotEmpty(
                    bean.url as CharSequence?
                )
            ) {
                // A pending definition switch consumes the URL as a quality change and clears the
                // pending pair; otherwise the URL becomes a new source that is prepared, and the
                // load start is tracked.
                if (needChangeQuality && ObjectUtils.isNotEmpty(needChangeDefinitionBean)) {
                    BookLogger.e(TAG, "$M_TAG AliUrl_getVideoUrlSuccess: ChangeQuality")
                    videoPlayer?.changeQuality(bean.url, needChangeDefinitionBean?.definitionListName)
                    needChangeQuality = false
                    needChangeDefinitionBean = null
                } else {
                    BookLogger.e(TAG, "$M_TAG AliUrl_getVideoUrlSuccess: onStartPlay")
                    val source =
                        BookVpDataSource(
                            mContext,
                            bean.url,
                            3
                        )
                    source.userTraceId = BookUserManager.getInstance().userid
                    videoPlayer?.setLocalSource(source)
                    videoPlayer?.prepare()
                    trackVideoStart()
                }
            }
        }
        // studyCompleted is set only after this page has finished via incentivePlayFinish;
        // onResume then stops resuming playback.
        shellMainSharedViewModel.studyCompleteSectionLiveData.observe(this) {
            if (isShowStudyComplete) {
                studyCompleted = true
            }
        }
    }

    /**
     * 启动视频是否为大视频模式
     */
    fun startVideoIsBigVideo(): Boolean {
        // An explicit BIG or NORMAL start-video size mode in the config wins. With no config or
        // any other mode, both comparisons fail and the resource bean's flag decides, false when
        // there is no resource.
        if (videoConfig?.getStartVideoSizeMode()
            == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG
        ) {
            return true
        } else if (videoConfig?.getStartVideoSizeMode()
            == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL
        ) {
            return false
        }
        return resourceBean?.bookIsDisney ?: false
    }

    /**
     * 内容视频是否为大视频模式
     */
    fun contentVideoIsBigVideo(): Boolean {
        // Same rule as startVideoIsBigVideo, applied to the content video size mode.
        if (videoConfig?.getContentVideoSizeMode()
            == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG
        ) {
            return true
        } else if (videoConfig?.getContentVideoSizeMode()
            == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL
        ) {
            return false
        }
        return resourceBean?.bookIsDisney ?: false
    }

    /**
     * 是大视频模式
     *
     */
    fun isBigVideo(): Boolean {
        // With no config, normal layout is used. In START_AND_VIDEO_FID mode the current phase
        // picks which size mode applies, so the same page can change layout when the player is
        // rebuilt for the content video.
        val config = this.videoConfig ?: return false
        return when (config.getVideoMode()) {
            VideoConfig.VideoMode.START_VIDEO_FID_ONLY -> startVideoIsBigVideo()
            VideoConfig.VideoMode.VIDEO_FID_ONLY -> contentVideoIsBigVideo()
            VideoConfig.VideoMode.START_AND_VIDEO_FID -> {
                if (isStartVideoPlayFinish) contentVideoIsBigVideo() else startVideoIsBigVideo()
            }
            else -> false
        }
    }

    /**
     * 初始化视频播放器及其各类监听
     */
    private fun initVideoPlayer() {
        // Physical screen size; controlParams covers the full screen and is applied to the control
        // container only in big-video mode.
        val width = ScreenUtil.getPhyScreenWidth(activity)
        val height =
            ScreenUtil.getPhyScreenHeight(activity)
        val controlParams = RelativeLayout.LayoutParams(width, height)
        // The previous player is destroyed and the container cleared before the new player is
        // added, so only one player lives in flPlayLayout.
        if (videoPlayer != null) {
            videoPlayer?.onDestroy()
        }
        videoPlayer = BookVpCommVideoPlayer(activity)
        mBinding?.flPlayLayout?.removeAllViews()
        if (isBigVideo()) {
            // 大视频模式
            val padding = BigVideoUtils.calculatePadding(
                width, height, 1560, 960,
                1280, 720
            )
            val paddingStart: Int = padding.start
            val paddingTop: Int = padding.top
            val videoRealWidth: Int = padding.width
            val videoRealHeight: Int = padding.height

            val imageHoldParams = FrameLayout.LayoutParams(
                videoRealWidth,
                videoRealHeight
            )
            imageHoldParams.gravity = Gravity.CENTER
            mBinding?.flPlayLayout?.setPadding(
                paddingStart, paddingTop,
                paddingStart, paddingTop
            )
            mBinding?.flPlayLayout?.addView(videoPlayer, imageHoldParams)

            //校正左上角控制栏的位置
            controlParams.leftMargin = -paddingStart
            controlParams.topMargin = -paddingTop

            BookLogger.e(
                TAG, "$M_TAG 迪士尼视频播放器初始化" +
                        ",走大视频模式，paddingStart:$paddingStart,paddingTop:$paddingTop,videoRealWidth:$videoRealWidth," +
                        "videoRealHeight:$videoRealHeight,screenWidth:$width,screenHeight:$height"
            )

            BookLogger.e(
                TAG, "$M_TAG 迪士尼视频播放器初始化" +
                        ",走大视频模式，screenWidth:" + width + ",screenHeight:" + height
            )
        } else {
            // 普通视频模式
            mBinding?.flPlayLayout?.setPadding(0, 0, 0, 0)
            mBinding?.flPlayLayout?.addView(
                videoPlayer, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        // The pause handler is bound to this specific player instance, so it is rebuilt with it.
        videoPauseHandler = VideoPauseHandler(this, videoPlayer)
        // Runs only for the first player; later rebuilds keep the placeholder size taken from that
        // first player.
        resetImageHoldSize()
        videoPlayer?.setIsOpenGLRender(true)
        // Player type 0 plays URLs directly; any other type initializes differently and obtains
        // play URLs through the shared ViewModel's URL request.
        if (shellMainSharedViewModel.videoPlayerType == 0) {
            videoPlayer?.init("1")
        } else {
            // 阿里
            videoPlayer?.init("1", 1)
        }
        videoPlayer?.setFromMobi(true)
        videoPlayer?.setBookWindow(activity?.window)
        videoPlayer?.setIsLocalFile(false)
        // Big mode fills and crops the padded area; normal mode fits the whole frame inside the
        // container.
        if (isBigVideo()) {
            videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL)
            //校正左上角控制栏位置
            videoPlayer?.setControlContainerViewLayoutParams(controlParams)
        } else {
            videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)
        }
        // --------------------------------------------------------------------
        // 关闭封面
        videoPlayer?.hideCoverView()
        // 迪士尼使用的情况下，隐藏 投屏 与 护眼小按钮
        if (resourceBean?.bookIsDisney == true) {
            videoPlayer?.hiddenEyeAndTVBtn()
        }
        if (lectureDetailBean?.isHiddenFragmentBackIcon == true) {
            videoPlayer?.hiddenBackView()
        }
        // --------------------------------------------------------------------
        videoPlayer?.bookVideoPlayer
            ?.setSnapShotListener { bitmap, _, _ ->
                mBinding?.ivImageHoldBg?.visibility = View.VISIBLE
                mBinding?.ivImageHold?.apply {
                    setImageBitmap(bitmap)
                    visibility = View.VISIBLE
                }

                // Fired by the snapShot call at the end of the start video. The captured frame is
                // shown as a placeholder while a new player is built; isStartVideoPlayFinish is
                // already true, so the rebuild picks the content URL, layout and dot list.
                initVideoPlayer()
                getVideoDotList()
                startPlayVideo()
            }

        /**
         * 视频首帧画面显示时，隐藏截取的上一帧画面，同时启动视频打点
         */
        videoPlayer?.setOnFirstFrameStartListener {
            // The first real frame replaces the snapshot placeholder, and its bitmap reference is
            // dropped.
            mBinding?.ivImageHoldBg?.visibility = View.GONE
            mBinding?.ivImageHold?.apply {
                visibility = View.GONE
                setImageDrawable(null)
            }
            BookLogger.e(TAG, "$M_TAG 首帧视频成功")
            shellMainSharedViewModel.hideLoading()

            // Only a content video sets FIRST_FRAME_READY, so dots are never pushed during the
            // start video. Dot cells that do not fit the duration are removed first, then the dots
            // are pushed and the saved resume point is sought.
            when (videoConfig?.getVideoMode()) {
                VideoConfig.VideoMode.START_VIDEO_FID_ONLY,
                VideoConfig.VideoMode.VIDEO_FID_ONLY -> {
                    addCanInitDotListSatus(DOT_LIST_STATUS.FIRST_FRAME_READY)
                    // 清理脏数据，过滤掉跟当前视频时长不符合的打点数据
                    videoPlayer?.let {
                        mViewModel.removeDotListDirtyCell(it.duration)
                        checkUpdateDotList()
                        checkUpdateLastPositionTime()
                    }
                }
                VideoConfig.VideoMode.START_AND_VIDEO_FID -> {
                    if (isStartVideoPlayFinish) {
                        addCanInitDotListSatus(DOT_LIST_STATUS.FIRST_FRAME_READY)
                        // 清理脏数据，过滤掉跟当前视频时长不符合的打点数据
                        videoPlayer?.let {
                            mViewModel.removeDotListDirtyCell(it.duration)
                            checkUpdateDotList()
                            checkUpdateLastPositionTime()
                        }
                    }
                }
                else -> {
                }
            }
            // Tracked only when the resource has a levelUnionId.
            resourceBean?.levelUnionId?.let { levelUnionId ->
                LectureTrackUtil.trackBookVideoShowFirstFrame(
                    levelUnionId,
                    videoPlayer?.isPlayerAliyun
                )
            }

        }

        // 视频准备完成监听
        videoPlayer?.setOnPreparedListener { _ ->
            BookLogger.e(TAG, "$M_TAG 视频准备完成:${videoPlayer?.duration}")
            // The cached duration is what saveNativeStudyRecord checks. Playback starts only if
            // this page is resumed, so a prepared player on an off-screen pager page stays idle.
            videoDuration = videoPlayer?.duration ?: 0
            if (isResumed()) {
                videoPlayer?.start()
                shellMainSharedViewModel.videoDuration = videoDuration
            }
        }

        // Clearing the first-frame bit means the next first-frame event must set it again before
        // dots can be pushed.
        videoPlayer?.setVideoPlayerListener { _ ->
            BookLogger.e(TAG, "$M_TAG 重置状态")
            removeCanInitDotListStatus(DOT_LIST_STATUS.FIRST_FRAME_READY)
        }

        videoPlayer?.setOnErrorListener(object : BookVpErrorViewListener {
            override fun onError(errorInfo: BookVpErrorInfo?) {
                errorInfo?.apply {
                    BookLogger.e(TAG, "$M_TAG 视频播放错误$errorInfo")
                }
            }

            override fun onErrorClick() {
                BookLogger.e(TAG, "$M_TAG 视频播放错误点击关闭")
            }

            // After a retry the dot-list bit stays cleared until videoDotSucceedLiveData fires
            // again, so no stale dots are pushed to the retried stream.
            override fun onReTry() {
                //重试时重置打点列表就绪状态
                if (mViewModel == null) return
                removeCanInitDotListStatus(DOT_LIST_STATUS.DOT_LIST_READY)
            }
        })
        videoPlayer?.setDefinitionClickListener {
            //清晰度按钮点击
            videoPlayer?.controlHideView()
        }
        // 设置播放完成监听
        videoPlayer?.setOnCompletionListener { _, _, _, _ ->
            BookLogger.i(TAG, "$M_TAG 播放完成事件监听---setOnCompletionListener")
            when (videoConfig?.getVideoMode()) {
                VideoConfig.VideoMode.START_VIDEO_FID_ONLY,
                VideoConfig.VideoMode.VIDEO_FID_ONLY -> {
                    //计算本次学习时长并播放完成激励
                    val endLearningTime: Long =
                        System.currentTimeMillis() / 1000L - (timeController?.startLearningTime ?: 0L)
                    ((requireActivity()) as? ClassroomInterface)?.playIncentive(
                        "finishcourseware",
                        shellMainSharedViewModel.traceid,
                        endLearningTime,
                        false,
                        position
                    ) { showAni -> incentivePlayFinish(showAni) }
                }
                // In the combined mode the first completion belongs to the start video: it flips
                // the phase and triggers the snapshot that rebuilds the player. The second
                // completion is the content video and reports the incentive like the single modes.
                VideoConfig.VideoMode.START_AND_VIDEO_FID -> {
                    if (isStartVideoPlayFinish) {
                        NetSpeedUtil.getInstance().speedNetStop()
                        BookLogger.i(
                            TAG,
                            "$M_TAG 播放完成事件监听,内容视频播放完成---setOnCompletionListener${position} 类型${
                                GsonUtil.getInstance().objToJson(resourceBean)
                            }"
                        )
                        val endLearningTime: Long =
                            System.currentTimeMillis() / 1000L -
                                    (timeController?.startLearningTime ?: 0L)
                        val act = requireActivity()
                        if (act is ClassroomInterface) {
                            act.playIncentive(
                                "finishcourseware",
                                shellMainSharedViewModel.traceid,
                                endLearningTime, false, position
                            ) { showAni -> incentivePlayFinish(showAni) }
                            // The saved resume point is cleared at once; incentivePlayFinish
                            // clears it again when its callback runs.
                            clearVideoRecord()
                        }
                    } else {
                        isStartVideoPlayFinish = true
                        videoPlayer?.snapShot()
                    }
                }
                else -> {
                }
            }
        }
        // 打点互动触发监听
        videoPlayer?.setOnVideoPlayerActionTimeListener { selfDotId, id, action, source, dotType, vps ->
            dotBean?.let { dotBean ->
                val interList: List<VideoDotListBean.InterActData>? = dotBean.interactLists
                BookLogger.i(
                    TAG,
                    "$M_TAG interList size:" + interList?.size + ",pos:" + selfDotId + " ,dotBean:" +
                            GsonUtil.getInstance().objToJson(dotBean)
                )
                // selfDotId indexes interactLists; a null list, an index outside 0 until size, or
                // a null entry ends the callback without showing anything.
                if (interList === null) return@setOnVideoPlayerActionTimeListener
                if (selfDotId < 0 || selfDotId >= interList.size) return@setOnVideoPlayerActionTimeListener
                // 空数据不处理
                interList[selfDotId] ?: return@setOnVideoPlayerActionTimeListener
                showDotAction(selfDotId, interList[selfDotId])
            }
        }

        videoPlayer?.setOnStateChangedListener { playbackState ->
            when (playbackState) {
                // State codes 1 and 3 open or resume the "show_videoview_blank_end" timer, 6
                // reports the run through endTrackTimerEnd, and 8 pauses it; isTrackEnd decides
                // between start and resume.
                1, 3 -> {
                    //开始统计
                    BookLogger.d(TAG, "$M_TAG 视频播放：开始计时$playbackState")
                    if (isTrackEnd) {
                        BookLogger.d(TAG, "$M_TAG 视频播放Timer：重新开始计时")
                        BookTrackUtil.trackTimerStart("show_videoview_blank_end")
                        isTrackEnd = false
                    } else {
                        BookLogger.d(TAG, "$M_TAG 视频播放Timer：继续计时")
                        BookTrackUtil.trackTimerResume("show_videoview_blank_end")
                    }
                }
                6 -> {
                    BookLogger.d(TAG, "$M_TAG 视频播放：停止统计、上报时间$playbackState")
                    endTrackTimerEnd()
                }
                8 -> {
                    BookLogger.d(TAG, "$M_TAG 视频播放：手动主动暂停播放")
                    BookTrackUtil.trackTimerPause("show_videoview_blank_end")
                }
                else -> {
                    BookLogger.d(TAG, "$M_TAG 视频播放状态-未处理：$playbackState")
                }
            }
        }

        videoPlayer?.setMonkeySeekBarListener(object : BookVpSeekBarListener {
            override fun onSeekStart(progress: Int) {
            }

            override fun onSeekEnd(progress: Int) {
                videoPlayer?.clearDotDataTag()
            }
        })

        // Opens the definition panel that initDefinition filled and hides the player controls
        // behind it.
        videoPlayer?.setDefinitionClickListener {
            //清晰度切换按钮
            mBinding?.viewDefinition?.setAllVisibilityShow(true)
            videoPlayer?.controlHideView()
        }

        // Opens the speed panel filled by initSpeedView.
        videoPlayer?.setSpeedClickListener {
            //倍速切换按钮
            mBinding?.viewSpeed?.setAllVisibilityShow(true)
            videoPlayer?.controlHideView()
        }

        videoPlayer?.setOnDisagress4GListener {
            // 不允许4G 播放回调
            BookLogger.e(TAG, "$M_TAG 不适用4G播放--关闭")
        }
        // 阅读树模式下调整返回按钮样式
        if (arguments?.getBoolean("mk_key_is_read_tree", false) == true) {
            // Read-tree mode anchors the player's back button 30dp from iv_back_layout and uses
            // the read-tree icon, matching the page's own back icon.
            videoPlayer?.back?.let { back ->
                val lp = back.layoutParams as ConstraintLayout.LayoutParams
                lp.leftMargin = ScreenUtil.dip2px(requireContext(), 30f)
                lp.leftToLeft = R.id.iv_back_layout
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                back.layoutParams = lp
                back.setImageResource(R.drawable.rt_icon_left_back)
            }
        }
        videoPlayer?.setOnBackClickListener {
            BookLogger.e(
                TAG, "$M_TAG 点击返回按钮"
            )
            activity?.finish()
        }

        // 设置护眼模式状态
        videoPlayer?.setEyeProtectionClickListener { isEnablePro ->
            // 缓存护眼模式状态
            BookShareDataManager.getInstance().put(
                "user_setting_eye_pro",
                isEnablePro,
                2
            )
        }
        // 初始化护眼模式
        videoPlayer?.setEyeProtectionMode(
            BookShareDataManager.getInstance().getBoolean(
                "user_setting_eye_pro", false,
                2
            )
        )

        // 监听触摸播放控制条
        videoPlayer?.setTouchControlVideoPlaybackListener { cancelMoBiAudioPopUpInteraction(true) }

        /**
         * 初始化倍速设置控件
         */
        initSpeedView()
        /**
         * 初始化清晰度View
         */
        initDefinition()
    }

    /**
     * Called whenever a source is handed to the player; skipped without a levelUnionId.
     */
    private fun trackVideoStart() {
        resourceBean?.levelUnionId?.let { levelUnionId ->
            LectureTrackUtil.trackBookVideoLoadStart(
                levelUnionId,
                videoPlayer?.isPlayerAliyun
            )
        }
    }

    /**
     * Callback of the activity's incentive. isShowStudyComplete is set before the section-complete
     * event is posted so that the studyCompleteSectionLiveData observer can mark studyCompleted.
     * Clearing the record and finishing learning happen whether or not the animation is shown.
     */
    internal fun incentivePlayFinish(showAni: Boolean) {
        isShowStudyComplete = true
        NetSpeedUtil.getInstance().speedNetStop()
        BookLogger.i(
            TAG,
            "$M_TAG 播放完成事件监听,内容视频播放完成---setOnCompletionListener${position} 类型${
                GsonUtil.getInstance().objToJson(resourceBean)
            }"
        )
        if (showAni) {
            shellMainSharedViewModel.setStudyCompleteSection(
                SectionFinishBean(
                    position, "",
                    resourceBean?.resourceType, resourceBean?.cocosViewMode
                )
            )
        }
        clearVideoRecord()
        timeController?.finishLearn()
    }

    /**
     * Copies the first player's layout size onto the snapshot placeholder: the real video size in
     * big mode, MATCH_PARENT in normal mode.
     */
    private fun resetImageHoldSize() {
        if (isFirstVideo) {
            val imageHoldParams = mBinding?.ivImageHold?.layoutParams
            if (imageHoldParams != null) {
                videoPlayer?.layoutParams?.let { imageHoldParams.width = it.width }
                videoPlayer?.layoutParams?.let { imageHoldParams.height = it.height }
            }
            mBinding?.ivImageHold?.layoutParams = imageHoldParams
            isFirstVideo = false
        }
    }

    /**
     * 根据打点类型显示动画
     */
    private fun showDotAction(
        pos: Int, actData: VideoDotListBean.InterActData
    ) {
        // dot_type 1 with show_template 1 plays a word-card animation in the player; otherwise
        // answer_type 4 opens the audio popup; any other combination is ignored.
        if (actData.dot_type == 1 && actData.show_template == 1) {
            showMoBiWordCardInteraction(pos, actData)
        } else if (actData.answer_type == 4) {
            showMoBiAudioPopUpInteraction(actData)
        }
    }

    private fun showMoBiWordCardInteraction(pos: Int, actData: VideoDotListBean.InterActData) {
        videoPlayer?.startMoBiDotAnimation(pos, actData)
    }

    /**
     * The popup needs a tip config with both tip text and button text; without them nothing is
     * shown or paused, but the popup-show event is still tracked.
     */
    private fun showMoBiAudioPopUpInteraction(actData: VideoDotListBean.InterActData) {
        popUpDotStartTime = System.currentTimeMillis()

        val tipCfg = actData.tip_cfg
        if (ObjectUtils.isNotEmpty(tipCfg)
            && ObjectUtils.isNotEmpty(tipCfg.tip_txt as CharSequence?)
            && ObjectUtils.isNotEmpty(tipCfg.button_txt as CharSequence?)
        ) {
            // The video pauses while the popup is up; cancelMoBiAudioPopUpInteraction restarts it.
            videoPlayer?.onPause()
            mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility = View.VISIBLE
            startPagAnimation(mBinding?.videoPlayPopUp?.pagPlayingView)
            mBinding?.videoPlayPopUp?.tvTipInteraction?.text = tipCfg.tip_txt as CharSequence?
            mBinding?.videoPlayPopUp?.btTipInteraction?.text = tipCfg.button_txt as CharSequence?
            val audioSrc: String = tipCfg.audio_src
            playAudio(audioSrc)
            // tip_cfg.time is taken as seconds, e.g. 5 becomes a 5,000 ms delay.
            val delayDismiss: Long = actData.tip_cfg.time.toLong() * 1000
            // 弹窗到时自动关闭
            tipTimerJob = lifecycleScope.launch {
                delay(delayDismiss)
                cancelMoBiAudioPopUpInteraction(false)
            }
        }
        MobiAidsTrackUtil.detailShowPopupInteract(videoId)
    }

    /**
     * Returns early unless the popup is visible, so a timer firing after a button click, or a
     * second click, neither restarts playback nor tracks twice. Playback restarts only if the page
     * is resumed, and the open duration in milliseconds is tracked.
     */
    internal fun cancelMoBiAudioPopUpInteraction(cancelType: Boolean) {
        if (mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility != View.VISIBLE) return
        BookLogger.e(TAG, "$M_TAG Dismiss PopUp")
        if (tipTimerJob?.isActive == true) {
            tipTimerJob?.cancel()
        }
        AudioPlayerManager.getInstance().stopAll()
        mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility = View.INVISIBLE
        if (isResumed()) {
            videoPlayer?.start()
        }
        MobiAidsTrackUtil.detailClickPopupInteract(
            videoId,
            cancelType,
            System.currentTimeMillis() - popUpDotStartTime
        )
    }


    /**
     * Hides the popup without restarting video or tracking; used on pause and on a definition
     * switch, where playback is handled elsewhere.
     */
    private fun pauseMoBiAudioPopUpInteraction() {
        BookLogger.e(TAG, "$M_TAG onPause() - Dismiss PopUp")
        if (tipTimerJob?.isActive == true) {
            tipTimerJob?.cancel()
        }
        AudioPlayerManager.getInstance().stopAll()
        mBinding?.videoPlayPopUp?.clAudioPopInteractionView?.visibility = View.INVISIBLE
    }

    /**
     * An empty path means the tip has no sound, so the popup shows silently.
     */
    private fun playAudio(audioPath: String) {
        if (ObjectUtils.isEmpty(audioPath as CharSequence?)) {
            BookLogger.d(TAG, "$M_TAG 没有音频文件 不需要播放声音：$audioPath")
            return
        }
        AudioPlayerManager.getInstance().playPath(audioPath, object : AudioPlayerListen {
            override fun onStart() {
                BookLogger.d(TAG, "$M_TAG 播放声音开始：$audioPath")
            }

            override fun onStop(s: String?) {
                BookLogger.d(TAG, "$M_TAG 播放声音结束：$audioPath")
            }

            override fun onError(s: String?, s1: String?) {
                BookLogger.d(TAG, "$M_TAG 播放声音异常：$audioPath error: $s $s1")
            }
        })
    }

    /**
     * Load returns null when the asset cannot be read, and then the view is left without an
     * animation. libpag treats a repeat count of 0 as looping until stopped.
     */
    private fun startPagAnimation(pagView: PAGView?) {
        //加载PAG素材文件
        if (pagFile == null) {
            pagFile = PAGFile.Load(
                requireContext().assets,
                "classroomnative_study/audio_pop_dot_tip.pag"
            )
        }
        pagView?.apply {
            if (pagFile != null) {
                setComposition(pagFile)
                setRepeatCount(0)
                play()
            }
        }
    }

    /**
     * The panel starts hidden. Choosing the item that is already selected only closes the panel;
     * another item sets the speed, updates the control text and shows a toast.
     */
    private fun initSpeedView() {
        mBinding?.viewSpeed?.setAllVisibilityShow(false)
        mBinding?.viewSpeed?.setOnSpeedClickListener(object : BookVpSpeedView.OnSpeedViewClickListener {
            override fun onSpeedChange(speedItemBean: BookVpSpeedItemBean?, isSelected: Boolean) {
                speedItemBean?.let {
                    if (mBinding?.viewSpeed != null) {
                        mBinding?.viewSpeed?.setAllVisibilityShow(false)
                        //设置倍速播放
                        CommonAioTrackUtil.scanResultVideoClickSpeed(
                            speedItemBean.speedValue.toString(), true
                        )
                        if (videoPlayer != null && !isSelected) {
                            videoPlayer?.setSpeed(speedItemBean.speedValue)
                            videoPlayer?.controlSetSpeedText(speedItemBean.speedName)
                            ToastUtils.show(speedItemBean.speedListName)
                        }
                    }
                }
            }

            override fun onScreenClick() {
                mBinding?.viewSpeed?.setAllVisibilityShow(false)
            }
        })
        mBinding?.viewSpeed?.setData(getSpeedInfoList())
    }


    /**
     * Needs both the definition view and a player, so it runs at the end of initVideoPlayer. Each
     * fid entry becomes a definition item.
     */
    private fun initDefinition() {
        if (mBinding?.viewDefinition == null || videoPlayer == null) return
        mBinding?.viewDefinition?.setAllVisibilityShow(false)
        videoConfig?.let { config ->
            val videoFidBeans = config.videoFidList ?: ArrayList()

            //处理下支持的清晰度数据 渲染清晰度
            fidResultList.clear()
            for (beanItem in videoFidBeans) {
                val fidResultItem = BookDefinitionFidBean().apply {
                    fid = beanItem.fid
                    resolution = beanItem.resolution
                    resolution_title = beanItem.resolutionTitle
                    resolution_tab_name = beanItem.resolutionTabName
                }
                fidResultList.add(fidResultItem)
            }

            // The control appears only with at least two definitions, e.g. a single fid hides it.
            // Otherwise the first entry is preselected and shown as the current definition.
            if (fidResultList.size > 1) {
                definitionBean = fidResultList[0]
                mBinding?.viewDefinition?.setOnDefinitionClickListener(object :
                    BookVpDefinitionView.OnDefinitionViewClickListener {
                    override fun onDefinitionChange(
                        definitionItemBean: BookDefinitionBean?,
                        isSelected: Boolean
                    ) {
                        definitionItemBean?.let {
                            if (mBinding?.viewDefinition != null) {
                                mBinding?.viewDefinition?.setAllVisibilityShow(false)
                                if (!isSelected) {
                                    if (videoPlayer != null) {
                                        BookLogger.i(
                                            TAG,
                                            "$M_TAG 清晰度切换--name== ${definitionItemBean.definitionName}"
                                        )
                                        BookLogger.i(
                                            TAG,
                                            "$M_TAG 清晰度切换--value== ${definitionItemBean.definitionValue}"
                                        )
                                        videoPlayer?.controlSetDefinitionText(definitionItemBean.definitionName)
                                        // Type 0 switches directly to the definition's value;
                                        // other types store a pending switch and request a URL,
                                        // which the aliVideoUrl observer turns into changeQuality.
                                        if (shellMainSharedViewModel.videoPlayerType == 0) {
                                            videoPlayer?.changeQuality(
                                                definitionItemBean.definitionValue,
                                                definitionItemBean.definitionListName
                                            )
                                        } else {
                                            needChangeQuality = true
                                            needChangeDefinitionBean = definitionItemBean
                                            shellMainSharedViewModel.getAliVideoUrl(
                                                definitionItemBean.definitionValue,
                                                this@ClassroomVideoFragment.toString()
                                            )
                                        }
                                        // A definition switch closes any open audio popup without
                                        // restarting playback.
                                        pauseMoBiAudioPopUpInteraction()
                                        val fidValue: String = definitionItemBean.definitionValue
                                        showFidTv(fidValue)
                                    }
                                }
                            }
                        }
                    }

                    //点击空白处隐藏清晰度View
                    override fun onScreenClick() {
                        if (mBinding?.viewDefinition != null) {
                            mBinding?.viewDefinition?.setAllVisibilityShow(false)
                        }
                    }
                })
                fidResultList[0].isSelected = true
                videoPlayer?.controlSetDefinitionText(definitionBean?.definitionName)
                videoPlayer?.controlSetDefinitionShow(true)

                //设置清晰度数据
                mBinding?.viewDefinition?.setData(fidResultList)
            } else {
                videoPlayer?.controlSetDefinitionShow(false)
            }
        } ?: videoPlayer?.controlSetDefinitionShow(false)
    }

    //非线上环境显示Fid信息
    private fun showFidTv(fidUrl: String?) {
        // Outside the online environment the fid is shown for inspection; an empty argument falls
        // back to the first definition's value, or to a missing-info text.
        if (!AppConfig.isOnline()) {
            mBinding?.tvFid?.visibility = View.VISIBLE
            val fidString: String = if (TextUtils.isEmpty(fidUrl)) {
                if (fidResultList.isNotEmpty()) {
                    val bookDefinitionBean = fidResultList[0]
                    if (!TextUtils.isEmpty(bookDefinitionBean.definitionValue)) {
                        "Fid== ${bookDefinitionBean.definitionValue}"
                    } else {
                        "Fid 信息缺失"
                    }
                } else {
                    "Fid 信息缺失"
                }
            } else {
                "Fid== $fidUrl"
            }

            mBinding?.tvFid?.text = fidString
        }
    }

    /**
     * 获取多倍速播放数据源
     */
    private fun getSpeedInfoList(): java.util.ArrayList<BookVpSpeedItemBean> {
        // Listed fastest to slowest; the 1.0X entry is preselected and labelled as the generic
        // speed button.
        val result = java.util.ArrayList<BookVpSpeedItemBean>()
        result.add(BookVideoSpeedBean("2.0X", "2.0X", 2.0f, false))
        result.add(BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false))
        result.add(BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false))
        result.add(BookVideoSpeedBean("倍速", "1.0X", 1.0f, true))
        result.add(BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false))
        return result
    }

    /**
     * 读取当前小节资源并加载视频配置
     */
    private fun showClassNativeStudy() {
        // runCatching absorbs an out-of-range position or a failing load, which is then only
        // logged; a null entry at the position is skipped.
        lectureDetailBean?.resourceList?.let { resourceBeans ->
            runCatching {
                resourceBeans[position]?.let {
                    resourceBean = it
                    loadVideoConfig(it)
                }
            }.onFailure {
                BookLogger.e(TAG, "error : ${it.message}")
            }
        }
    }

    /**
     * 加载配置
     */
    private fun loadVideoConfig(resource: ClassroomResourceBean) {
        // Needs a download config with at least one game resource; the first resource's name and
        // the router locate the unpacked course directory.
        resource.downloadZipConfig?.let { zipConfigBean ->
            val resList = zipConfigBean.cwGameResList
            if (resList == null || resList.isEmpty()) return
            val nativeResPath: String = CourseFileUtil.getCoursePathNameByPathAndName(
                zipConfigBean.cwGameResRouter,
                resList[0].name
            )
            // Runs on an IO thread and delivers on the main thread. A missing or empty file
            // errors; a file without a "1" object emits nothing at all, leaving the page without a
            // player.
            Observable.create { emitter: ObservableEmitter<VideoConfig> ->
                val configPath = nativeResPath + File.separator + "nativeRes" + File.separator +
                        "config" + File.separator + "StaticVideoConfig.json"
                val file = File(configPath)
                if (!file.exists() || file.length() <= 0) {
                    emitter.onError(
                        FileNotFoundException(
                            "StaticVideoConfig.json 文件丢失 $configPath"
                        )
                    )
                    BookLogger.e(
                        TAG, "$M_TAG StaticVideoConfig.json 文件丢失 $configPath"
                    )
                } else {
                    CourseFileUtil.readFile2String(file, "utf-8").run {
                        JSONObject(this).optJSONObject("1")?.let { videoConfigJsonObject ->
                            // 准备数据
                            BookLogger.e(
                                TAG,
                                "$M_TAG videoConfigJsonString: $videoConfigJsonObject"
                            )
                            val config: VideoConfig =
                                GsonUtil.getInstance().fromJson(
                                    videoConfigJsonObject.toString(), VideoConfig::class.java
                                )
                                    ?: VideoConfig()

                            // The fid list comes from the content video's sourceList when present,
                            // else from the config's top-level sourceList; if neither is present
                            // it is left as parsed.
                            if (config.hasContentVideo() && ObjectUtils.isNotEmpty(
                                    config.videoFid?.sourceList as CharSequence?
                                )
                            ) {
                                config.videoFidList =
                                    GsonUtil.getInstance().fromJson(
                                        config.videoFid?.sourceList,
                                        object :
                                            TypeToken<ArrayList<VideoFidBean>>() {}.type
                                    )
                            } else if (ObjectUtils.isNotEmpty(
                                    config.sourceList as CharSequence?
                                )
                            ) {
                                config.videoFidList =
                                    GsonUtil.getInstance().fromJson(
                                        config.sourceList,
                                        object :
                                            TypeToken<ArrayList<VideoFidBean>>() {}.type
                                    )
                            }
                            // A config without any video content is reported as a configuration
                            // error instead of being played.
                            if (config.hasVideoContent()) {
                                emitter.onNext(config)
                            } else {
                                emitter.onError(Exception("学习内容配置错误: $configPath"))
                            }
                        }
                    }
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<VideoConfig>() {
                    // Ignored if the fragment is gone by the time parsing finishes. initStartVideo
                    // runs before the config is stored, and the time controller is created before
                    // initVideoPlayer and startPlayVideo use it.
                    override fun onNext(t: VideoConfig) {
                        try {
                            if (!isFragmentAlive()) {
                                return
                            }
                            BookLogger.d(
                                TAG,
                                "$M_TAG 读取加载配置 startVideo：${t.startVideo}，startVideoFid:${t.startVideoFid}"
                            )
                            t.initStartVideo()
                            videoConfig = t
                            timeController = ClassroomLearningTimeController(mViewModel)
                            timeController?.initBaseData(lectureDetailBean, resource)
                            // Marks the last section, e.g. with 5 sections only position 4 is
                            // last.
                            timeController?.isLastSection =
                                position == shellMainSharedViewModel.totalSectionCount - 1
                            // 加载视频
                            initVideoPlayer()
                            getVideoDotList()
                            timeController?.traceId = shellMainSharedViewModel.traceid
                            timeController?.startLearn()
                            startPlayVideo()
                        } catch (e: Exception) {
                            BookLogger.e(TAG, "$M_TAG 视频配置错误：$e")
                        }
                    }

                    // The back button is shown only when the lecture explicitly sets
                    // isHiddenFragmentBackIcon to false, so the user can leave a page that cannot
                    // play.
                    override fun onError(e: Throwable) {
                        BookLogger.e(TAG, "$M_TAG 视频配置错误：$e")
                        if (!isAdded) return
                        // 未隐藏返回键时显示返回按钮
                        if (lectureDetailBean?.isHiddenFragmentBackIcon == false) {
                            mBinding?.ivGoback?.visibility = View.VISIBLE
                        }
                        // 失败提示
                        ToastUtils.show(resources.getString(R.string.mk_list_empty_msg))
                    }

                    override fun onComplete() {}

                })
        }
    }

    /**
     * 开始播放视频
     */
    private fun startPlayVideo() {
        // Picks the URL for the mode and phase. In the combined mode the start video plays without
        // the control bar and the content video with it. No config or an empty URL leaves playback
        // untouched.
        val config = videoConfig ?: return
        var url = ""
        when (config.getVideoMode()) {
            VideoConfig.VideoMode.START_VIDEO_FID_ONLY -> {
                config.startVideoFid?.let {
                    url = it
                }
            }
            VideoConfig.VideoMode.VIDEO_FID_ONLY -> {
                config.videoFid?.fid?.let {
                    url = it
                }
            }
            VideoConfig.VideoMode.START_AND_VIDEO_FID -> {
                if (isStartVideoPlayFinish) {
                    config.videoFid?.fid?.let {
                        url = it
                    }
                    videoPlayer?.setNoControlBarMode(false)
                } else {
                    config.startVideoFid?.let {
                        url = it
                    }
                    videoPlayer?.setNoControlBarMode(true)
                }
            }
            else -> {
            }
        }
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Type 0 hands the fid to the player as a source; other types request a play URL tagged
        // with this fragment, answered in the aliVideoUrl observer.
        if (shellMainSharedViewModel.videoPlayerType == 0) {
            val source = BookVpDataSource(
                mContext, url, 1
            )
            source.userTraceId = BookUserManager.getInstance().userid
            videoPlayer?.setLocalSource(source)
            trackVideoStart()
        } else {
            shellMainSharedViewModel.getAliVideoUrl(url, toString())
        }
    }

    // 没有启动视频时即为内容视频；有启动视频时，启动视频播放完成后才是内容视频
    private fun checkIsContentVideo(): Boolean {
        if (videoConfig?.hasStartVideo() == true) {
            return isStartVideoPlayFinish
        }
        return true
    }

    /**
     * videoId comes from the content video's fid object when one exists, else from the config;
     * popup tracking also uses it. The dot list is fetched only for the content phase.
     */
    private fun getVideoDotList() {
        if (videoConfig?.hasContentVideo() == true) {
            videoId = videoConfig?.videoFid?.videoId.toString()
        } else {
            videoId = videoConfig?.videoId.toString()
        }

        when (videoConfig?.getVideoMode()) {
            VideoConfig.VideoMode.START_VIDEO_FID_ONLY,
            VideoConfig.VideoMode.VIDEO_FID_ONLY -> {
                if (ObjectUtils.isNotEmpty(videoId as CharSequence?)) {
                    mViewModel.getVideoDotList(videoId)
                }
            }
            VideoConfig.VideoMode.START_AND_VIDEO_FID -> {
                if (isStartVideoPlayFinish && ObjectUtils.isNotEmpty(videoId as CharSequence?)) {
                    mViewModel.getVideoDotList(videoId)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Pausing also closes the courseware-learning tracking for this page.
     */
    override fun onPause() {
        super.onPause()
        BookLogger.e(TAG, "onPause")
        pauseWithVideo()
        endTrackCoursewareTimerEnd()
    }

    override fun onResume() {
        super.onResume()
        BookLogger.e(TAG, "onResume")
        // After this page finished, resuming neither restarts playback nor tracks another page
        // view.
        if (!studyCompleted) {
            resumeWithVideo()
            trackPv()
        }
    }

    /**
     * The page-view event needs all four values, but the courseware timer is started in every case
     * and is ended by endTrackCoursewareTimerEnd.
     */
    private fun trackPv() {
        val cwLevelUnionId = resourceBean?.levelUnionId
        val cwUnionId = resourceBean?.unionId
        val cwTitle = resourceBean?.title
        val from = pageFrom
        if (cwLevelUnionId != null && cwUnionId != null && cwTitle != null && from != null) {
            LectureTrackUtil.showCoursewarelearnPv(
                cwLevelUnionId,
                bookName,
                cwUnionId,
                cwTitle,
                from,
                "视频",
                videoPlayer?.isPlayerAliyun
            )
        }
        BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
    }

    // 在课件页离开统计
    private fun endTrackCoursewareTimerEnd() {
        // Reported only with a positive position and duration. Above 95% counts as finished: 96 of
        // 100 is finished, exactly 95 of 100 is not.
        videoPlayer?.let {
            val videoDuration = it.duration
            val mCurrentPosition = it.current
            val speed = it.speed
            BookLogger.e(
                TAG,
                "$M_TAG 视频播放Timer：结束计时 ,当前进度:$mCurrentPosition 总时长：$videoDuration 倍速：$speed"
            )
            if (mCurrentPosition > 0 && videoDuration > 0) {
                val process = if ((mCurrentPosition.toFloat() / videoDuration * 100) > 95F) {
                    "完成"
                } else {
                    "未完成"
                }
                LectureTrackUtil.showCoursewarelearnTimeEnd(
                    resourceBean?.levelUnionId, bookName,
                    resourceBean?.unionId, resourceBean?.title, process,
                    "视频"
                )
            }
        }
    }

    // 上报统计时长
    private fun endTrackTimerEnd() {
        // Returns when no timer run is open, so the completion state change and view destruction
        // cannot report the same run twice.
        if (isTrackEnd) {
            BookLogger.e(TAG, "$M_TAG 已上报统计学习时长,不再上报")
            return
        }
        videoPlayer?.let {
            val videoDuration = it.duration
            val mCurrentPosition = it.current
            val speed = it.speed
            BookLogger.e(
                TAG,
                "$M_TAG 视频播放Timer：结束计时 ,当前进度:$mCurrentPosition 总时长：$videoDuration 倍速：$speed"
            )
            LectureTrackUtil.hmkShowVideoTimeEnd(
                resourceBean?.levelUnionId,
                resourceBean?.unionId, videoDuration, mCurrentPosition.toFloat(), speed
            )
        }
        isTrackEnd = true
    }

    /**
     * Records this page for resumeWithVideo. If the pager still shows this page (the activity
     * itself is pausing) only the player pauses. When another page is current, the interface is
     * missing or an error occurs, the position is saved and the pause handler runs too.
     */
    private fun pauseWithVideo() {
        try {
            val act = requireActivity()
            if (act is ClassroomInterface) {
                act.setPreviousStudyCompletePosition(position)
                val currentItem =
                    act.findViewById<ViewPager2>(R.id.vp_view_pager)?.currentItem
                BookLogger.e(
                    TAG,
                    "$M_TAG StudyCompleteId-onPause-previousPosition-： $position " +
                            " position-： $currentItem"
                )
                pauseMoBiAudioPopUpInteraction()
                if (currentItem == position) {
                    videoPlayer?.onPause()
                    return
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "$M_TAG Error- $e")
        }
        saveNativeStudyRecord()
        videoPlayer?.onPause()
        videoPauseHandler?.onPause()
    }

    /**
     * When the activity's previous page is this one, the page is returning: open dialogs block
     * resumption, a finished page replays, player state 2 starts, 6 replays, and others resume.
     * When another page was previous and not -1, the completion flag resets and a released player
     * is rebuilt.
     */
    private fun resumeWithVideo() {
        try {
            (requireActivity() as? ClassroomInterface)?.let { act ->
                val previousPosition = act.getPreviousStudyCompletePosition()
                BookLogger.e(
                    TAG, "$M_TAG StudyCompleteId-onResume-previousPosition-： $previousPosition " +
                            " position-： $position"
                )
                if (previousPosition == position) {
                    val dialogSet = BookVpDialogStatistics.getInstance().objectHashSet
                    if (dialogSet != null && dialogSet.size >= 1) {
                        // 有弹窗显示时不恢复播放
                        return
                    }

                    if (isShowStudyComplete) {
                        replayVideo()
                    } else {
                        when (videoPlayer?.getPlayerState()) {
                            2 -> {
                                videoPlayer?.start()
                            }
                            6 -> {
                                replayVideo()
                            }
                            else -> {
                                videoPlayer?.onResume()
                            }
                        }
                    }
                } else if (previousPosition != -1) {
                    isShowStudyComplete = false
                    BookLogger.e(
                        TAG,
                        "$M_TAG 加载互动数据${ObjectUtils.isNotEmpty(videoPlayer)} ${
                            ObjectUtils.isNotEmpty(
                                videoConfig
                            )
                        }"
                    )
                    if (videoPlayer == null && videoConfig?.hasVideoContent() == true) {
                        BookLogger.e(TAG, "$M_TAG resume加载互动数据")
                        // 加载视频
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
     * Clears the completion flag so saving and exit reporting work again for the new run.
     */
    private fun replayVideo() {
        BookLogger.d(TAG, "$M_TAG 开始重新播放：$position")
        shellMainSharedViewModel.showLoading(false)
        isShowStudyComplete = false
        videoPlayer?.rePlay()
    }

    private fun saveNativeStudyRecord() {
        // Skipped before onPrepared has supplied a duration, or once the page is complete. A
        // position equal to the duration is stored as 0, e.g. 60000 of 60000 saves 0 so the next
        // visit starts over.
        if (videoDuration <= 0) return
        videoPlayer?.also {
            if (!isShowStudyComplete) {
                val currentPosition: Int = it.mCurrentPosition.toInt()
                val postion = if (videoDuration == currentPosition) 0 else currentPosition
                BookLogger.i(TAG, "$M_TAG duration:$videoDuration,current:$currentPosition")
                BookShareDataManager.getInstance().put(
                    makeResourceIdKey(), postion, 2
                )
            }
        }
    }

    /**
     * 0 is the value checkUpdateLastPositionTime treats as no resume point.
     */
    private fun clearVideoRecord() {
        BookShareDataManager.getInstance().put(
            makeResourceIdKey(), 0, 2
        )
    }

    private fun getNativeVideoRecord(): Long =
        BookShareDataManager.getInstance().getLong(
            makeResourceIdKey(), 0L, 2
        )

    /**
     * Key "lecture_<userid>_<unionId>"; with no resource yet the unionId part is the text "null".
     */
    private fun makeResourceIdKey() = "lecture_${BookUserManager.getInstance().userid}_" +
            resourceBean?.unionId

    /**
     * The player is destroyed and its views removed before the field is nulled; audio and the
     * popup timer are stopped as well.
     */
    private fun releaseVideoPlayer() {
        videoPlayer?.onDestroy()
        videoPlayer?.stopMoBiDotAnimation()
        videoPlayer?.exitTvProjection()
        mBinding?.apply {
            viewSpeed?.release()
            viewDefinition?.release()
            flPlayLayout.removeAllViews()
        }
        videoPlayer = null
        AudioPlayerManager.getInstance().stopAll()
        if (tipTimerJob?.isActive == true) {
            tipTimerJob?.cancel()
        }
    }

    /**
     * Set only via studyCompleteSectionLiveData after completion and cleared by re-study; onResume
     * checks it.
     */
    private var studyCompleted = false

    /**
     * Reporting, saving and the exit upload all read the player, so they run before
     * releaseVideoPlayer nulls it; after release each would be skipped.
     */
    override fun onDestroyView() {
        endTrackTimerEnd()
        saveNativeStudyRecord()
        learnUploadForExit()
        releaseVideoPlayer()
        super.onDestroyView()
    }

    /**
     * Pauses and reports without releasing the player, so the page can be resumed afterwards.
     */
    override fun releaseData() {
        BookLogger.e(TAG, "$M_TAG releaseData")
        pauseWithVideo()
        endTrackCoursewareTimerEnd()
        learnUploadForExit()
    }

    // 退出时上报学习情况
    private fun learnUploadForExit() {
        videoPlayer?.also {
            val totalDuration = it.duration
            val passedDuration = it.current
            if (totalDuration > 0 && !isShowStudyComplete) {
                // 如果学习比例不低于95%，上报完成学习；否则就是学习未结束
                if (passedDuration.toDouble() / totalDuration >= 0.95) {
                    timeController?.finishLearn()
                    BookLogger.e(TAG, "$M_TAG 完成播放")
                } else {
                    timeController?.pauseLearn()
                    BookLogger.e(TAG, "$M_TAG 未完成播放")
                }
            }
        }
    }

    /**
     * Duration from onPrepared; 0 until the first prepare, which disables saveNativeStudyRecord.
     */
    private var videoDuration = 0

    /**
     * A pending definition switch for player types other than 0, consumed by the next URL tagged
     * for this fragment.
     */
    private var needChangeQuality = false
    private var needChangeDefinitionBean: BookDefinitionBean? = null


    private fun addCanInitDotListSatus(
        @DOT_LIST_STATUS canInitDotList: Int
    ) {
        // OR sets the bit, e.g. state 1 with DOT_LIST_READY becomes 17.
        this.canInitDotList = this.canInitDotList or canInitDotList // 置1
    }

    private fun removeCanInitDotListStatus(
        @DOT_LIST_STATUS canInitDotList: Int
    ) {
        // AND with the inverted flag clears only that bit, e.g. 17 without FIRST_FRAME_READY
        // becomes 16.
        this.canInitDotList = this.canInitDotList and canInitDotList.inv() // 置0
    }

    /**
     * True only when both bits are set, i.e. a value of 17.
     */
    private fun isCanInitDotList(): Boolean {
        return this.canInitDotList and DOT_LIST_STATUS.DOT_LIST_READY == DOT_LIST_STATUS.DOT_LIST_READY
                && this.canInitDotList and DOT_LIST_STATUS.FIRST_FRAME_READY == DOT_LIST_STATUS.FIRST_FRAME_READY
    }

    /**
     * 检测是否更新打点列表
     *
     * 设置互动解题
     */
    private fun checkUpdateDotList() {
        // Pushes the dots only when both conditions hold and a dot list exists; in every other
        // case the player just restarts its action timing.
        if (isCanInitDotList()) {
            dotBean?.let {
                videoPlayer?.updateMoBiDotList(it)
                return
            }
        }
        videoPlayer?.againStartActionTime()
    }

    private var lastPositionTime: Long = 0

    /**
     * 检测最后的时间点，如果有则更新到当前播放器
     *
     * 设置断点续播时间
     */
    private fun checkUpdateLastPositionTime() {
        // Reads the saved position for this user and resource; a positive value is set as the
        // resume point and sought immediately, while 0 starts from the beginning.
        if (videoPlayer != null) {
            lastPositionTime = getNativeVideoRecord()
            if (lastPositionTime > 0) {
                videoPlayer?.setLastPositionTime(lastPositionTime)
                videoPlayer?.seekTo(lastPositionTime)
            }
        }
    }

    /**
     * Set false by resetImageHoldSize after the first player has sized the placeholder.
     */
    private var isFirstVideo = true

    /**
     * Before a player exists the volume buttons do nothing.
     */
    fun clickVolumeUp() {
        videoPlayer?.setVolumeUp()
    }

    fun clickVolumeDown() {
        videoPlayer?.setVolumeDown()
    }

}
