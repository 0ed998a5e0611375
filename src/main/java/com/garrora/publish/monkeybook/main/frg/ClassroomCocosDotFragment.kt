/*
 * Runs one classroom section that combines an optional opening video, a content video carrying
 * interaction dots, and a cocos course page inside a web view. initData sets up the JS bridge, the
 * observers and the web view. The download-complete signal then picks this page's resource, reads
 * StaticVideoConfig.json off the main thread, starts the learning timer, loads the course page and
 * plays the opening video and then the content video. When playback reaches an interaction,
 * showCocos asks the course page to start that event and shows the web view once the page reports
 * it is ready, with pendingEventId holding the event until then. The playback position and the
 * event the user left from are stored per user and resource, so a later visit can resume or jump
 * straight into an interaction, and lifecycle callbacks save progress, report timing and release
 * the players and web view.
 */
package com.garrora.publish.monkeybook.main.frg

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkClassroomCocosDotFragmentBinding
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.DisneySectionShowBean
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.video.player.bean.BookDefinitionBean
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.dot.VideoDotListBean
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer
import android.graphics.Color
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.web.MonkeyWebViewClient
import com.garrora.publish.monkeybook.web.view.MonkeyWebView
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DefaultObserver
import io.reactivex.schedulers.Schedulers
import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.monkeybook.web.jsbean.VideoFidListBean
import io.reactivex.ObservableEmitter
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.monkeybook.utils.BigVideoUtils
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.bean.BookVpErrorInfo
import com.garrora.publish.video.player.listener.BookVideoStateChangedListener
import com.garrora.publish.video.player.listener.BookVpErrorViewListener
import com.garrora.publish.video.player.listener.BookVpSeekBarListener
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.framework.utils.NetSpeedUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.disney.listenser.DisneySetionTopLayoutListener
import kotlin.math.max
import android.os.Build
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.video.player.bean.BookDefinitionFidBean
import com.garrora.publish.video.player.bean.BookVideoSpeedBean
import com.garrora.publish.video.player.bean.BookVpSpeedItemBean
import com.garrora.publish.video.player.views.BookVpDefinitionView
import com.garrora.publish.video.player.views.BookVpSpeedView
import androidx.viewpager2.widget.ViewPager2
import com.garrora.publish.video.player.utils.BookVpDialogStatistics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager
import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish

