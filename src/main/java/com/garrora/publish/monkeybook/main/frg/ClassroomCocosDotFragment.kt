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

/** 自营 + cocos + 视频点击互动 **/
class ClassroomCocosDotFragment : BaseVmFragment<MkClassroomCocosDotFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener,
    ControllerListener,
    LeapControllerListener by LeapControllerListenerImpl(),
    LeapReportManagerListener by LeapReportManagerListenerImpl() ,
    ClassRoomFragmentInterface {

    companion object {
        fun getInstance(
            position: Int,
            myWorksJson: String?,
            bookName: String = "",
            isReadTree: Boolean = false
        ): ClassroomCocosDotFragment {
            // Arguments go in a Bundle so they survive the fragment being recreated.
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
        /**
         * Both tags prefix every log line from this page.
         */
        private const val M_TAG = "$A_TAG $B_TAG"
    }

    private var position = 0
    private var resourceBean: ClassroomResourceBean? = null
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var myWorksJson: String? = null

    /**
     * Action names passed to the JS bridge registration in initData.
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
    private var fidResultList: List<BookDefinitionBean> = ArrayList()
    private var definitionBean: BookDefinitionBean? = null
    private var needPauseWhenFirstFrameStart = false
    private var playerStart: BookVpCommVideoPlayer? = null
    private var playerContent: BookVpCommVideoPlayer? = null
    private val shellMainSharedViewModel: ClassroomViewModel by activityViewModels()
    private var cocosPreparedToShow = false// 视频 & cocosReady 都达成
    private var contentVideoDefaultSeekTime = 0L//内容区 视频默认seek时间为0
    private var isStartVideoPlayFinish = false//视频是否播放完成
    private var isGameEventFinish = false//游戏是否结束交互
    private var pendingEventId = ""
    private var isTrackEnd: Boolean? = true
    private var needChangeQuality = false
    private var needChangeDefinitionBean: BookDefinitionBean? = null
    private var dotBean: VideoDotListBean? = null
    private var delayedRunnable: Runnable? = null
    private var disneyLayoutView: DisneySectionTopLayoutView? = null
    private var isShowStudyComplete = false
    private var timeController: ClassroomLearningTimeController? = null
    private var videoConfig: VideoConfig? = null
    private var videoDuration = 0
    private var videoPlayer: BookVpCommVideoPlayer? = null
    private var bookName = ""
    private var pageFrom = "学习列表"
    private var disneyChangeVideoArray: List<VideoDotListBean.InterActData> = ArrayList()
    private var disneyShowItems: List<DisneySectionShowBean> = ArrayList()
    private var directCocosEventId = ""

    /**
     * Scoped to this fragment, unlike shellMainSharedViewModel, which is shared with the activity.
     */
    override fun getMViewModel(): ClassRoomFragViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ClassRoomFragViewModel::class.java)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MkClassroomCocosDotFragmentBinding =
        MkClassroomCocosDotFragmentBinding.inflate(layoutInflater)

    override fun initData() {
        // These keys must match the ones written in getInstance.
        position = arguments?.getInt("position") ?: 0
        bookName = arguments?.getString("key_title") ?: ""
        myWorksJson = arguments?.getString("key_my_works")
        val isReadTree = arguments?.getBoolean("mk_key_is_read_tree", false) ?: false
        mBinding?.ivStudyCompleteBack?.setOnClickListener(this)
        // Read-tree mode swaps the back icon and lets it size to the new image.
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
        // The shared model is activity-scoped and outlives pages, so this page overwrites the type
        // and resets the duration to 0 on init.
        shellMainSharedViewModel.coursewareType = "视频互动"
        shellMainSharedViewModel.videoDuration = 0
        val activity = requireActivity()
        if (activity is ClassroomInterface) {
            activity.getEncourageInfo()
        }
        registObserve()
        initWebView()
        initPageFrom()
    }

    fun initPageFrom() {
        val activity = requireActivity()
        if (activity is ClassroomInterface) {
            pageFrom = activity.getClassKeyFrom()
        }
    }

    private var jsMethodControllerManager: JsMethodControllerManager? = null
    private val jsMethodBridgeManager: JsMethodBridgeManager = JsMethodBridgeManager()


    private fun registObserve() {
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) {
            lectureDetailBean = it
            // The icon is only ever hidden here; a later bean with the flag false does not show it
            // again.
            if (lectureDetailBean != null && lectureDetailBean!!.isHiddenFragmentBackIcon) {
                mBinding?.ivStudyCompleteBack?.visibility = View.GONE
            }
        }
        val liveData = shellMainSharedViewModel.getEncourageInfo()
        liveData.observe(this) {
            // A null info falls back to 0 and "" so the shared fields always hold values.
            shellMainSharedViewModel.exp_num = it?.exp_num ?: 0
            shellMainSharedViewModel.gold_num = it?.gold_num ?: 0
            shellMainSharedViewModel.traceid = it?.traceid ?: ""//初始化 traceid
            // timeController may still be null, and then the trace id is only kept on the shared
            // model.
            timeController?.setTraceId(shellMainSharedViewModel.traceid)//上传学习时长 traceId
        }
        // Loading is dismissed here and again on download complete, so it is gone whether or not a
        // download happens.
        shellMainSharedViewModel.showLoading(false)//加载完成，取消加载框

        BookLogger.e(TAG, "$M_TAG step -- 1 -- 下载完成|无需下载")
        shellMainSharedViewModel.downloadCompleteLiveData.observe(this) {//所有资源下载完成
            BookLogger.e(TAG, "课件下载完成监听")
            shellMainSharedViewModel.showLoading(false)//加载完成，取消加载框
            showClassNativeStudy()//显示音视频学习页面
        }


        // 再来一遍的监听， 重新加载课堂配置
        shellMainSharedViewModel.reStudyLiveData.observe(this) {
            BookLogger.e(TAG, "$M_TAG 当前page: $position ,再来一遍page: $it")
            // One shared "again" event reaches all pages, so only the page whose position matches
            // reacts.
            if (position == it) {
                // A null videoConfig means the first pass never loaded. Replaying here would find
                // nothing, so that case is left to showClassNativeStudy.
                if (videoConfig == null) {
                    BookLogger.e(TAG, "$M_TAG 再来一遍 page: $it return for videoConfig == null, 第一遍数据尚未加载, 应走 showClassNativeStudy")
                    return@observe
                }
                BookLogger.d(TAG, "$M_TAG 再来一遍，开始重新播放：$position")
                // Reset the completion flags and hide the web view before reloading, so the second
                // pass starts from the same state as the first.
                cocosPreparedToShow = false
                isStartVideoPlayFinish = false//视频是否播放完成
                isGameEventFinish = false//游戏是否结束交互
                mBinding?.courseWebView?.visibility = View.INVISIBLE
                isShowStudyComplete = false
                // Clear any expanded content player before the config is loaded again.
                hideContentVideoPlayer()// 再来一遍，需要清空展开的播放器ui
                resourceBean?.let { bean -> loadClassroomConfig(bean) }
            }
        }


        // 将playUi的实际播放视频地址替换为videoUrl
        shellMainSharedViewModel.aliVideoUrl.observe(this) {
            // The URL LiveData lives on the activity-scoped model, so every page fragment receives
            // every URL; only the fragment whose toString() matches the tag handles it, and the
            // others ignore it.
            if (it != null && it.tag != null && TextUtils.equals(it.tag, this.toString())) {//只有对应自己的tag才更新
                if (ObjectUtils.isNotEmpty(it.url)) {
                    // A pending quality switch uses the new URL to change quality on the running
                    // player. The flag and bean are then cleared, so the next URL starts playback
                    // instead.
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
                            getMContext(),
                            it.url, 3
                        )
                        // The data source carries the current user id as its trace id.
                        videoSource.userTraceId = BookUserManager.getInstance().userid
                        videoPlayer?.setLocalSource(videoSource)
                        videoPlayer?.prepare()
                        // Start tracking is sent only on a fresh start, never on a quality switch.
                        trackVideoStart()
                    }
                }
            }
        }
    }

}