/** 自营 + cocos + 视频点击互动 **/
class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener,
    ControllerListener,
    LeapControllerListener,
    LeapReportManagerListener,
    ClassRoomFragmentInterface {


    companion object {
        /**
         * 获取单个资源hybrid合成对象.
         *
         * bookName may be null as well as the default "". The argument keys must match whatever
         * reads this bundle.
         */
        fun getInstance(
            position: Int,
            myWorksJson: String?,
            bookName: String? = "",
            isReadTree: Boolean = false
        ): ClassroomCocosDotFragment {
            val fragment = ClassroomCocosDotFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("key_my_works", myWorksJson)
            bundle.putString("key_title", bookName)
            bundle.putBoolean("mk_key_is_read_tree", isReadTree)
            fragment.arguments = bundle
            return fragment
        }

        private const val A_TAG = "【自营】"
        private const val B_TAG = "【Cocos】"
        private const val M_TAG = "$A_TAG $B_TAG"

        /**
         * Handles a first rendered frame. With show true it takes the content-video path: it
         * pauses when a direct interaction is being entered, or, when no seek position is set,
         * hides the loading view and the opening player. With show false only the loading view is
         * hidden. In both cases the first frame is tracked under levelUnionId when the resource
         * has one.
         */
        private fun initVideoPlayerLambda19(
            show: Boolean,
            fra: ClassroomCocosDotFragment
        ) {
            if (show) {
                BookLogger.e(fra.TAG, "【自营】 【Cocos】 step -- -- 内容视频首帧渲染成功")
                if (fra.needPauseWhenFirstFrameStart) {
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 8.2 内容视频首帧渲染成功，暂停视频（seek, 直接进互动, 视频暂停）""")
                    fra.videoPlayer?.pause()
                } else if (fra.contentVideoDefaultSeekTime <= 0 ){
                    // 无指定播放位置时，首帧渲染即隐藏
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 8.2 隐藏Loading - a.内容视频首帧渲染成功""")
                    fra.shellMainSharedViewModel.hideLoading()
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 8.2 隐藏开场 - a.内容视频首帧渲染成功""")
                    fra.hideStartVideoPlayer()
                }
            } else {
                BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 5 -- 隐藏Loading - a.开场视频首帧渲染成功""")
                fra.shellMainSharedViewModel.hideLoading()
            }
            fra.resourceBean?.levelUnionId?.let {
                LectureTrackUtil.trackBookVideoShowFirstFrame(
                    it, fra.videoPlayer?.isPlayerAliyun)
            }
        }

        /**
         * A completed seek clears the player's dot tags. The loading view and the opening player
         * are hidden only when show is true, a default seek time was set and no event waits in
         * pendingEventId. A seek that lands on a waiting interaction therefore leaves hiding to
         * onCourseViewShown.
         */
        private fun initVideoPlayerLambda20(
            fra: ClassroomCocosDotFragment,
            show: Boolean,
            isSeekComplete: Boolean
        ) {
            BookLogger.e(fra.TAG, "【自营】 【Cocos】 视频播放seek完成，onSeekComplete:$isSeekComplete")
            if (isSeekComplete) {
                // seek 完成，清空打点数据
                fra.videoPlayer?.clearDotDataTag()
            }

            if (show && fra.contentVideoDefaultSeekTime > 0 && TextUtils.isEmpty(fra.pendingEventId)) {
                BookLogger.e(
                    fra.TAG,
                    "【自营】 【Cocos】 step -- 8.3 隐藏Loading - c.内容视频seek完成，且无待展示cocos"
                )
                fra.shellMainSharedViewModel.hideLoading()
                BookLogger.e(
                    fra.TAG,
                    "【自营】 【Cocos】 step -- 8.3 隐藏开场 - c.内容视频seek完成，且无待展示cocos"
                )
                fra.hideStartVideoPlayer()
            }

        }

        private fun initVideoPlayerLambda21(fra: ClassroomCocosDotFragment, show: Boolean) {
            BookLogger.e(fra.TAG, """【自营】 【Cocos】 重置状态""")
        }

        private fun initVideoPlayerLambda22(fra: ClassroomCocosDotFragment) {
            fra.videoPlayer?.controlHideView()
        }

        /**
         * Finish handler reached through onVideoViewFinish. A call counts as the end of the
         * content video only when isCompleted is true and checkIsContentVideo agrees. Every other
         * call is taken as the end of the opening video: it marks that video finished, cancels the
         * pending skip-button task and calls startPlayVideo, which now takes the content branch.
         * The four numeric parameters are not read.
         */
        private fun initVideoPlayerLambda24(
            fra: ClassroomCocosDotFragment,
            isCompleted: Boolean,
            first: Long,
            second: Long,
            third: Int,
            fourth: Int
        ) {
            BookLogger.i(fra.TAG, "【自营】 【Cocos】 播放完成事件监听---setOnCompletionListener")
            if (isCompleted && fra.checkIsContentVideo()) {
                BookLogger.e(fra.TAG, "【自营】 【Cocos】 step -- 10 -- 内容视频播放完成")
                // Resetting these flags lets a later replay or re-study start clean: no direct
                // entry pending, no seek position, and the course engine counted as not started
                // again.
                fra.videoPlayer?.setNoControlBarMode(false)
                fra.isGameEventFinish = false
                fra.cocosPreparedToShow = false
                fra.needPauseWhenFirstFrameStart = false
                fra.contentVideoDefaultSeekTime = 0
                NetSpeedUtil.getInstance().speedNetStop()
                // After this log the incentive plays and the stored position and back-from id are
                // cleared, so the next visit starts the content video from zero instead of jumping
                // into an interaction. The course controller is then released.
                BookLogger.i(
                    fra.TAG,
                    "【自营】 【Cocos】 播放完成事件监听,内容视频播放完成---setOnCompletionListener" + fra.position + " 类型" + GsonUtil.getInstance().objToJson(
                        fra.resourceBean
                    )
                )
                // 播放鼓励语
                fra.playIncentive()
                // 清除视频记录
                fra.clearVideoRecord()
                // 释放原有的资源
                fra.jsMethodControllerManager?.release()
            } else {
                // Opening-video end: the back button and skip button are hidden, and the delayed
                // task is removed so the skip button cannot appear over the content video.
                fra.isStartVideoPlayFinish = true
                fra.lowDeviceToast()
                fra.mBinding?.ivStudyCompleteBack?.visibility = View.GONE
                fra.delayedRunnable?.let { ThreadUtils.getMainHandler().removeCallbacks(it) }
                fra.mBinding?.tvSkipVideo?.visibility = View.GONE
                BookLogger.e(fra.TAG, "【自营】 【Cocos】 step -- 6.1 -- 播放内容视频（开场视频播放完成）")
                fra.startPlayVideo()
            }
        }

        /**
         * Reacts to a dot given by startTime, used as an index into dotBean's interactLists; an
         * index outside the list is ignored. A dot with is_disney_video_dot == 1 only moves the
         * top tab to the first section carrying the same event. Any other dot opens its
         * interaction, except the one stored in directCocosEventId, which was already entered
         * directly. That dot is cleared here once, so playback passing over it again does not
         * reopen it.
         */
        private fun initVideoPlayerLambda28(
            fra: ClassroomCocosDotFragment,
            startTime: Int,
            endTime: Long,
            millisecond: Boolean,
            complete: Boolean,
            seek: Boolean,
            statuText: String
        ) {
            fra.dotBean?.let {
                val interList = it.interactLists
                BookLogger.e(fra.TAG, """【自营】 【Cocos】 interList size:${interList?.size},pos:$startTime ,dotBean:${GsonUtil.getInstance().objToJson(it)}""")
                interList?.let {
                    // 下标越界时不处理
                    if (startTime < 0 || startTime >= interList.size) {
                        return
                    }
                    val interActData = interList[startTime]
                    BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 9 -- 内容视频播放至 cocos点位，进 cocos 互动: $interActData""")
                    // event 为空时不处理
                    if (!TextUtils.isEmpty(interActData.event)) {
                        // 对于迪士尼视频切换打点（is_disney_video_dot），只需要切换tab
                        if(interActData.is_disney_video_dot == 1){
                            BookLogger.e(fra.TAG, """【自营】 【Cocos】 迪士尼视频切换打点,不需要进互动，只需要切换上面显示的tab,eventId:${interActData.event}""")
                            // 找到点位对应的迪士尼章节index
                            val disneyIndex = fra.indexOfDisneyChangeVideoArray(interActData)
                            BookLogger.e(fra.TAG, """【自营】 【Cocos】 迪士尼视频切换打点 ,index = $disneyIndex""")
                            // 切换到对应的Tab
                            val topLayoutView = fra.disneyLayoutView
                            topLayoutView?.changeToSection(disneyIndex)
                        }else{
                            // 非迪士尼视频切换打点
                            if (TextUtils.equals(interActData.event, fra.directCocosEventId)){
                                BookLogger.e(fra.TAG, """【自营】 【Cocos】 step -- 9.1 -- 内容视频播放至 cocos点位，进 cocos 互动 return for directCocosEventId, 避免手动进入互动后，退出后 seekTo 再次重复进入""")
                                fra.clearBackFromCocosId()
                                return
                            }
                            fra.showCocos(interActData)
                        }
                    }
                }


            }
        }

        private fun initVideoPlayerLambda29(fra: ClassroomCocosDotFragment) {
            fra.mBinding?.viewDefinition?.setAllVisibilityShow(true)
            fra.videoPlayer?.controlHideView()
        }

        private fun initVideoPlayerLambda30(fra: ClassroomCocosDotFragment) {
            fra.mBinding?.viewSpeed?.setAllVisibilityShow(true)
            fra.videoPlayer?.controlHideView()
        }

        private fun initVideoPlayerLambda32(fra: ClassroomCocosDotFragment) {
            BookLogger.e(fra.TAG, "【自营】 【Cocos】 点击返回按钮")
            // 关闭所在的 Activity
            fra.activity?.finish()
        }
    }

    /** 当前课题 position */
    private var position = 0

    /**
      * 课件业务所需参数
      */
    // 统计所需数据
    /**
     * 视频源
     */
    private var resourceBean: ClassroomResourceBean? = null

    /**
      * 课时业务所需参数
      */
    /**
     * 当前面板信息
     */
    private var lectureDetailBean: BookLectureDetailBean? = null

    /**
     * Works JSON from the arguments. When it is empty the learning timer uploads progress, and the
     * text is forwarded as my_works in businessInfo.
     */
    private var myWorksJson: String? = null

    /**
     * The same action list is given both to the bridge registration in initData and to the
     * controller registration in loadCourseWare, each with the page position as its id.
     */
    private val actionList: MutableList<String> = mutableListOf(
        "normal",
        "business",
        "play_audio",
        "record_audio",
        "camera",
        "scenes",
        "storage",
        "log",
        "file",
        "http",
        "record_preview",
        "mini_type_video",
        "screenshot",
        "cocos_h5_interact"
    )

    /**
     * Rebuilt from videoConfig.videoFidList on each initDefinition call. With more than one entry
     * the definition picker is offered and its first entry becomes the default.
     */
    private var fidResultList: ArrayList<BookDefinitionBean> = ArrayList<BookDefinitionBean>()

    private var definitionBean: BookDefinitionBean? = null

    /**
     * 内容视频首帧渲染时是否需要暂停视频
     */
    private var needPauseWhenFirstFrameStart = false

    // 开场视频播放器
    private var playerStart: BookVpCommVideoPlayer? = null

    /** ---  播放器  start ---*/
    // 普通内容播放器
    private var playerContent: BookVpCommVideoPlayer? = null

    /**
     * Shared with the host activity and its other pages. Loading state, section count, traceid,
     * the resource list and answers to video URL requests all pass through it.
     */
    private val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()

    /**
     * cocos是否已经加载完成，可以直接展示
     */
    private var cocosPreparedToShow = false// 视频 & cocosReady 都达成

    /**
     * 内容视频指定播放位置
     */
    /**
     * 内容视频播放时seek的时间
     */
    private var contentVideoDefaultSeekTime = 0L//内容区 视频默认seek时间为0

    /**
     * Set when the opening video ends or is skipped. checkIsContentVideo reads it, so when an
     * opening video exists, startPlayVideo chooses the content video only after this is true.
     */
    private var isStartVideoPlayFinish = false//视频是否播放完成

    /**
     * 游戏事件是否已绑定,是否可以开始游戏了
     */
    private var isGameEventFinish = false//游戏是否结束交互

    /**
     * 等待展示的 cocos event
     */
    private var pendingEventId = "" // 暂存的eventId

    /** 学习时长埋点是否已上报 */
    /** ---  播放器  end ---*/
    // 是否 播放远端视频时,视频播放页面 时间埋点(bussiness:show_videoview_blank_end)
    private var isTrackEnd: Boolean? = true

    /**
     * needChangeQuality and needChangeDefinitionBean work as a pair for a definition switch done
     * through a URL request. initDefinition sets both before asking for a URL, and the aliVideoUrl
     * observer applies the change and then clears both.
     */
    private var needChangeQuality = false

    private var needChangeDefinitionBean: BookDefinitionBean? = null

    /**
     * 视频拥有的打点信息
     */
    private var dotBean: VideoDotListBean? = null

    /**
     * Task that shows the skip button 5 s into the opening video. It is removed when the opening
     * video ends.
     */
    private var delayedRunnable: Runnable? = null

    /**
     * Assigned only in showDisneySection when there are tab items. Calls through it do nothing
     * while it is null.
     */
    private var disneyLayoutView: DisneySectionTopLayoutView? = null

    /**
     * Set by the incentive callback. It blocks position saving and the exit upload, and makes
     * resumeWithVideo replay the video.
     */
    private var isShowStudyComplete = false

    /**
      * 学习时间控制类
      */
    private var timeController: ClassroomLearningTimeController? = null

    /**
     * Cocos
     */
    private var videoConfig: VideoConfig? = null //来自 Cocos 的视频配置

    /**
     * Duration taken from the player when it is prepared. saveNativeStudyRecord writes nothing
     * while this is 0.
     */
    private var videoDuration = 0

    // 当前提供播放的视频播放控件
    private var videoPlayer: BookVpCommVideoPlayer? = null //当前播放器

    /** 记录用的名字 */
    private var bookName = ""

    /** 记录用 的 fromPage */
    private var pageFrom = "学习列表"

    /**
     * Disney有序打点
     */
    private var disneyChangeVideoArray: List<VideoDotListBean.InterActData> = ArrayList()

    /**
     * Disney进度
     */
    private var disneyShowItems: List<DisneySectionShowBean> = ArrayList()

    /**
     * 直接进入的 cocos event
     */
    private var directCocosEventId = ""

    /**
     * The view model is scoped to this fragment, so each call returns the same instance, including
     * the one handed to the timer controller.
     */
    override fun getMViewModel(): ClassRoomFragViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassRoomFragViewModel::class.java)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkClassroomCocosDotFragmentBinding =
        MkClassroomCocosDotFragmentBinding.inflate(layoutInflater)

    /**
     * Reads the arguments written by getInstance and wires the clicks. The bridge is registered
     * before initWebView, which hands that registration's method maps to the web view.
     */
    override fun initData() {
        position = arguments?.getInt("position") ?: 0
        bookName = arguments?.getString("key_title") ?: ""
        myWorksJson = arguments?.getString("key_my_works")
        val isReadTree = arguments?.getBoolean("mk_key_is_read_tree", false) ?: false
        mBinding?.ivStudyCompleteBack?.setOnClickListener(this)
        // Read-tree mode swaps the back icon and lets it size itself to its content.
        if (isReadTree) {
            mBinding?.ivStudyCompleteBack?.setImageResource(R.drawable.rt_icon_left_back)
            mBinding?.ivStudyCompleteBack?.layoutParams?.let {
                it.width = LinearLayout.LayoutParams.WRAP_CONTENT
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
            }
            mBinding?.ivStudyCompleteBack?.invalidate()
        }
        mBinding?.tvSkipVideo?.setOnClickListener(this)
        (mBinding?.spaceStatus?.layoutParams as LinearLayout.LayoutParams).width =
            ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(10f)
        //第一次加载先注册
        jsMethodBridgeManager.registerJsAndNativeBridge(actionList, position.toString())
        // A type label and a zeroed duration are set on the shared model before any video loads.
        shellMainSharedViewModel.coursewareType = "视频互动"
        shellMainSharedViewModel.videoDuration = 0
        val activity = requireActivity()
        // The answer arrives through the encourageInfo LiveData observed in registObserve.
        if (activity is ClassroomInterface) {
            activity.getEncourageInfo()
        }
        registObserve()
        initWebView()
        initPageFrom()
    }

    /**
     * The default page name stays in place when the host is not a ClassroomInterface.
     */
    fun initPageFrom() {
        val activity = requireActivity()
        if (activity is ClassroomInterface) {
            pageFrom = activity.getClassKeyFrom()
        }
    }

    /**
     * Created on the first loadCourseWare call. Its isRegist state decides whether later loads
     * reload the page or register again.
     */
    private var jsMethodControllerManager: JsMethodControllerManager? = null

    private val jsMethodBridgeManager: JsMethodBridgeManager = JsMethodBridgeManager()
    /**
     * Every observer here is bound to this fragment's lifecycle, so none of them outlive the
     * fragment.
     */
    private fun registObserve() {
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) {
            lectureDetailBean = it
            // A lecture that hides the back icon keeps the overlay back button gone.
            // showCourseView checks the same flag before showing the button.
            if (lectureDetailBean != null && lectureDetailBean!!.isHiddenFragmentBackIcon) {
                mBinding?.ivStudyCompleteBack?.visibility = View.GONE
            }
        }
        val liveData = shellMainSharedViewModel.encourageInfo
        // A null value zeros the reward counts and blanks traceid. The timer's traceId is updated
        // only if the timer already exists, which is why loadStartVideo copies traceid again
        // before starting it.
        liveData.observe(this) {
            shellMainSharedViewModel.exp_num = it?.exp_num ?: 0
            shellMainSharedViewModel.gold_num = it?.gold_num ?: 0
            shellMainSharedViewModel.traceid = it?.traceid ?: ""//初始化 traceid
            timeController?.traceId = shellMainSharedViewModel.traceid//上传学习时长 traceId
        }
        shellMainSharedViewModel.showLoading(false)//加载完成，取消加载框

        BookLogger.e(TAG, "$M_TAG step -- 1 -- 下载完成|无需下载")
        // Entry into playback: once all files are on disk, showClassNativeStudy picks this page's
        // resource and loads its config.
        shellMainSharedViewModel.downloadCompleteLiveData.observe(this) {//所有资源下载完成
            BookLogger.e(TAG, "课件下载完成监听")
            shellMainSharedViewModel.showLoading(false)//加载完成，取消加载框
            showClassNativeStudy()//显示音视频学习页面
        }


        // 再来一遍的监听， 重新加载课堂配置
        shellMainSharedViewModel.reStudyLiveData.observe(this) {
            BookLogger.e(TAG, "$M_TAG 当前page: $position ,再来一遍page: $it")
            // Only the page whose position was posted restarts.
            if (position == it) {
                if (videoConfig == null) {
                    BookLogger.e(TAG, "$M_TAG 再来一遍 page: $it return for videoConfig == null, 第一遍数据尚未加载, 应走 showClassNativeStudy")
                    return@observe
                }
                BookLogger.d(TAG, "$M_TAG 再来一遍，开始重新播放：$position")
                // The flags return to their first-load values and the content player is destroyed.
                // loadClassroomConfig then rebuilds the config, the timer and the players, so the
                // opening video plays again.
                cocosPreparedToShow = false
                isStartVideoPlayFinish = false//视频是否播放完成
                isGameEventFinish = false//游戏是否结束交互
                mBinding?.courseWebView?.visibility = View.INVISIBLE
                isShowStudyComplete = false
                hideContentVideoPlayer()// 再来一遍，需要清空展开的播放器ui
                resourceBean?.let { bean -> loadClassroomConfig(bean) }
            }
        }


        // 将playUi的实际播放视频地址替换为videoUrl
        shellMainSharedViewModel.aliVideoUrl.observe(this) {
            // The request tag is this fragment's toString, so URL answers meant for other
            // fragments sharing the view model are ignored.
            if (it != null && it.tag != null && TextUtils.equals(it.tag, this.toString())) {//只有对应自己的tag才更新
                if (ObjectUtils.isNotEmpty(it.url)) {
                    // A pending definition switch uses the URL as a quality change. Otherwise the
                    // URL becomes a type 3 source for the current player, which is then prepared.
                    if (needChangeQuality && ObjectUtils.isNotEmpty(needChangeDefinitionBean)) {
                        BookLogger.e(TAG, "$M_TAG AliUrl_getVideoUrlSuccess: ChangeQuality")
                        videoPlayer?.changeQuality(
                            it.url,
                            needChangeDefinitionBean?.definitionListName
                        )
                        needChangeQuality = false
                        needChangeDefinitionBean = null
                    } else {
                        BookLogger.e(TAG, "$M_TAG AliUrl_getVideoUrlSuccess: onStartPlay")
                        val videoSource = BookVpDataSource(
                            mContext,
                            it.url, 3
                        )
                        videoSource.userTraceId = BookUserManager.getInstance().userid
                        videoPlayer?.setLocalSource(videoSource)
                        videoPlayer?.prepare()
                        trackVideoStart()
                    }
                }
            }
        }
    }

    /**
     * Sets up the course web view for local cocos content: scripts and DOM storage on, no caching,
     * and file access allowed for file URLs but not universal access. Zoom is off, the background
     * is transparent, and content debugging is enabled only when AppConfig is not online. The
     * bridge maps filled in initData are handed to the view before any page loads.
     */
    private fun initWebView() {
        val settings = mBinding?.courseWebView?.settings
        settings?.userAgentString = settings?.userAgentString + "app/com.imonkey.android"
        settings?.javaScriptEnabled = true
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.setSupportZoom(false)
        settings?.displayZoomControls = false
        settings?.builtInZoomControls = false
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        settings?.domStorageEnabled = true
        settings?.allowFileAccess = true
        settings?.allowFileAccessFromFileURLs = true
        settings?.allowUniversalAccessFromFileURLs = false
        if (AppConfig.isOnline()) {
            WebView.setWebContentsDebuggingEnabled(false)
        } else {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        mBinding?.courseWebView?.setBackgroundColor(Color.TRANSPARENT)
        mBinding?.courseWebView?.setBackgroundResource(0)
        mBinding?.courseWebView?.background?.alpha = 0

        var data0 = jsMethodBridgeManager.getJsAndNativeMethodMap() as Map<String, Any>
        var data2 = jsMethodBridgeManager.getJsAndNativeMethodMap2() as Map<String, String>
        mBinding?.courseWebView?.setClassNames(data2)
        mBinding?.courseWebView?.setClassNames2(data0)
        mBinding?.courseWebView?.setUseOldAgreement(false)
        mBinding?.courseWebView?.webViewClient = MonkeyWebViewClient()
        mBinding?.courseWebView?.webChromeClient = object : WebChromeClient() {}

        //获取x5内核状态
        val tbs = mBinding?.courseWebView?.x5WebViewExtension
        val isX5 = tbs != null
        BookLogger.e(TAG, "【自营】 【Cocos】 X5加载：$isX5")
    }

    /**
     * Loads the cocos shell page once per controller. The first call registers a
     * JsMethodControllerManager with this fragment as listener and loads the entry file, using the
     * downloaded copy when it exists and the remote URL otherwise. Later calls, such as a
     * re-study, only reload the page already loaded.
     */
    private fun loadCourseWare(downloadZipConfig: CocosTemplateConfig) {
        val webView: MonkeyWebView? = mBinding?.courseWebView
        if(webView != null){
            if (jsMethodControllerManager != null && jsMethodControllerManager!!.isRegist()) {
                webView?.reload()
            } else {
                jsMethodControllerManager = JsMethodControllerManager()
                jsMethodControllerManager!!.registerJsAndNativeController(actionList, mContext!!, webView, downloadZipConfig, this,  lifecycle, position.toString())

                //加载 课件
                var courseWareLocalPath = ""
                courseWareLocalPath = this.getCourseWareLocalPath(downloadZipConfig)

                var url = ""
                if (!FileUtil.fileExits(courseWareLocalPath)) {
                    url = this.getCoursewareRemoteUrl(downloadZipConfig)
                } else {
                    url = "file://" + courseWareLocalPath
                }

                //加载： url 加入其他参数
                if (shellMainSharedViewModel.urlParam.isNotEmpty()) {
                    url += "?" + shellMainSharedViewModel.urlParam
                }
                BookLogger.d(TAG, "【自营】 【Cocos】 加载课件地址： " + url)

                webView.loadUrl(url)
            }
        }
    }

    /**
     * 准备 原生数据
     */
    private fun showClassNativeStudy() {
        // 2.1 准备原生资源
        BookLogger.e(TAG, "【自营】 【Cocos】  step -- 2.1 -- 准备课件资源")
        BookLogger.e(TAG, "课件加载资源信息: 开始查找加载课件: " + GsonUtil.getInstance().objToJson(lectureDetailBean?.resourceList))
        // Without a lecture or resource list nothing loads, and initConfig is not called either.
        val resourceList = lectureDetailBean?.resourceList ?: return
        // Picks the resource whose index equals this page position and copies the lecture's
        // bookIsDisney and hidden-back flags onto it, because later code reads them from
        // resourceBean. A position past the end of the list leaves resourceBean unchanged, so no
        // config loads.
        for ((index, resourceBean1) in resourceList.withIndex()) {
            if (index == position) {
                this.resourceBean = resourceBean1
                resourceBean?.let {
                    it.bookIsDisney = lectureDetailBean?.bookIsDisney == true
                }
                resourceBean?.let {
                    it.isHiddenFragmentBackIcon = lectureDetailBean?.isHiddenFragmentBackIcon == true
                }
                BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: 查找到课件: " + position + "  " + GsonUtil.getInstance().objToJson(this.resourceBean))
                break
            }
        }
        BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: 确认加载的条目: " + GsonUtil.getInstance().objToJson(this.resourceBean))
        resourceBean?.let {
            loadClassroomConfig(it)
        }

        // initConfig runs after loading has been started, whether or not a resource was found, and
        // passes the values to leapControllerListenerImpl.
        initConfig(activity, lectureDetailBean, resourceBean)
    }

    /**
     * 加载环节配置
     */
    private fun loadClassroomConfig(classroomNativeResourceBean: ClassroomResourceBean) {
        BookLogger.e(TAG, "【自营】 【Cocos】  step -- 2.2 -- 加载环节资源")
        shellMainSharedViewModel.showLoading(false)
        if (ObjectUtils.isEmpty(classroomNativeResourceBean)) {
            BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: 数据为空")
            return
        }
        BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: " + GsonUtil.getInstance().objToJson(classroomNativeResourceBean))
        BookLogger.e(TAG, "【自营】 【Cocos】 课件加载资源信息: " + GsonUtil.getInstance().objToJson(classroomNativeResourceBean.downloadZipConfig))
        // Without downloadZipConfig nothing happens. An empty module list shows a toast, and a
        // service version that is too old shows the update dialog; both stop before any file is
        // read.
        val downloadZipConfig = classroomNativeResourceBean.downloadZipConfig
        if (downloadZipConfig != null) {
            // 如果没有模块数据报错不进行后续操作
            if (downloadZipConfig.cwGameModuleList.isNullOrEmpty()) {
                BookLogger.e(TAG, "【自营】 【Cocos】 内容升级中，敬请期待----课件加载资源信息: 模块数据为空")
                ToastUtils.show("内容升级中，敬请期待")
                return
            }

            // 检查 本地服务 版本
            if (checkCocosMinServiceVersion(downloadZipConfig)) {
                showFinishDialog()
                return
            }

            BookLogger.e(TAG, "【自营】 【Cocos】 课程互动列表：" + GsonUtil.getInstance().objToJson(downloadZipConfig.cwGameResList))

            // With an empty cwGameResList nothing further happens. Only the first entry's name is
            // used to build the folder that holds the JSON config.
            if (!downloadZipConfig.cwGameResList.isNullOrEmpty()) {

                //课程地址： 根据缓存,和 互动资源
                var coursePathName = CourseFileUtil.getCoursePathNameByPathAndName(downloadZipConfig.cwGameResRouter, downloadZipConfig.cwGameResList!![0].name)
                BookLogger.e(TAG, "【自营】 【Cocos】 课程互动文件地址：" + GsonUtil.getInstance().objToJson(coursePathName))

                // The config file is read on an IO thread and the result is handled on the main
                // thread, so views and players are touched only in onNext.
                Observable
                    .create<VideoConfig> { emitter -> parseStaticVideoConfig(coursePathName, emitter) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<VideoConfig>() {
                        override fun onNext(config: VideoConfig) {
                            try {
                                // A detached fragment drops the result, so no player is created
                                // for a page that has already gone.
                                if (isDetached) {
                                    return
                                }

                                BookLogger.i(TAG, "【自营】 【Cocos】 读取加载配置 config：" + GsonUtil.getInstance().objToJson(config))
                                BookLogger.d(TAG, "【自营】 【Cocos】 读取加载配置 startVideo：" + config.startVideo + "，startVideoFid:" + config.startVideoFid)
                                // initStartVideo runs before the config is stored, so the
                                // opening-video fields are settled before startPlayVideo reads
                                // them.
                                config.initStartVideo()
                                videoConfig = config

                                // A new timer is built on every config load, so a re-study starts
                                // a fresh learning session. The last-section flag compares the
                                // position with totalSectionCount - 1; for example, position 4 of
                                // 5 sections is the last one.
                                timeController = ClassroomLearningTimeController(getMViewModel())
                                timeController?.initBaseData(lectureDetailBean, classroomNativeResourceBean)
                                timeController?.isUploadProgress = TextUtils.isEmpty(myWorksJson)
                                // 是否是最后一环
                                timeController?.isLastSection = position == shellMainSharedViewModel.totalSectionCount - 1
                                loadStartVideo(downloadZipConfig, config)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onError(e: Throwable) {
                            BookLogger.e(TAG, "【自营】 【Cocos】 内容升级中，敬请期待，读取加载配置异常：$e")
                            // The toast needs resources, so it is skipped once the fragment is no
                            // longer added.
                            if (!isAdded) return
                            ToastUtils.show(resources.getString(R.string.mk_list_empty_msg))
                        }

                        override fun onComplete() {}
                    })
            }
        }
    }

    /**
     * 读取并解析 StaticVideoConfig.json，结果通过 emitter 发出
     */
    private fun parseStaticVideoConfig(
        cocosZipPath: String,
        emitter: ObservableEmitter<VideoConfig>
    ) {
        // Example: a folder /a/b gives /a/b/nativeRes/config/StaticVideoConfig.json, with
        // File.separator between the parts.
        val commonConfigPath =
            cocosZipPath + File.separator + "nativeRes" + File.separator + "config" + File.separator + "StaticVideoConfig.json"
        BookLogger.e(
            TAG,
            "【自营】 【Cocos】 课程互动文件jsonPath：" + GsonUtil.getInstance().objToJson(commonConfigPath)
        )
        val file = File(commonConfigPath)
        // An empty file is handled like a missing one and ends in a FileNotFoundException sent to
        // onError.
        if (file.exists() && file.length() > 0) {
            val commonConfigJson = CourseFileUtil.readFile2String(file, "utf-8")
            // Only the object under key "1" is used, while the whole file text is logged.
            val configJson = JSONObject(commonConfigJson).optJSONObject("1")
            BookLogger.e(TAG, "【自营】 【Cocos】 课程互动文件configJson：$commonConfigJson")
            configJson?.let {
                val videoConfig =
                    GsonUtil.getInstance().fromJson(it.toString(), VideoConfig::class.java)

                // These assignments run on the IO thread before onNext runs on the main thread.
                // dotBean and the section arrays are therefore in place when loadStartVideo checks
                // hasDisneyVideoDot.
                val interActDataList = videoConfig.interactData
                dotBean = VideoDotListBean().also {
                    it.setInteractLists(interActDataList as ArrayList<VideoDotListBean.InterActData>?)
                }

                // The tab items are built from the filtered section-switch dots, so this line must
                // follow dealDisneyChangeVideoDot. The build also reads resourceBean and the
                // stored section records.
                disneyChangeVideoArray = dealDisneyChangeVideoDot()
                disneyShowItems = dealDisneyShowItemsWithDotArray(disneyChangeVideoArray!!)

                // 展开videoFid字段
                videoConfig.videoFidList = GsonUtil.getInstance().fromJson(
                    videoConfig.videoFid?.sourceList,
                    object : TypeToken<MutableList<VideoFidListBean?>?>() {}.type
                )

                if (videoConfig != null) {
                    emitter.onNext(videoConfig)
                } else {
                    emitter.onError(Exception("StaticVideoConfig.json 解析异常 $commonConfigPath"))
                }

            }

        } else {
            emitter.onError(FileNotFoundException("StaticVideoConfig.json 文件丢失 $commonConfigPath"))
            BookLogger.e(TAG, "【自营】 【Cocos】 StaticVideoConfig.json 文件丢失 $commonConfigPath")
        }
    }

    /**
     * 检查最小服务版本是否符合 Cocos 更新
     * @return true 需要 更新服务版本
     */
    private fun checkCocosMinServiceVersion(downloadZipConfig: CocosTemplateConfig): Boolean {
        // A missing network config falls back to a fixed default version string.
        val serviceVersionValue = BookStageHelper.getNetWorkConfig()?.getServiceVersionValue() ?: "117"
        BookLogger.e(TAG, "当前ServiceVersion：$serviceVersionValue")
        // Returns true for the first game whose minServiceVersion is above the service version,
        // for example a minimum of 120 against a service version of 118. Games with no minimum are
        // skipped, and an empty game list returns false.
        if(ObjectUtils.isNotEmpty(serviceVersionValue) && ObjectUtils.isNotEmpty(downloadZipConfig.getAllCwGameList())){
            downloadZipConfig.getAllCwGameList().forEach {
                val minServiceVersion = it.minServiceVersion
                if(ObjectUtils.isNotEmpty(minServiceVersion)){
                    val cocosMinVersion = minServiceVersion?.toInt()!!
                    if(cocosMinVersion > serviceVersionValue.toInt()){
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 学习功能升级提示弹窗，点击确定后关闭页面
     */
    private fun showFinishDialog() {
        val btnList = ArrayList<CommonDialogButton>()

        btnList.add(
            CommonDialogButton(
                "确定",
                0,
                true
            )
        )

        // The only button has index 0. Tapping it closes the dialog and then the host activity.
        val buttonClickListener = CommonDialogButtonCLickListener { index, dialog ->
            if (index == 0) {
                dialog.dismiss()
                activity?.finish()
            }
        }

        val dialog: CommonNotificationDialog = CommonNotificationDialog.newBuilder(requireContext())
            .setButtonList(btnList)
            .setButtonListen(buttonClickListener)
            .setDialogContent("学习功能升级了，赶快更新APP体验吧~")
            .build()
        if (!dialog.isShowing) dialog.show()
    }

    /**
     * 加载开场视频 播放视频
     */
    private fun loadStartVideo(
        downloadZipConfig: CocosTemplateConfig,
        videoConfig: VideoConfig
    ) {
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 3 -- 播放：开场视频|内容视频、加载COCOS壳工程")
        // hasVideoContent gates the rest: without it the timer never starts and the course page
        // never loads; only a toast is shown.
        if (videoConfig.hasVideoContent()) {
            BookLogger.e(
                TAG,
                "【自营】 【Cocos】 开始视频加载，有视频内容：" + GsonUtil.getInstance()
                    .objToJson(videoConfig) + "    课件内容：" + GsonUtil.getInstance()
                    .objToJson(downloadZipConfig)
            )


            // traceid is copied again here because the encourage answer may have arrived before
            // this timer existed, when the observer had no timer to update.
            timeController?.traceId = shellMainSharedViewModel.traceid
            timeController?.startLearn()

            BookLogger.e(TAG, "【自营】 【Cocos】 开始计时")

            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 3.1 -- 加载COCOS壳工程")

            // The course page loads while the video starts, so the cocos engine can get ready
            // during the opening video. Its readiness is reported later through
            // onCocosEngineStarted and onCocosPreparedToShow.
            loadCourseWare(downloadZipConfig)

            // Tabs are built only when the config has section-switch dots.
            if (hasDisneyVideoDot()) {
                showDisneySection()
            }

            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 4.1 -- 播放视频 - 判断是否有开场视频 并播放")

            startPlayVideo()
        } else {
            ToastUtils.show("内容升级中，敬请期待")
            BookLogger.e(
                TAG,
                "【自营】 【Cocos】 内容升级中，敬请期待2----开始视频加载，无视频内容：" + GsonUtil.getInstance()
                    .objToJson(
                        videoConfig
                    ) + "    课件内容：" + GsonUtil.getInstance().objToJson(downloadZipConfig)
            )
        }
    }

    /**
     * 启动视频是否大视频
     */
    fun startVideoIsBigVideo(): Boolean {
        // An explicit big or normal size mode in the config decides. When neither is set, the
        // resource's bookIsDisney flag decides.
        if (videoConfig?.getStartVideoSizeMode() == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG) {
            return true
        }
        if (videoConfig?.getStartVideoSizeMode() == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL) {
            return false
        }
        return resourceBean?.bookIsDisney == true
    }

    /**
     * 内容视频是否大视频
     */
    fun contentVideoIsBigVideo(): Boolean {
        // Same rule as for the opening video, using the content video's size mode.
        if (videoConfig?.getContentVideoSizeMode() == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG) {
            return true
        }
        if (videoConfig?.getContentVideoSizeMode() == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL) {
            return false
        }
        return resourceBean?.bookIsDisney == true
    }

    fun isBigVideo(isContentVideo: Boolean): Boolean {
        if(isContentVideo){
            return contentVideoIsBigVideo()
        } else {
            return startVideoIsBigVideo()
        }
    }

    /** ---  播放器  start ---*/
    private fun initVideoPlayer(isContentVideo: Boolean) {
        Log.i(TAG, "初始化视频播放器")
        // The physical screen size is used both as the area the big-mode video frame is fitted
        // into and as the size of the control layer.
        val landscapeWidth = ScreenUtil.getPhyScreenWidth(activity)
        val landscapeHeith = ScreenUtil.getPhyScreenHeight(activity)
        val layoutParams =
            RelativeLayout.LayoutParams(landscapeWidth,
                landscapeHeith)
        // One player of each kind is kept. When that player already exists it becomes the current
        // player unchanged, and none of the setup below runs again.
        val player = if (isContentVideo) playerContent else playerStart
        if (player == null) {
            activity?.let {
                val newPlayer = BookVpCommVideoPlayer(it)

                // In big mode the video frame gets the computed size, centered in flStartVideo
                // with equal left/right and top/bottom margins. The control layer keeps the full
                // screen size, with negative left and top margins so it still covers the whole
                // screen.
                if (this.isBigVideo(isContentVideo)) {
                    // 按设计尺寸计算视频在屏幕中居中显示的区域及边距
                    val calculatePadding = BigVideoUtils.calculatePadding(landscapeWidth,
                        landscapeHeith,
                        1560,
                        960,
                        1280,
                        720)
                    val paddingLeft = calculatePadding.start
                    val paddingTop = calculatePadding.top
                    val vpWidth = calculatePadding.width
                    val vpHeight = calculatePadding.height

                    val videoLayoutParams: FrameLayout.LayoutParams =
                        FrameLayout.LayoutParams(vpWidth, vpHeight)
                    videoLayoutParams.leftMargin = paddingLeft
                    videoLayoutParams.rightMargin = paddingLeft
                    videoLayoutParams.topMargin = paddingTop
                    videoLayoutParams.bottomMargin = paddingTop
                    videoLayoutParams.gravity = Gravity.CENTER

                    // Index 0 places the new player beneath the views already in flStartVideo.
                    // Both players share this container, so a content player created while the
                    // opening player is still attached sits below it until hideStartVideoPlayer
                    // removes the opening one.
                    mBinding?.flStartVideo?.addView(newPlayer, 0, videoLayoutParams)
                    // 控制栏铺满整屏，抵消视频区域的边距
                    layoutParams.leftMargin = -paddingLeft
                    layoutParams.topMargin = -paddingTop
                    BookLogger.e(TAG, "【自营】 【Cocos】 迪士尼视频播放器初始化,走大视频模式")
                } else {
                    mBinding?.flStartVideo?.addView(newPlayer,
                        0,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                }


                // videoPlayer always points at the player created most recently, which is the one
                // startPlayVideo prepares next.
                if (isContentVideo) {
                    playerContent = newPlayer
                } else {
                    playerStart = newPlayer
                }
                videoPlayer = newPlayer

                // 设置自动 播放
                newPlayer.setAutoPlay(false)
                videoPlayer?.setIsOpenGLRender(true)
                // Player type 0 initializes the player with one argument, and other types pass an
                // extra 1. The same type later chooses between a direct source and a URL request.
                if (shellMainSharedViewModel.videoPlayerType == 0) {
                    videoPlayer?.init("1")
                } else {
                    videoPlayer?.init("1", 1)
                }
                videoPlayer?.setFromMobi(true)
                videoPlayer?.setBookWindow(activity?.window)

                videoPlayer?.setIsLocalFile(false)
                //  设置封面视图不显示
                videoPlayer?.hideCoverView()

                if (resourceBean?.isHiddenFragmentBackIcon == true) {
                    // 隐藏播放器里面的back 按钮
                    videoPlayer?.hiddenBackView()
                }


                // For bookIsDisney resources the eye and TV buttons are hidden. With
                // section-switch dots the bottom control bar is hidden too, and the tabs take over
                // seeking.
                if (resourceBean?.bookIsDisney == true) {
                    videoPlayer?.hiddenEyeAndTVBtn()

                    //如果有打点则隐藏底部按钮
                    if (hasDisneyVideoDot()) {
                        BookLogger.e(TAG, "【自营】 【Cocos】 迪士尼视频播放器初始化,有迪士尼视频打点,隐藏底部控制栏")
                        videoPlayer?.hiddenBottomControlView()
                    }
                }
                // Big mode uses aspect fill and the full-screen control layout built above. Normal
                // mode uses aspect fit.
                if (isBigVideo(isContentVideo)) {
                    videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL)
                    videoPlayer?.setControlContainerViewLayoutParams(layoutParams)
                } else {
                    videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)
                }

                // Autoplay is off, so this callback decides what starts. For the content video
                // (checked again with checkIsContentVideo) it attaches the dot list, restarts the
                // action timer and seeks to contentVideoDefaultSeekTime when that is set. Anything
                // else is treated as the opening video and starts at once. videoDuration is taken
                // from whichever player was prepared.
                videoPlayer?.setOnPreparedListener {

                    BookLogger.e(TAG, "【自营】 【Cocos】 视频准备完成:${videoPlayer?.duration}")
                    videoDuration = videoPlayer?.duration ?: 0
                    if (isContentVideo && checkIsContentVideo()) {
                        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 8 -- 内容视频 播放器准备完成")
                        videoPlayer?.let {
                            // 内容视频 加打点
                            if (dotBean != null) {
                                it.updateMoBiDotList(dotBean)
                                videoPlayer?.againStartActionTime()
                            }
                            // Example: a direct interaction at 1500 ms sets
                            // contentVideoDefaultSeekTime to 1500 in handleDirectShowCocos. The
                            // video is seeked there, and because needPauseWhenFirstFrameStart is
                            // set, handleGuideContentControl pauses it when frames appear.
                            if (contentVideoDefaultSeekTime > 0) {
                                BookLogger.e(TAG,
                                    "【自营】 【Cocos】 step -- 8.1 -- 内容视频 seek to, contentDefaultTime:${contentVideoDefaultSeekTime}")
                                videoPlayer?.setLastPositionTime(contentVideoDefaultSeekTime)
                                videoPlayer?.seekTo(contentVideoDefaultSeekTime)
                                videoPlayer?.mCurrentPosition = contentVideoDefaultSeekTime
                            }
                        }
                    } else {
                        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 4.3 -- 开场视频 start")
                        videoPlayer?.start()
                    }
                }
                // First-frame and seek-complete events both go through handleGuideContentControl;
                // first frames count only for the content player.
                videoPlayer?.setOnFirstFrameStartListener {
                    if (isContentVideo) {
                        //第一帧时候开始继续进行学习报告引导
                        handleGuideContentControl()
                    }
                }

                videoPlayer?.setOnSeekCompleteListener { isFromMoBi ->
                    handleGuideContentControl()
                }
                // A true signal while rendering has started and nothing is loading counts as the
                // end of playback, and goes to onVideoViewFinish with fromApp false.
                videoPlayer?.setVideoPlayerListener {


                    BookLogger.e(TAG,"【自营】 【Cocos】 视频播放hasVideoRenderStarted:${videoPlayer?.hasVideoRenderStarted()},isLoading:${videoPlayer?.isLoading}")

                    if (it && videoPlayer?.hasVideoRenderStarted() == true && videoPlayer?.isLoading() == false) {
                        onVideoViewFinish(isContentVideo,fromApp = false)
                    }
                }
                videoPlayer?.setOnErrorListener(object : BookVpErrorViewListener {
                    override fun onErrorClick() {
                        BookLogger.e(TAG, "【自营】 【Cocos】 视频播放错误点击关闭")
                    }

                    override fun onError(errorInfo: BookVpErrorInfo?) {

                        errorInfo?.let {
                            BookLogger.e(TAG, "【自营】 【Cocos】 视频播放错误${errorInfo}")
                        }
                    }

                    override fun onReTry() {
                    }
                })

                // Listener setup for the new player: the picker buttons, completion,
                // playback-state timing and seek logging.
                videoPlayer?.run {


                    // 设置清晰度
                    setDefinitionClickListener {
                        if (!getIsDsVideo()) {
                            sendWebBookLog("life_cycle", "clarity_clk")
                        }
                        initVideoPlayerLambda29(this@ClassroomCocosDotFragment)
                    }
                    setOnCompletionListener { l, l1, i2, i3 ->

                        // 存入迪士尼资源播放进度，用于切屏恢复播放
                        if (resourceBean?.bookIsDisney == true) {
                            // The end position goes both into the shared resList entry at this
                            // page position and into resourceBean, and is 0 when the player
                            // reports no position.
                            shellMainSharedViewModel.resList[this@ClassroomCocosDotFragment.position].lastPositionTime =  videoPlayer?.mCurrentPosition ?: 0
                            resourceBean?.lastPositionTime = videoPlayer?.mCurrentPosition ?: 0
                            BookLogger.e(TAG, "【自营】 【Cocos】 setOnCompletionListener resume :${resourceBean?.lastPositionTime}")
                        }

                        onVideoViewFinish(isContentVideo)
                    }

                    setOnVideoPlayerActionTimeListener { _, _, _, _, _, _ ->
                    }

                    // 根据播放状态统计播放时长
                    setOnStateChangedListener(object : BookVideoStateChangedListener {
                        // isTrackEnd decides between starting and resuming the shared
                        // show_videoview_blank_end timer. The first start or resume after a report
                        // starts it and later ones resume it; state 6 reports it and marks it
                        // ended, and state 8 pauses it.
                        override fun onStateChanged(STATE: Int) {
                            when (STATE) {
                                1,3 -> {
                                    BookLogger.d(TAG, "【自营】 【Cocos】 视频播放：开始计时" + STATE)
                                    if (isTrackEnd!!) {
                                        BookLogger.d(TAG, "【自营】 【Cocos】 视频播放Timer：重新开始计时")
                                        BookTrackUtil.trackTimerStart("show_videoview_blank_end")
                                        isTrackEnd = false
                                    } else {
                                        BookLogger.d(TAG, "【自营】 【Cocos】 视频播放Timer：继续计时")
                                        BookTrackUtil.trackTimerResume("show_videoview_blank_end")
                                    }
                                }
                                6 -> {
                                    BookLogger.d(TAG, "【自营】 【Cocos】 视频播放：停止统计、上报时间" + STATE)
                                    endTrackTimerEnd()
                                }
                                8 -> {
                                    BookLogger.d(TAG, "【自营】 【Cocos】 视频播放：手动主动暂停播放")
                                    BookTrackUtil.trackTimerPause("show_videoview_blank_end")
                                }
                                else -> BookLogger.d(TAG, "【自营】 【Cocos】 视频播放状态-未处理：" + STATE)
                            }
                        }
                    })


                    setMonkeySeekBarListener(object : BookVpSeekBarListener {
                        override fun onSeekStart(onSeekStart: Int) {
                        }

                        override fun onSeekEnd(onSeekEnd: Int) {
                            BookLogger.e(TAG, "【自营】 【Cocos】 视频播放seek 结束，onSeekEnd:$onSeekEnd")
                        }
                    })


                    // Both picker buttons log a click only while a player exists. They then show
                    // their picker view and hide the player's controls.
                    setDefinitionClickListener {
                        if (!getIsDsVideo()) {
                            sendWebBookLog("life_cycle", "clarity_clk")
                        }
                        initVideoPlayerLambda29(this@ClassroomCocosDotFragment)
                    }

                    // 点击 倍速按钮
                    setSpeedClickListener {
                        if (!getIsDsVideo()) {
                            sendWebBookLog("life_cycle", "video_speed_clk")
                        }
                        initVideoPlayerLambda30(this@ClassroomCocosDotFragment)
                    }
                }


            // Read-tree mode also swaps the player's own back icon and sizes it to its content.
            if (arguments?.getBoolean("mk_key_is_read_tree", false) == true) {
                val backPlay = videoPlayer?.back

                backPlay?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                backPlay?.setImageResource(R.drawable.rt_icon_left_back)
            }

                // The player's back button gets an empty handler, so tapping it does nothing on
                // this page.
                videoPlayer?.setOnBackClickListener {
                }


                videoPlayer?.setEyeProtectionMode(
                    BookShareDataManager.getInstance()
                        .getBoolean("user_setting_eye_pro", false, 2))
                videoPlayer?.setEyeProtectionMode(
                    BookShareDataManager.getInstance()
                        .getBoolean("user_setting_eye_pro", false, 2))

                // The speed and definition pickers are built once per new player. initDefinition
                // needs videoPlayer, which was set above.
                initSpeedView()
                initDefinition()
            }
        } else {
            videoPlayer = player
        }
    }

    /**
     * The content video is ready (its first frame, or a seek done): it stays paused while an
     * interaction is to be entered, else the loading and the opening video are hidden once no
     * cocos event waits to be shown.
     */
    private fun handleGuideContentControl() {
        // Unlike the seek handler in the companion, this does not check
        // contentVideoDefaultSeekTime. Any first frame or seek end with no waiting event hides the
        // loading view and the opening player.
        if (needPauseWhenFirstFrameStart) {
            videoPlayer?.pause()
        } else if (TextUtils.isEmpty(pendingEventId)) {
            shellMainSharedViewModel.hideLoading()
            hideStartVideoPlayer()
        }
    }

    /**
     * A DS video is played by the web course itself, with no player of this page current; the web
     * page logs its own clicks then.
     */
    private fun getIsDsVideo(): Boolean = videoPlayer == null

    /**
     * Logs a player action of the course page (kind and event) and tracks the event with its kind.
     */
    private fun sendWebBookLog(type: String, event: String) {
        BookLogger.i(TAG, "$M_TAG webBookLog type:$type, event:$event")
        BookTrackUtil.track(event, JSONObject().put("type", type))
    }

    /**
     * Destroys and detaches the opening player. Later calls do nothing, so the paths that call it
     * (first frame, seek end, course page shown) can overlap.
     */
    private fun hideStartVideoPlayer(){
        playerStart?.let {
            it.onDestroy()
            mBinding?.flStartVideo?.removeView(it)
            playerStart = null
        }
    }

    /**
     * Used by re-study so that initVideoPlayer(true) builds a fresh content player.
     */
    private fun hideContentVideoPlayer(){
        playerContent?.let {
            it.onDestroy()
            mBinding?.flStartVideo?.removeView(it)
            playerContent = null
        }
    }

    /**
     * Opens the interaction for a dot in up to two steps, tied to the course engine's callbacks.
     * The event id goes to the page now if onCocosEngineStarted has already fired. The web view is
     * shown now if onCocosPreparedToShow has already fired; otherwise the id waits in
     * pendingEventId and that callback shows the view later. A web view that is already visible
     * makes the call do nothing.
     */
    private fun showCocos(interActData: VideoDotListBean.InterActData) {

        // 已在显示不必再干扰
        if (mBinding?.courseWebView?.visibility == View.VISIBLE){
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos return for already visible""")
            return
        }

        BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos -- isGameEventFinish:$isGameEventFinish, cocosPreparedToShow:$cocosPreparedToShow, interActData:$interActData""")

        // 是否需要暂停视频
        if (interActData.need_pause == "1") {
            // The video keeps playing under the page unless the dot's need_pause is "1".
            videoPlayer?.pause()
        }
        if (isGameEventFinish) {
            // 传对应的 id
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos - setStartGameWithEventId ：${interActData.event}""")
            jsMethodControllerManager?.setStartGameWithEventId(interActData.event)
        }
        if (cocosPreparedToShow) {
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos - do showCourseView""")
            showCourseView()
        } else {
            BookLogger.e(TAG, """【自营】 【Cocos】 step -- show cocos - setPendingEventId ：${interActData.event}""")
            pendingEventId = interActData.event
        }

        // With section-switch dots, the tab follows the dot's start time. For example, a dot at
        // 15000 ms with sections starting at 0, 10000 and 20000 ms selects section 1.
        if (hasDisneyVideoDot()) {
            val cToIndex = dotIndexForLastTime(interActData.dot_start_time, disneyChangeVideoArray)
            disneyLayoutView?.changeToSection(cToIndex)
        }

    }

    /**
     * The web view and back button appear at once. Hiding the loading view, and in a direct entry
     * the opening player, follows 85 ms later.
     */
    private fun showCourseView() {
        mBinding?.courseWebView?.visibility = View.VISIBLE
        if (lectureDetailBean?.isHiddenFragmentBackIcon == false) {
            mBinding?.ivStudyCompleteBack?.visibility = View.VISIBLE
        }

        mBinding?.courseWebView?.postDelayed({
            onCourseViewShown()
        }, 85)
    }

    private fun onCourseViewShown() {
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- 隐藏Loading - b.可能直接进互动而不播放内容视频，则互动准备完成时隐藏")
        shellMainSharedViewModel.hideLoading(1000)
        // In a direct entry handleGuideContentControl pauses instead of hiding, so the opening
        // player is removed here.
        if (needPauseWhenFirstFrameStart) {
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- 隐藏开场 - b.直接加载互动，则互动可见时隐藏")
            hideStartVideoPlayer()
        }
    }

    /**
     * 显示 Disney 环节Tab
     */
    private fun showDisneySection() {
        // Fills the tab view from disneyShowItems, built in parseStaticVideoConfig, and makes each
        // tab jump the content video to its dot.
        if (disneyShowItems.size > 0) {
            BookLogger.e(TAG, "【自营】 【Cocos】 显示迪士尼视频切换环节")
            mBinding?.flTabLayout?.visibility = View.VISIBLE
            disneyLayoutView = mBinding?.clTabParent?.clTabParent
            disneyLayoutView?.clearAllData()
            disneyLayoutView?.setSectionList(disneyShowItems.toMutableList())
            disneyLayoutView?.layoutListener = object : DisneySetionTopLayoutListener {
                override fun onSectionSelected(pos: Int) {
                    BookLogger.e(TAG, "【自营】 【Cocos】 切换视频播放到第：${pos} 个打点")
                    // Selecting tab pos leaves the current interaction. After 80 ms the web view
                    // is hidden, the video seeks to that dot's start time and plays; positions
                    // past the dot list are ignored. Example: tab 0 seeks to 0 ms because
                    // dealDisneyChangeVideoDot forced the first dot to 0.
                    if (disneyChangeVideoArray.size > pos) {
                        val dotData = disneyChangeVideoArray[pos]
                        leaveCocosImmediately()
                        videoPlayer?.postDelayed(Runnable {
                            mBinding?.courseWebView?.visibility = View.GONE
                            videoPlayer?.seekTo(dotData.dot_start_time, true)
                            BookLogger.e(TAG, "【自营】 【Cocos】 视频seek到：${dotData.dot_start_time}时间点，id 为：${dotData.event}")
                            BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start" + ", onSectionSelected: $pos")
                            videoPlayer?.start()
                        }, 80L)
                    }
                }

                // Marks the section as studied, so getSectionStudyRecord returns 2 for it the next
                // time the tabs are built.
                override fun onLogSectionSelected(pos: Int) {
                    saveSectionStudyRecord(pos)
                }

                override fun onSectionLock(pos: Int) {
                }
            }
        }
    }

    /**
     * 返回第一个与当前打点 Event 相同的下标
     */
    private fun indexOfDisneyChangeVideoArray(currentData: VideoDotListBean.InterActData): Int {
        // Matching is by event only, so two dots with the same event resolve to the earlier one.
        disneyChangeVideoArray.forEachIndexed { index, inter ->
            if (inter.event == currentData.event) {
                return index
            }
        }
        //这判断一般不会发生，万不得已时候执行到这一句
        return 0
    }

    //处理迪士尼打点视频
    private fun dealDisneyChangeVideoDot(): List<VideoDotListBean.InterActData> {
        // Keeps the dots with is_disney_video_dot == 1 in their original order. filter keeps the
        // same objects, so setting the first one's dot_start_time to 0 also changes that dot
        // inside dotBean.interactLists, and the first tab always starts at the beginning of the
        // video.
        val interActDatas = dotBean?.interactLists?.filter { it.is_disney_video_dot == 1 }?.toMutableList()
                ?: mutableListOf()
        if (interActDatas.isNullOrEmpty()) {
            return mutableListOf()
        }
        interActDatas.forEachIndexed { index, data ->
            if (index == 0) {
                data.dot_start_time = 0
            }
        }
        return interActDatas
    }

    //处理Section环节 跟 DisneyChange 进行拼接
    private fun dealDisneyShowItemsWithDotArray(disneyChangeVideoArray: List<VideoDotListBean.InterActData>): List<DisneySectionShowBean> {

        val disneyShowItems: MutableList<DisneySectionShowBean> = mutableListOf()

        // Builds one tab per section-switch dot, labelled by index: 1 is 学, 2 is 练, 3 is 说, and
        // index 0 or any index above 3 is 唱. The status is the larger of the resource's
        // view_status and the stored record; for example, view_status 1 with a studied section
        // gives 2. A null resourceBean yields no tabs.
        disneyChangeVideoArray.forEachIndexed { index, _ ->
            val disneyStage = resourceBean?.let {
                val viewStatus = it.view_status
                val bookView = when (index) {
                    1 -> "学"
                    2 -> "练"
                    3 -> "说"
                    else -> "唱"
                }
                val recordViewStatus = getSectionStudyRecord(index)
                DisneySectionShowBean(bookView, max(viewStatus, recordViewStatus))
            }
            disneyStage?.let {
                disneyShowItems.add(it)
            }
        }

        return disneyShowItems
    }

    //Disney是否配置了打点
    private fun hasDisneyVideoDot(): Boolean {
        return this.disneyChangeVideoArray.size > 0
    }

    //根据时间点 获取 Disney对应的进度节点下标
    //返回要去的是 节点前一个点，如1,2,3,4几个点的话，输入5，返回4
    private fun dotIndexForLastTime(lastProcessTime: Long, disneyDotList: List<VideoDotListBean.InterActData>): Int {
        if (!hasDisneyVideoDot()) {
            return 0
        }
        // Binary search over dots in start-time order, returning the last dot whose start is at or
        // before the given time. Trace with starts 0, 10000, 20000, 30000 and time 15000: mid 1
        // has 10000 ≤ 15000 < 20000, so 1 is returned. A time of 30000 or more returns 3 before
        // the loop runs.
        var left = 0
        var right = disneyDotList.size - 1
        val first = disneyDotList.first()
        val last = disneyDotList.last()
        //在所有时间点以前
        if (lastProcessTime < first.dot_start_time) {
            return 0
        }
        //在所有时间点以后
        if (lastProcessTime >= last.dot_start_time) {
            return disneyDotList.size - 1
        }
        //在中间
        while (left <= right) {
            val mid = left + (right - left) / 2
            val dot = disneyDotList[mid].dot_start_time

            if (dot <= lastProcessTime && (mid == disneyDotList.size - 1 || lastProcessTime < disneyDotList[mid + 1].dot_start_time)) {
                return mid
            } else if (dot < lastProcessTime) {
                left = mid + 1
            } else {
                right = mid - 1
            }
        }
        //不应该出现这的情况
        return 0
    }

    /**
     * Tracked only when the resource has a levelUnionId. It is called right after each source is
     * set and prepared.
     */
    private fun trackVideoStart() {
        val levelUnionId = resourceBean?.levelUnionId
        levelUnionId?.let {
            LectureTrackUtil.trackBookVideoLoadStart(it, videoPlayer?.isPlayerAliyun)
        }
    }

    /**
     * 为播放器配置所需参数
     */
    private fun startPlayVideo() {
        // Chooses which video plays next and how its source is obtained. The content branch
        // applies once checkIsContentVideo holds and a content fid exists. It runs
        // handleDirectShowCocos first, so the seek time and pause flag are set before the player
        // is prepared. Otherwise an opening fid plays unless that video has already finished; with
        // neither, nothing plays.
        if (videoConfig == null) {
            return
        }

        BookLogger.e(TAG, "【自营】 【Cocos】 开始加载视频Config： ${GsonUtil.getInstance().objToJson(videoConfig)}")

        val fid = videoConfig?.startVideoFid ?: ""
        val mVideoFid = videoConfig?.videoFid?.fid ?: ""

        var vid = ""
        when {
            checkIsContentVideo() && mVideoFid.isNotEmpty() -> {
                BookLogger.e(TAG, "【自营】 【Cocos】 step -- 6.2 -- 应播放内容视频")
                vid = videoConfig?.videoFid?.fid ?: ""
                handleDirectShowCocos()
                initVideoPlayer(true)
                videoPlayer?.setNoControlBarMode(false)
            }
            fid.isNotEmpty() -> {
                // Example: with the opening video finished and no content fid, the content branch
                // is skipped and this return keeps the opening video from restarting.
                if (isStartVideoPlayFinish) {
                    return
                }
                BookLogger.e(TAG, "【自营】 【Cocos】 step -- 4.2 -- 应播放开场视频")
                vid = fid
                initVideoPlayer(false)
                videoPlayer?.setNoControlBarMode(true)

                val isDisney = resourceBean?.bookIsDisney == true
                val ivBack = mBinding?.ivStudyCompleteBack

                // The overlay back button is shown during the opening video except for
                // bookIsDisney resources.
                if (isDisney) {
                    ivBack?.visibility = View.GONE
                } else {
                    ivBack?.visibility = View.VISIBLE
                }

                // 开场视频播放一段时间后显示跳过按钮
                delayedRunnable = Runnable {
                    mBinding?.tvSkipVideo?.visibility = View.VISIBLE
                }

                // Example: the skip button appears 5000 ms after this call unless the opening
                // video ends first and removes the task.
                ThreadUtils.getMainHandler().postDelayed(delayedRunnable!!, 5000L)
            }
            else -> {
            }
        }

        if (vid.isEmpty()) {
            return
        }

        // Type 0 gives the fid straight to the player as a type 1 source. Other types request a
        // playable URL tagged with this fragment, and the aliVideoUrl observer prepares the player
        // when the URL arrives.
        if (shellMainSharedViewModel.videoPlayerType == 0) {
            val source = BookVpDataSource(mContext, vid, 1)
            source.setUserTraceId(BookUserManager.getInstance().userid)
            videoPlayer?.setLocalSource(source)
            videoPlayer?.prepare()
            trackVideoStart()
        }else {
            shellMainSharedViewModel.getAliVideoUrl(vid, this@ClassroomCocosDotFragment.toString())
        }
    }

    /**直接进入cocos判断****************************************************************************************/

    //核心判断逻辑在这里
    private fun handleDirectShowCocos() {
        // Decides at content start whether to open an interaction at once or to resume at the
        // stored position. With a stored position and section-switch dots it only selects the
        // matching tab. With a stored position of up to 2000 ms and no back-from event, it enters
        // the first dot if that dot starts within 2000 ms; with a back-from event it enters the
        // last dot carrying that event. With no stored position and no section-switch dots, it
        // enters the first dot if it starts within 2000 ms.
        if (!checkIsContentVideo()) {
            return
        }
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7 -- 判断是否需要直接进入互动")
        val gotoPositionTime = getNativeVideoRecord()
        val lastFromCocosEventId = lastBackFromCocosEventId()
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.1 -- 上次播放: lastPositionTime:$gotoPositionTime, lastBackFromCocosEventId:$lastFromCocosEventId")
        var showDotData: VideoDotListBean.InterActData? = null
        // disableTrigger true means playing from the stored position. Example: stored 1500 ms, no
        // back-from event and a first dot at 1000 ms give false, so the video seeks to 1000 and
        // the interaction opens. Stored 5000 ms with no back-from event gives true, and the video
        // resumes at 5000.
        var disableTrigger = when {
            gotoPositionTime > 0L -> { // 有学习记录

                if (hasDisneyVideoDot()) { // 不进互动
                    val lastDotIndex = dotIndexForLastTime(gotoPositionTime, disneyChangeVideoArray)
                    disneyLayoutView?.setDefaultSection(lastDotIndex)
                    BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 不进互动：大视频, lastPositionTime:$gotoPositionTime, lastDotIndex:$lastDotIndex")
                    true
                } else {
                    when {
                        lastFromCocosEventId.isNullOrEmpty() -> { // 有学习记录，但是没有 From Cocos 的 EventId，再判断 2s 内有 dot
                            if (gotoPositionTime <= 2000L) { // 学习记录在2s内
                                val firstDot = dotBean?.interactLists?.firstOrNull()
                                if (firstDot != null && firstDot.dot_start_time <= 2000L) { // 并且2s内有互动点位
                                    showDotData = firstDot
                                    BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 应进互动：非大视频 且2s内有互动点位 且学习记录在2s内，interActData:$showDotData")
                                    false
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        }

                        else -> { // 有 From Cocos EventId，需要找出对应的对象（以最后一个匹配为准）
                            // The loop continues after a match, so when events repeat the last
                            // matching dot wins. No match keeps the stored position.
                            val interactLists = dotBean?.interactLists
                            var notFound = true
                            if (interactLists != null) {
                                for (data in interactLists) {
                                    if (TextUtils.equals(lastFromCocosEventId, data.event)) { // 可以找到，直接显示
                                        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 应进互动：非大视频 上次从互动中退出，interActData:$data")
                                        notFound = false
                                        showDotData = data
                                    }
                                }
                            }
                            notFound // 找不到，停在当前
                        }
                    }
                }
            }

            hasDisneyVideoDot() -> { // 无学习记录，大视频
                true
            }

            else -> { // 无学习记录，非大视频
                when {
                    dotBean?.interactLists.isNullOrEmpty() -> {
                        true
                    } // 没有 dot，不处理，后续业务正常走
                    dotBean?.interactLists?.isNotEmpty() == true -> { // 有 dot
                        val firstDot = dotBean?.interactLists?.firstOrNull()?.takeIf { it.dot_start_time <= 2000L } // 且2s内有互动点位
                        if (firstDot != null) {
                            showDotData = firstDot
                            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.2 -- 应进互动：非大视频 且2s内有互动点位 且无学习记录，interActData:$showDotData")
                        }
                        firstDot == null
                    }

                    else -> {
                        true
                    }
                }
            }
        }

        // A direct entry sets the pause flag so the content video stops on its first frame, and
        // seeks to the dot. The event is recorded in directCocosEventId, so reaching that dot
        // during playback does not open it a second time.
        if (!disableTrigger && showDotData != null) {
            needPauseWhenFirstFrameStart = true
            val dotTime = showDotData.dot_start_time
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.3 -- 应进互动：内容视频应 seek to, dotTime:$dotTime")
            contentVideoDefaultSeekTime = dotTime
            directCocosEventId = showDotData.event ?: ""
            showCocos(showDotData)
        } else {
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- 7.3 -- 不进互动：内容视频应 seek to lastPositionTime:$gotoPositionTime, clearBackFromCocosId")
            // 从学习记录的时间点开始播放
            contentVideoDefaultSeekTime = gotoPositionTime
            // The back-from id is cleared here, so it redirects only the first content start after
            // it was saved.
            clearBackFromCocosId()
        }

    }

    private fun leaveCocosImmediately() {
        jsMethodControllerManager?.leaveCocosImmediately()
    }

    private fun notifyCocosViewWillAppear() {
        jsMethodControllerManager?.notifyCocosViewWillAppear()
    }

    /**直接进入cocos判断****************************************************************************************/

    /***
     *  有片头视频时，片头播完才算进入内容视频
     */
    private fun checkIsContentVideo(): Boolean {
        // A null config counts as having no opening video, so the check passes.
        val hasStartVideo = videoConfig?.hasStartVideo() ?: false
        return if (hasStartVideo) isStartVideoPlayFinish else true
    }

    /**
     * 视频播放结束：开场视频结束则播放内容视频，内容视频结束则播放激励并释放互动。
     * fromApp 为 false 表示结束信号来自播放控件（而非播放器完成回调）。
     */
    private fun onVideoViewFinish(isContentVideo: Boolean, fromApp: Boolean = true) {
        BookLogger.i(TAG, "【自营】 【Cocos】 视频播放结束 isContentVideo:$isContentVideo fromApp:$fromApp")
        // isContentVideo is passed as the finish handler's isCompleted, so a call from the opening
        // player always takes the opening-video branch.
        initVideoPlayerLambda24(this, isContentVideo, 0L, 0L, 0, 0)
    }

    /**
     * 倍速
     */
    private fun initSpeedView() {
        // The speed picker starts hidden. The click is tracked for every pick, but the player
        // changes only when an entry other than the selected one is picked.
        mBinding?.viewSpeed?.setAllVisibilityShow(false)
        mBinding?.viewSpeed?.setOnSpeedClickListener(object :
            BookVpSpeedView.OnSpeedViewClickListener {
            override fun onSpeedChange(speedItemBean: BookVpSpeedItemBean?, isSelected: Boolean) {
                if (speedItemBean == null || mBinding?.viewSpeed == null) {
                    return
                }
                mBinding?.viewSpeed?.setAllVisibilityShow(false)
                CommonAioTrackUtil.scanResultVideoClickSpeed(speedItemBean.speedValue.toString(),true)
                if (videoPlayer != null && !isSelected) {
                    videoPlayer?.setSpeed(speedItemBean.speedValue)
                    videoPlayer?.controlSetSpeedText(speedItemBean.speedName)
                    ToastUtils.show(speedItemBean.speedListName)
                }
            }

            override fun onScreenClick() {
                mBinding?.viewSpeed?.setAllVisibilityShow(false)
            }

        })
        mBinding?.viewSpeed?.setData(getSpeedInfoList())
    }

    /**
     * 清晰度
     */
    private fun initDefinition() {
        // Returns early without a picker or player. A null config hides the definition button;
        // otherwise each videoFidList entry is mapped into fidResultList, and the button and
        // picker are offered only when there are at least two entries.
        if (mBinding?.viewDefinition == null ||  videoPlayer == null) {
            return
        }
        mBinding?.viewDefinition?.setAllVisibilityShow(false)
        videoConfig?.run {
            val teamFidArray = videoFidList ?: ArrayList()
            fidResultList.clear()
            for (bean in teamFidArray) {
                val fidBean = BookDefinitionFidBean().apply {
                    fid = bean.fid
                    resolution = bean.resolution
                    resolution_title = bean.resolutionTitle
                    resolution_tab_name = bean.resolutionTabName
                }
                fidResultList.add(fidBean)
            }
            if (fidResultList.size > 1) {
                definitionBean = fidResultList[0]
                mBinding?.viewDefinition?.setOnDefinitionClickListener(object :
                    BookVpDefinitionView.OnDefinitionViewClickListener {
                    override fun onDefinitionChange(
                        definitionItemBean: BookDefinitionBean?,
                        isSelected: Boolean
                    ) {
                        if (definitionItemBean == null || mBinding?.viewDefinition == null) {
                            return
                        }
                        mBinding?.viewDefinition?.setAllVisibilityShow(false)
                        // Picking the entry that is already selected only closes the picker.
                        if (!isSelected && videoPlayer != null) {

                            BookLogger.i(
                                TAG,
                                "【自营】 【Cocos】 清晰度切换--name== ${definitionItemBean.definitionName}"
                            )
                            BookLogger.i(
                                TAG,
                                "【自营】 【Cocos】 清晰度切换--value== ${definitionItemBean.definitionValue}"
                            )

                            videoPlayer?.controlSetDefinitionText(definitionItemBean.definitionName)
                            // Type 0 switches quality directly with the picked value. Other types
                            // store the pick and request a URL for it, and the aliVideoUrl
                            // observer then calls changeQuality with the stored list name.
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
                                    this@ClassroomCocosDotFragment.toString()
                                )
                            }
                        }
                    }

                    override fun onScreenClick() {
                        mBinding?.viewDefinition?.setAllVisibilityShow(false)
                    }
                })
                videoPlayer?.controlSetDefinitionText(definitionBean?.definitionName)
                videoPlayer?.controlSetDefinitionShow(true)
                mBinding?.viewDefinition?.setData(fidResultList)
            } else {
                videoPlayer?.controlSetDefinitionShow(false)
            }
        } ?: videoPlayer?.controlSetDefinitionShow(false)
    }

    /**
     * 清晰度  -- end
     */

    /**
     * 倍数 -- start
     */
    private fun getSpeedInfoList(): ArrayList<BookVpSpeedItemBean> {
        // The 1.0X entry, labelled 倍速, is the only one built as selected, so normal speed is the
        // default.
        val lowSpeedList = ArrayList<BookVpSpeedItemBean>()
        lowSpeedList.add(BookVideoSpeedBean("2.0X", "2.0X", 2f, false))
        lowSpeedList.add(BookVideoSpeedBean("1.5X", "1.5X", 1.5f, false))
        lowSpeedList.add(BookVideoSpeedBean("1.25X", "1.25X", 1.25f, false))
        lowSpeedList.add(BookVideoSpeedBean("倍速", "1.0X", 1.0f, true))
        lowSpeedList.add(BookVideoSpeedBean("0.75X", "0.75X", 0.75f, false))
        return lowSpeedList
    }

    /**
     * 低版本提示
     */
    private fun lowDeviceToast() {
        // Shown when the opening video ends on devices below Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastUtils.show("您的设备系统版本过低，为保证学习体验，建议您更换设备或升级系统")
        }
    }

    /**
     * 课件网址
     */
    private fun getCoursewareRemoteUrl(downloadZipConfig: CocosTemplateConfig): String {
        // The remote entry path is built from the same router, name and index as the local path,
        // under a fixed static host.
        return CourseFileUtil.getRemoteCoursewarePath(
            "https://static.example",
            downloadZipConfig.cwGameEntranceRouter,
            downloadZipConfig.cwGameEntranceList?.name,
            downloadZipConfig.cwGameIndex
        )
    }

    /**
     * 课件本地路径
     */
    private fun getCourseWareLocalPath(downloadZipConfig: CocosTemplateConfig): String {
        return CourseFileUtil.getDownloadCoursewarePath(
            downloadZipConfig.cwGameEntranceRouter,
            downloadZipConfig.cwGameEntranceList?.name,
            downloadZipConfig.cwGameIndex
        )
    }

    /**
     * onResume resumes playback, then tracks a page view and starts the courseware timer. onPause
     * saves progress, pauses and closes that timer.
     */
    override fun onResume() {
        super.onResume()
        resumeWithVideo()
        trackPv()
    }

    override fun onPause() {
        super.onPause()
        pauseWithVideo()
        endTrackCoursewareTimerEnd()
    }
    /**
     *  埋点：Pv
     */
    private fun trackPv() {
        // The page view is tracked only when levelUnionId, unionId and title are all set. The
        // show_coursewarelearn_blank_end timer starts in any case.
        val levelUnionId = resourceBean?.levelUnionId
        val unionId = resourceBean?.unionId
        val title = resourceBean?.title
        val from = pageFrom
        if (levelUnionId != null && unionId != null && title != null && from != null) {
            LectureTrackUtil.showCoursewarelearnPv(levelUnionId, bookName,
                unionId,
                title, from, "视频互动",
                videoPlayer?.isPlayerAliyun)
        }

        BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
    }

    /**
     * Reports the section as done when the current position is over 95% of the duration; for
     * example, 58000 of 60000 ms is about 96.7%, while exactly 95% counts as not done. Nothing is
     * reported without a player or with a zero position or duration.
     */
    private fun endTrackCoursewareTimerEnd(){
        val duration = videoPlayer?.duration
        val f = videoPlayer?.current
        val speed = videoPlayer?.speed
        if (duration != null && f != null && speed != null) {
            BookLogger.e(TAG, "【自营】 【Cocos】 视频播放Timer：结束计时 ,当前进度:$f 总时长：$duration 倍速：$speed")
            if (f > 0 && duration > 0) {
                LectureTrackUtil.showCoursewarelearnTimeEnd(resourceBean?.levelUnionId, bookName,
                    resourceBean?.unionId,
                    resourceBean?.title, if (f.toDouble() / duration * 100 > 95) "完成" else "未完成", "视频互动")
            }
        }
    }

    /**
     * 结束埋点
     */
    private fun endTrackTimerEnd() {
        // isTrackEnd limits the report to once per timer run. It is set true whether or not the
        // player values were available, and only the state listener sets it false again when
        // playback starts.
        if (isTrackEnd == true){
            BookLogger.d(TAG, "【自营】 【Cocos】 已上报统计学习时长,不再上报")
            return
        }
        val duration = videoPlayer?.duration
        val f = videoPlayer?.current
        val speed = videoPlayer?.speed
        if (duration != null && f != null && speed != null) {
            BookLogger.e(TAG, "【自营】 【Cocos】 视频播放Timer：结束计时 ,当前进度:$f 总时长：$duration 倍速：$speed")

            // 播放上报
            LectureTrackUtil.hmkShowVideoTimeEnd(resourceBean?.levelUnionId, resourceBean?.unionId, duration, f.toFloat(), speed)
        }

        isTrackEnd = true
    }

    /**
     * 暂停播放
     */
    private fun pauseWithVideo() {
        // Tells the host this page was the last one studied, then saves the position and pauses.
        // Both the current-page branch and the fallback do the same work, so a failed activity
        // lookup still saves and pauses.
        try {
            val activity = requireActivity()
            if (activity is ClassroomInterface) {
                (activity as ClassroomInterface).setPreviousStudyCompletePosition(position)
                val viewPager2 = activity.findViewById<ViewPager2>(R.id.vp_view_pager)
                val currentViewPage: Int? = viewPager2?.currentItem
                BookLogger.e(TAG, "【自营】 【Cocos】 StudyCompleteId-onPause-previousPosition-： " + position + "  position-： " + currentViewPage)
                if (currentViewPage != null && currentViewPage.toInt() == position) {
                    saveNativeStudyRecord()
                    videoPlayer?.onPause()
                    return
                }
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "【自营】 【Cocos】 Error- " + e)
        }
        saveNativeStudyRecord()
        videoPlayer?.onPause()
    }

    /**
     * 恢复播放
     */
    private fun resumeWithVideo() {
        // A value of -1 from the host means no page has paused yet, so the normal load path starts
        // playback. Only the page that paused last resumes: it does nothing while
        // BookVpDialogStatistics holds any object or the course page is showing, replays after
        // completion, starts a paused player, replays a finished one, and otherwise resumes the
        // player. Any other page clears isShowStudyComplete.
        try {
            val activity = requireActivity()
            if (activity is ClassroomInterface) {
                val previousStudyCompletePosition = (activity as ClassroomInterface).getPreviousStudyCompletePosition()
                BookLogger.e(TAG, "【自营】 【Cocos】 StudyCompleteId-onResume-previousPosition-： $previousStudyCompletePosition  position-： $position")
                if (previousStudyCompletePosition == -1) {
                    BookLogger.i(TAG, "【自营】 【Cocos】 课程开始，走正常加载流程")
                    return
                }
                if (previousStudyCompletePosition == position) {
                    if (BookVpDialogStatistics.getInstance().getObjectHashSet() != null &&
                        BookVpDialogStatistics.getInstance().getObjectHashSet().size >= 1
                    ) {
                        return
                    }
                    var courseWebViewVisible = false
                    if (mBinding?.courseWebView != null && mBinding?.courseWebView?.visibility == View.VISIBLE) {
                        courseWebViewVisible = true
                    }
                    if (courseWebViewVisible) {
                        return
                    }
                    if (isShowStudyComplete) {
                        replayVideo()
                    } else {
                        val playerState = videoPlayer?.playerState
                        // 2：暂停，6：播放完成
                        if (playerState != null && playerState == 2) {
                            BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start, for resumeWithVideo")
                            videoPlayer?.start()
                        } else if (playerState != null && playerState == 6) {
                            replayVideo()
                        } else {
                            videoPlayer?.onResume()
                        }
                    }
                    return
                }
                isShowStudyComplete = false
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "【自营】 【Cocos】 Error- " + e)
        }
    }

    /**
     * 跳过开场视频
     */
    private fun skipStartVideo() {
        // Same effect on the flags as the opening video ending: startPlayVideo now picks the
        // content video. The opening player is left for handleGuideContentControl or
        // onCourseViewShown to remove.
        BookLogger.e(TAG, "【自营】 【Cocos】 跳过开场视频")
        isStartVideoPlayFinish = true
        mBinding?.tvSkipVideo?.visibility = View.GONE
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- 6.1 -- 播放内容视频（跳过开场视频）")
        startPlayVideo()
    }

    /**
     * 重播视频
     */
    private fun replayVideo() {
        BookLogger.d(TAG, "【自营】 【Cocos】 开始重新播放：$position")
        isShowStudyComplete = false
        videoPlayer?.rePlay()
    }

    /**
     * 保存Native端学习记录
     */
    private fun saveNativeStudyRecord() {
        // Saves the content position under makeResourceIdKey only after the content video has
        // started, with a known duration and before completion. A position equal to the duration
        // is stored as 0, and any non-zero position also stores the event of the course page
        // visible at that moment.
        try {
            if (videoDuration > 0 && videoPlayer != null && !isShowStudyComplete &&
                checkIsContentVideo()) {
                val current = (videoPlayer?.mCurrentPosition)!!.toInt()
                // 已播放到结尾时记录归零
                val record = if (videoDuration == current) 0 else current
                BookLogger.i(TAG, "【自营】 【Cocos】 duration:$videoDuration, current:$current")
                BookShareDataManager.getInstance().put(makeResourceIdKey(), record, 2)
                if (current > 0) {
                    saveBackFromCocosId()
                }
            }
        } catch (e: Exception) {
            BookLogger.i(TAG, "【自营】 【Cocos】 saveNativeStudyRecord exception: $e")
        }
    }

    private fun clearVideoRecord() {
        BookShareDataManager.getInstance().put(makeResourceIdKey(), 0, 2)
        clearBackFromCocosId()
    }

    /**
     * 获取视频播放进度
     */
    private fun getNativeVideoRecord(): Long {
        BookLogger.e(
            TAG, "【自营】 【Cocos】 资源ID、保存视频记录: ${makeResourceIdKey()} id:${resourceBean?.unionId}"
        )
        // Returns 0 when nothing is stored, which handleDirectShowCocos treats as no record.
        return BookShareDataManager.getInstance().getLong(makeResourceIdKey(), 0L, 2)
    }

    /**
     * 保存视频退出时所在Cocos环节ID
     */
    private fun saveBackFromCocosId() {
        // The event id is stored only while the web view is visible. Otherwise an empty string
        // overwrites any earlier id, so a later visit resumes normally.
        try {
            val key = makeResourceIdKey() + "_back_from_cocos_event_id"
            var value: String? = ""
            var courseWebViewVisible = false
            if (mBinding?.courseWebView != null && mBinding?.courseWebView?.visibility == View.VISIBLE) {
                courseWebViewVisible = true
            }
            if (courseWebViewVisible) {
                value = jsMethodControllerManager?.getEventId()
            }
            BookShareDataManager.getInstance().put(key, value, 2)
        } catch (e: Exception) {
            BookLogger.i(TAG, "【自营】 【Cocos】 saveBackFromCocosId exception: $e")
        }
    }

    private fun clearBackFromCocosId() {
        val key = makeResourceIdKey() + "_back_from_cocos_event_id"
        BookShareDataManager.getInstance().put(key, 0, 2)
        directCocosEventId = ""
    }

    /**
     * Read by handleDirectShowCocos. An empty value means the user left from the video rather than
     * from an interaction.
     */
    private fun lastBackFromCocosEventId(): String {
        val key = makeResourceIdKey() + "_back_from_cocos_event_id"
        return BookShareDataManager.getInstance().getString(key, "", 2)
    }

    /**
     * The key extends the resource key with _section_ and the tab index, for example
     * lecture_<user>_<unionId>_section_2.
     */
    private fun saveSectionStudyRecord(sectionPos: Int) {
        val key = makeResourceIdKey() + "_section_$sectionPos"
        BookShareDataManager.getInstance().put(key, 1, 2)
        BookLogger.i(TAG, "【自营】 【Cocos】 saveSectionViewStatus sectionPos:$sectionPos")
    }

    /**
     * 已学习返回 2，未学习返回 1
     */
    private fun getSectionStudyRecord(sectionPos: Int): Int {
        val key = makeResourceIdKey() + "_section_$sectionPos"
        val studied = BookShareDataManager.getInstance().getInt(key, 0, 2)
        BookLogger.i(TAG, "【自营】 【Cocos】 getSectionViewStatus sectionPos:$sectionPos,studied:$studied")
        return if (studied == 1) 2 else 1
    }

    /**
     * Destroys both players and ends any TV projection, releases the pickers and empties the
     * container. Clearing videoPlayer afterwards makes later progress and timing calls return
     * early.
     */
    private fun releaseVideoPlayer() {
        playerStart?.onDestroy()
        playerStart?.exitTvProjection()
        playerContent?.onDestroy()
        playerContent?.exitTvProjection()
        mBinding?.viewSpeed?.release()
        mBinding?.viewDefinition?.release()
        mBinding?.flStartVideo?.removeAllViews()
        playerStart = null
        playerContent = null
        videoPlayer = null
    }

    /**
     * Order matters: the timing report and destroyWebView's exit upload both read the player, so
     * they run before releaseVideoPlayer clears it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BookLogger.d(TAG, "【自营】 【Cocos】 onDestroyView:" + position)

        endTrackTimerEnd()

        destroyWebView()
        jsMethodControllerManager?.release()
        releaseVideoPlayer()
    }

    /**
     * Release called by the host. It uploads the learning state, saves the position through
     * pauseWithVideo, closes the courseware timer and releases the course controller, leaving the
     * views in place.
     */
    override fun releaseData() {
        BookLogger.d(TAG, "【自营】 【Cocos】 releaseData:" + position)

        learnUploadForExit()

        pauseWithVideo()

        endTrackCoursewareTimerEnd()

        jsMethodControllerManager?.release()
    }

    /**
     * Every stored record (position, back-from event, section flags) starts from this key, so
     * records are kept apart per user id and resource unionId.
     */
    private fun makeResourceIdKey(): String {
        return "lecture_" + BookUserManager.getInstance().userid + "_" + resourceBean?.unionId
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_study_complete_back -> {
                activity?.finish()
            }
            R.id.tv_skip_video -> {
                skipStartVideo()
            }
        }
    }

    private fun destroyWebView() {
        learnUploadForExit()
        // Scripts are turned off and a blank page is loaded before the history and child views are
        // cleared and the view is destroyed. A failure in destroy is ignored.
        mBinding?.courseWebView?.settings?.javaScriptEnabled = false
        mBinding?.courseWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        mBinding?.courseWebView?.clearHistory()
        mBinding?.courseWebView?.clearView()
        mBinding?.courseWebView?.removeAllViews()
        try {
            mBinding?.courseWebView?.destroy()
        } catch (t: Throwable) {
            // ignore
        }
    }

    /**
     * The leap controller and report-manager listener calls are forwarded to these two helpers.
     */
    private val leapControllerListenerImpl = LeapControllerListenerImpl()

    private val leapReportManagerListenerImpl = LeapReportManagerListenerImpl()

    /**
      * 获取视频播放进度，判断学生是完成播放或者并未完成，上报不同信息
      */
    private fun learnUploadForExit() {
        // Finishes the learning session at 95% or more of the duration and pauses it below that;
        // for example, 57000 of 60000 ms is exactly 0.95 and finishes. Without a player, or once
        // the study-complete flag is set, nothing is sent.
        val duration = videoPlayer?.duration ?: return
        val current = videoPlayer?.current ?: return
        if (duration > 0 && !isShowStudyComplete) {
            val availableDuration = current
            val progress = availableDuration.toDouble() / duration
            if (progress >= 0.95) {
                timeController?.finishLearn()
                BookLogger.e(TAG, "【自营】 【Cocos】 完成播放")
            } else {
                timeController?.pauseLearn()
                BookLogger.e(TAG, "【自营】 【Cocos】 未完成播放")
            }
        }
    }

    /**
      * 声音增加
      */
    fun clickVolumeUp() {
        videoPlayer?.setVolumeUp()
    }

    /**
      * 声音减小
      */
    fun clickVolumeDown() {
        videoPlayer?.setVolumeDown()
    }

    override val fragmentActivity: FragmentActivity
        get() {
        return requireActivity()
    }

    /**
     * Values handed to the course page, empty when there is no resource. resource_id falls back to
     * unionId when resourceId is null or empty, the boolean flags are sent as "1" or "0", and
     * bar_height is the status bar height in dp.
     */
    override val businessInfo: Map<String, Any?>
        get() {
        val headPic = BookUserManager.getInstance().currentUserInfo.avatarUrl
        val coursewareInfo = resourceBean
        return if (coursewareInfo != null) {
            mutableMapOf(
                "book_grade_unionid" to coursewareInfo.levelUnionId,
                "book_lecture_unionid" to coursewareInfo.lectureUnionId,
                "book_unit_unionid" to coursewareInfo.unitUnionId,
                "book_chapter_unionid" to coursewareInfo.chapterUnionId,
                "unionid" to coursewareInfo.unionId,
                "resource_type" to coursewareInfo.resourceType,
                "resource_id" to if (coursewareInfo.resourceId != null && coursewareInfo.resourceId?.isEmpty() == false) coursewareInfo.resourceId.toString() else coursewareInfo.unionId,
                "my_works" to (myWorksJson ?: ""),
                "evaluation_type" to coursewareInfo.evaluationType,
                "isHomework" to if (lectureDetailBean?.isLeapHomework == true) "1" else "0",
                "business_info" to (if (ObjectUtils.isNotEmpty(coursewareInfo.business_info)) coursewareInfo.business_info else ""),
                "isLeap" to if (lectureDetailBean?.isLeapType == true) "1" else "0",
                "pictureBookType" to lectureDetailBean?.pictureBookType.toString(),
                "book_is_disney" to (lectureDetailBean?.bookIsDisney == true),
                "avater" to headPic,
                "exp_num" to shellMainSharedViewModel.exp_num,
                "gold_num" to shellMainSharedViewModel.gold_num,
                "traceid" to shellMainSharedViewModel.traceid,
                "courseware_type" to coursewareInfo.coursewareType,
                "bar_height" to ScreenUtil.px2dip(StatusBarCompat.getStatusBarHeight(ContextManager.getApplication())),
                "speech_recognition" to EvalAccuracyManager.getCalculateAccuracy(),
            )
        } else mutableMapOf()
    }

    /**
     * A smaller set for the sensor tracking path, also empty when there is no resource.
     */
    override val businessInfoSensor: Map<String, Any?>
        get() {
        val coursewareInfo = resourceBean
        return if (coursewareInfo != null) {
            mutableMapOf(
                "book_grade_unionid" to coursewareInfo.levelUnionId,
                "book_lecture_unionid" to coursewareInfo.lectureUnionId,
                "book_unit_unionid" to coursewareInfo.unitUnionId,
                "book_chapter_unionid" to coursewareInfo.chapterUnionId,
                "book_resource_unionid" to coursewareInfo.unionId,
                "url" to coursewareInfo.url,
            )
        } else mutableMapOf()
    }

    override fun getVideoConfig(): VideoConfig? {
        return videoConfig
    }

    /**
     * The course page is ready to be shown. A waiting event shows the web view now and is then
     * cleared; otherwise the flag lets the next showCocos show the page at once.
     */
    override fun onCocosPreparedToShow() {
        cocosPreparedToShow = true
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- onCocosPreparedToShow")
        // 如果此时已经有eventId等待显示，则直接显示
        if (!TextUtils.isEmpty(pendingEventId)) {
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- show cocos -- onCocosPrepared, doShowCourseView")
            showCourseView()
            pendingEventId = ""
        }
    }

    override fun onCocosSetVideoPause() {
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- onCocosSetVideoPause")
        videoPlayer?.pause()
    }

    /**
     * Marks the engine as started and initializes the controller before sending any waiting event,
     * so a showCocos call made earlier takes effect now. Later showCocos calls send their event
     * directly.
     */
    override fun onCocosEngineStarted() {
        BookLogger.e(TAG, "【自营】 【Cocos】 step -- -- onCocosEngineStarted 壳工程准备完成 - 原gameEventFinish，但不管开场视频是否已播完")

        // 设置游戏事件标志为已完成
        isGameEventFinish = true
        jsMethodControllerManager?.controllerInit()
        // 如果已经有缓存的eventId，立即处理
        if (!TextUtils.isEmpty(pendingEventId)) {
            BookLogger.e(TAG, "【自营】 【Cocos】 step -- gameEventFinish, 触发之前EventId: $pendingEventId")
            jsMethodControllerManager?.setStartGameWithEventId(pendingEventId)
        }
    }

    override val jsAndNativeMethodName: String
        get() {
        return jsMethodBridgeManager.getJsAndNativeMethodName()
    }

    override fun isResumeVideoStart() {
        BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start, for isResumeVideoStart, 互动结束前通知视频开始播放")
        videoPlayer?.start()
    }

    override fun seekTime(time: Long) {
        BookLogger.e(TAG, "【自营】 【Cocos】 seekTime:$time")
        if (time < 0) {
            return
        }
        videoPlayer?.seekTo(time)
    }

    /**
     * One interaction has ended: the web view and back button are hidden and the content video
     * continues. The stored back-from id and directCocosEventId are cleared 2000 ms later.
     */
    override fun cocosPlayFinish(videoEventFinish: VideoEventFinish?) {
        BookLogger.e(TAG, "【自营】 【Cocos】 单个环节互动结束")
        // 单个环节结束
        mBinding?.courseWebView?.visibility = View.GONE
        mBinding?.ivStudyCompleteBack?.visibility = View.GONE
        // Clearing the pause flag keeps later first-frame and seek callbacks from pausing the
        // resumed video.
        needPauseWhenFirstFrameStart = false
        BookLogger.e(TAG, "【自营】 【Cocos】 内容视频 start, for cocosPlayFinish, 单个环节互动结束")
        videoPlayer?.start()
        // 延时2秒清除CocosId
        videoPlayer?.postDelayed({
            clearBackFromCocosId()
        }, 2000)
    }

    /**
      * 播放激励
      */
    private fun playIncentive() {
        // Asks the host to play the completion incentive, passing traceid, the current time in
        // seconds minus startLearningTime, and this position. In the callback the section is
        // marked complete only on success, but the timer finishes and the study-complete flag is
        // set either way.
        BookLogger.e(TAG, "【自营】 【Cocos】 播放激励动画")
        val activity = requireActivity()
        if (activity is ClassroomInterface) {
            BookLogger.e(TAG, "【自营】 【Cocos】 播放激励动画1")
            activity.playIncentive(
                "finishcourseware",
                shellMainSharedViewModel.traceid,
                (System.currentTimeMillis() / 1000) - (timeController?.startLearningTime ?: 0L),
            false, position
            ) { isSuccess ->
                BookLogger.e(TAG, "【自营】 【Cocos】 播放激励动画2")
                if (isSuccess) {
                    shellMainSharedViewModel.setStudyCompleteSection(SectionFinishBean(position, "", resourceBean?.resourceType, resourceBean?.cocosViewMode))
                }
                timeController?.finishLearn()
                isShowStudyComplete = true
            }
        }
    }

    override fun learnProgress(learnProgressBean: LearnProgressBean?) {
        timeController?.setLearnProgress(learnProgressBean?.currentPage, learnProgressBean?.totalPage)
    }

    override val coursewareInfo: ClassroomResourceBean?
        get() {
        return resourceBean
    }

    /**
     * These views are read from the binding with !!, so they must not be used before the view is
     * created or after it is destroyed.
     */
    override val rootView: View
        get() {
        return mBinding!!.classroomRoot
    }
    override val bottomWebFrameView: FrameLayout
        get() {
        return mBinding!!.bottomWebFrameView
    }

    override val topWebFrameView: FrameLayout
        get() {
        return mBinding!!.topWebFrameView
    }

    override val lifecyceleOwner: LifecycleOwner
        get() {
        return this
    }

    override fun attachReportManager(currentReportManager: AbsReportManager?) {
        leapControllerListenerImpl.attachReportManager(currentReportManager)
    }

    override fun attachTimeController(timeController: ClassroomLearningTimeController?) {
        leapControllerListenerImpl.attachTimeController(timeController)
    }

    override fun callInteractEnd(leapActionEventBean: LeapActionEventBean?) {
        leapControllerListenerImpl.callInteractEnd(leapActionEventBean)
    }

    override fun callLeapCocosFinish() {
        leapControllerListenerImpl.callLeapCocosFinish()
    }

    override fun callMyPictureBookWall() {
        leapControllerListenerImpl.callMyPictureBookWall()
    }

    override fun cocosPlayAnm(courseAnmBean: CourseAnmBean?) {}

    override fun getReportManager(): AbsReportManager? {
        return leapReportManagerListenerImpl.getReportManager()
    }

    override fun initConfig(
        activity: FragmentActivity?,
        lectureDetailBean: BookLectureDetailBean?,
        resourceBean: ClassroomResourceBean?
    ) {
        leapControllerListenerImpl.initConfig(activity, lectureDetailBean, resourceBean)
    }

    override fun initCurrentReportManger(interactReportParamBean: InteractReportParamBean?, businessBean: BusinessBean?) {
        leapReportManagerListenerImpl.initCurrentReportManger(interactReportParamBean, businessBean)
    }

}
