/*
 * Shows one courseware section, chosen by its index in the lecture's resource list, inside a
 * WebView, and plays an optional opening video over it. After initData reads the arguments,
 * registers the JS bridge, subscribes to the activity-shared ViewModel and configures the WebView,
 * each download-complete event picks the section's resource, sets up the report managers and reads
 * the opening-video config on an IO thread. That config creates the learning-time controller,
 * loads the courseware page and starts the video player. The video is released only once the video
 * has ended or been skipped and the courseware has reported it is ready to show, whichever happens
 * second. Lifecycle callbacks, the JS controller's callbacks and the back button pass pause,
 * resume, timing, reward and exit events between the page, the hosting activity and the timer.
 */
package com.garrora.publish.monkeybook.main.frg

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.constant.PageType
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.assess.scene.report.CmScope
import com.garrora.publish.monkeybook.assess.scene.report.ReportAgent
import com.garrora.publish.monkeybook.databinding.MkClassroomWebFragmentBinding
import com.garrora.publish.monkeybook.disney.activity.DisneyMapActivity
import com.garrora.publish.monkeybook.eval.EvalAccuracyManager
import com.garrora.publish.monkeybook.imp.ClassRoomFragmentInterface
import com.garrora.publish.monkeybook.imp.ClassroomInterface
import com.garrora.publish.monkeybook.leap.LeapTrack
import com.garrora.publish.monkeybook.leap.detail.bean.LectureType
import com.garrora.publish.monkeybook.leap.report.ReportManager
import com.garrora.publish.monkeybook.main.ClassroomLearningTimeController
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.dialog.EvaluationDialog
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import com.garrora.publish.monkeybook.main.vm.ClassroomViewModel
import com.garrora.publish.monkeybook.track.DisneyTrackUtil
import com.garrora.publish.monkeybook.track.LectureTrackUtil
import com.garrora.publish.monkeybook.utils.BigVideoUtils
import com.garrora.publish.monkeybook.utils.interact.BusinessBean
import com.garrora.publish.monkeybook.utils.interact.InteractDataHelper
import com.garrora.publish.monkeybook.utils.interact.InteractReportParamBean
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.utils.interact.net.biz.AbsReportManager
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.KHLXReportManager
import com.garrora.publish.monkeybook.utils.interact.net.biz.impl.KHLXReportSuperManager
import com.garrora.publish.monkeybook.web.MonkeyWebViewClient
import com.garrora.publish.monkeybook.web.jsbean.CocosDisneyEnterClassBean
import com.garrora.publish.monkeybook.web.jsbean.CourseAnmBean
import com.garrora.publish.monkeybook.web.jsbean.LeapActionEventBean
import com.garrora.publish.monkeybook.web.jsbean.LearnProgressBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.monkeybook.web.jsbean.VideoConfig
import com.garrora.publish.monkeybook.web.jsbean.VideoEventFinish
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodBridgeManager
import com.garrora.publish.monkeybook.web.jsbridge.manager.JsMethodControllerManager
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapControllerListener
import com.garrora.publish.monkeybook.web.listener.LeapFinishListener
import com.garrora.publish.monkeybook.web.listener.LeapReportManagerListener
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import com.garrora.publish.video.player.bean.BookVpDataSource
import com.garrora.publish.video.player.mode.BookVpScaleMode
import com.garrora.publish.video.player.ui.BookVpVideoPlayer
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONObject

/**
 * 自营Fragment，承接webview/cocos 课件学习
 *
 */
class ClassroomWebFragment : BaseVmFragment<MkClassroomWebFragmentBinding, ClassRoomFragViewModel>(),
    View.OnClickListener, ControllerListener,
    LeapControllerListener,
    LeapReportManagerListener,
    LeapFinishListener,
    ClassRoomFragmentInterface {


    /**
     * Index of this section in lectureDetailBean.resourceList. It also keys the JS bridge
     * registration, is matched against reStudyLiveData values, and is compared with
     * totalSectionCount - 1 to mark the last section.
     */
    private var position = 0//第几环节

    /**
     * Stays null until the opening-video config has been read, so every timeController?. call
     * before that does nothing. Each successful config read replaces it with a new controller.
     */
    private var timeController: ClassroomLearningTimeController? = null

    /**
     * The LeapControllerListener overrides below all forward to this object. getReportManager is
     * the exception: it reads from leapReportDelegate, even though attachReportManager writes
     * through this delegate.
     */
    private val leapControllerDelegate: LeapControllerListener = LeapControllerListenerImpl()

    /**
     * Receives initCurrentReportManger and answers getReportManager for the multi-type branch of
     * initReportManager.
     */
    private val leapReportDelegate: LeapReportManagerListener = LeapReportManagerListenerImpl()


    //视频配置
    private var videoConfig: VideoConfig? = null
    /**
     * Holds the subscription for the latest config-file read. It is disposed in onDestroyView so
     * its main-thread callback cannot touch a destroyed view.
     */
    private var videoConfigDisposable: Disposable? = null
    /**
     * Set to true by incentivePlayFinish. When it is true on resume, resumeWithVideo resets it and
     * restarts the section. It also picks the finished or unfinished status sent by
     * endTrackCoursewareTimerEnd. A reload inside loadCourseWare clears it.
     */
    private var isCocosPlayFinish: Boolean = false//是否已经完成学习
    private var isLoaded: Boolean = false
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var resourceBean: ClassroomResourceBean? = null

    /**
     * Action groups handed to both JsMethodBridgeManager and JsMethodControllerManager at
     * registration. Both managers receive the same list, so adding or removing an entry changes
     * what both sides register.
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
        "screenshot",
        "mini_type_video",
        "disney",
        "switch",
        "play_video",
        "open",
        "cocos_h5_interact",
    )

    /**
     * Comes from the "key_my_works" argument. When it is empty or null, the timer is told to
     * upload progress. It is also sent to the page under both "my_works" and "url".
     */
    private var myWorksJson: String? = null

    private val jsMethodBridgeManager = JsMethodBridgeManager()

    /**
     * Set to true by onCocosPreparedToShow and back to false on a courseware reload.
     * startVideoPlayComplete checks it to decide whether the video can be released right away.
     */
    private var cocosPreparedToShow: Boolean = false//cocos是否加载完成了

    /**
     * Starts as true so that, with no opening video, onCocosPreparedToShow releases at once and
     * onResume/onPause leave the player alone. initStartVideoPlayer sets it to false and
     * startVideoPlayComplete sets it to true again.
     */
    private var isVideoPlayFinish: Boolean = true

    //raz 等级id
    private var razLevelId: Int = 0

    /**
     * A new player is built for each opening video. Any earlier player is hidden, stopped and
     * destroyed first.
     */
    private var videoPlayer: BookVpVideoPlayer? = null

    /**
     * The default is replaced by initPageFrom when the activity implements ClassroomInterface.
     * trackPv sends a PV only while this is non-null.
     */
    private var pageFrom: String? = "学习列表"
    private var praseLabel = ""
    private var bookName = ""
    private var wordId: String? = null
    /**
     * Read from "mk_page_type". In initData it selects the back-icon style.
     */
    private var pageType: Int? = 0

    /**
     * NewInstanceFactory with the fragment as owner gives one fragment-scoped instance, reused on
     * every call. This instance is separate from the activity-scoped shellMainSharedViewModel, and
     * it is the one handed to ClassroomLearningTimeController.
     */
    @SuppressLint("LongLogTag")
    override fun getMViewModel(): ClassRoomFragViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[ClassRoomFragViewModel::class.java]
    }

    /**
     * The inflater and container parameters are not used. The binding is inflated from the
     * fragment's own layoutInflater and is not attached to a parent here.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MkClassroomWebFragmentBinding {
        return MkClassroomWebFragmentBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n", "JavascriptInterface", "LongLogTag")
    override fun initData() {
        // Every argument key read here must match a key written in getInstance. A missing int
        // reads as 0 and a missing title reads as "".
        position = arguments?.getInt("position") ?: 0
        BookLogger.i(TAG, "$M_TAG initData:$position")
        myWorksJson = arguments?.getString("key_my_works")
        razLevelId = arguments?.getInt("key_raz_id") ?: 0
        bookName = arguments?.getString("key_title") ?: ""
        wordId = arguments?.getString("mk_word_id")
        pageType = arguments?.getInt("mk_page_type", 0)

        // Both back views go to onClick and then to clickBack, so the lock and quit-dialog rules
        // apply to each of them.
        mBinding?.ivStudyCompleteBack?.setOnClickListener(this)
        mBinding?.wordAppTitleBar?.ivBack?.setOnClickListener(this)
        //树接入页面，左上角返回Icon
        when (pageType) {
            // The tree entry uses its own icon and lets the view size itself to that drawable.
            // invalidate redraws it with the new bounds.
            PageType.READ_TREE -> {
                mBinding?.ivStudyCompleteBack?.setImageResource(R.drawable.rt_icon_left_back)
                mBinding?.ivStudyCompleteBack?.layoutParams?.also {
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                mBinding?.ivStudyCompleteBack?.invalidate()
            }
            //word配置
            PageType.WORD_APP -> {
                // The word app hides the floating back icon and shows the title-bar back button
                // instead.
                mBinding?.ivStudyCompleteBack?.visibility = View.GONE
                mBinding?.wordAppTitleBar?.ivBack?.visibility = View.VISIBLE
            }
        }
        mBinding?.tvSkipVideo?.setOnClickListener(this)
        // The cast needs the binding to exist and spaceStatus to sit in a LinearLayout, or it
        // throws.
        val params = mBinding?.spaceStatus?.layoutParams as LinearLayout.LayoutParams
        // Spacer width is the status-bar height minus 20dp in portrait and minus 10dp otherwise.
        // For example, with a 72px status bar at density 3, that gives 72 - 60 = 12px in portrait
        // and 72 - 30 = 42px in landscape.
        if (shellMainSharedViewModel.viewDirectionIsVertical()) {
            params.width = ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(20F)
        } else {
            params.width = ScreenUtil.getStatusBarHeight(mContext) - ScreenUtil.dip2px(10F)
        }
        //注册
        jsMethodBridgeManager.registerJsAndNativeBridge(actionList, "$position")
        // Marks this section as interactive and resets the shared video duration before any
        // observer fires.
        shellMainSharedViewModel.coursewareType = "互动"
        //视频时长初始化为0
        shellMainSharedViewModel.videoDuration = 0
        // requireActivity throws when the fragment is detached. The encourage info that is
        // requested arrives later through the encourageInfo observer.
        if (requireActivity() is ClassroomInterface) {
            (requireActivity() as ClassroomInterface).getEncourageInfo()
        }
        // Observers are registered before the WebView is configured. Because LiveData delivers
        // only once the fragment is started, the WebView settings are already in place when
        // showClassNativeStudy can first run.
        registObserve()
        initWebView()
        initPageFrom()
        BookLogger.d(TAG, "$M_TAG :initData:$position")
    }


    fun initPageFrom() {
        if (requireActivity() is ClassroomInterface) {
            pageFrom = (requireActivity() as ClassroomInterface).getClassKeyFrom()
        }
    }

    //数据订阅区
    private fun registObserve() {
        // showClassNativeStudy does nothing while lectureDetailBean is null, so this value has to
        // arrive before a download-complete event can load anything.
        shellMainSharedViewModel.lectureDetailLiveData.observe(this) { bean ->
            lectureDetailBean = bean
            // Hides only the fragment's own icon. isShowBackIcon and backToNative also check this
            // flag to route those calls to the activity.
            if (lectureDetailBean?.isHiddenFragmentBackIcon == true) {
                mBinding?.ivStudyCompleteBack?.visibility = View.GONE
            }
        }
        shellMainSharedViewModel.encourageInfo.observe(this) {
            // Copies the reward numbers into the shared ViewModel, using 0 or "" when the info is
            // null. businessInfo later reads these copies for the page.
            shellMainSharedViewModel.exp_num = it?.exp_num ?: 0
            shellMainSharedViewModel.gold_num = it?.gold_num ?: 0
            shellMainSharedViewModel.traceid = it?.traceid ?: ""
            // Updates the trace id on a timer that already exists. onCocosEngineStarted copies it
            // again in case the timer was created after this event.
            timeController?.traceId = shellMainSharedViewModel.traceid
        }
        //隐藏Loading
        shellMainSharedViewModel.showLoading(false)

        // Logged once, when the observers are set up, not on each download event.
        BookLogger.e(TAG, "$M_TAG step -- 1 -- 下载完成|无需下载")
        // Each emission reruns showClassNativeStudy for this section, which reselects the resource
        // and rebuilds report managers and config.
        shellMainSharedViewModel.downloadCompleteLiveData.observe(this) {
            showClassNativeStudy()
        }

        // The value is the index of the section to restart, and only the fragment with that
        // position reacts. A null videoConfig means the first config read has not succeeded yet,
        // so the event is ignored and the normal download path does the first load.
        shellMainSharedViewModel.reStudyLiveData.observe(this) {
            BookLogger.d(TAG, "$M_TAG 当前page: $position ,再来一遍page: $it")
            if (it != null && it == position) {
                //确保视频配置加载后再加载
                if (videoConfig == null) {
                    BookLogger.e(
                        TAG,
                        "$M_TAG 再来一遍 page: $it return for videoConfig == null, 第一遍数据尚未加载, 应走 showClassNativeStudy"
                    )
                    return@observe
                }
                BookLogger.d(TAG, "$M_TAG 开始重新播放：$position")
                // Restarts from the cached resourceBean. This rereads the config file and, through
                // loadCourseWare, reloads the already registered page.
                resourceBean?.apply {
                    loadClassroomConfig(this)
                }
            }
        }

        // This LiveData is shared by all sections. initStartVideoPlayer sends this fragment's
        // toString() as the tag, so only the fragment that asked prepares the returned URL, and
        // only when the URL is non-empty.
        shellMainSharedViewModel.aliVideoUrl.observe(this) {
            if (it != null && it.tag != null && TextUtils.equals(
                    "${it.tag}",
                    this.toString()
                ) && ObjectUtils.isNotEmpty(
                    it.url
                )
            ) {
                // The data-source type passed here differs from the videoType used on the direct
                // path in initStartVideoPlayer.
                val dataSource = BookVpDataSource(mContext, "${it.url}", 3)
                dataSource.setUserTraceId(BookUserManager.getInstance().userid)
                videoPlayer?.setAutoPlay(true)
                videoPlayer?.prepare(dataSource)
                BookLogger.e(TAG, "$M_TAG step -- 4.1 -- 开场视频 prepare")
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ResourceAsColor")
    private fun initWebView() {
        mBinding?.apply {
            //UA追加应用标识
            val settings = this.courseWebView.settings
            // Appends the app marker to the existing user agent so the courseware can tell it is
            // running inside the app.
            settings.userAgentString =
                settings.userAgentString + "app/com.imonkey.android"


            //支持js
            settings.javaScriptEnabled = true
            /**
             * setUseWideViewPort方法设置webview推荐使用的窗口。
             */
            settings.useWideViewPort = true
            //setLoadWithOverviewMode方法是设置webview加载的页面的模式
            settings.loadWithOverviewMode = true

            //不支持缩放
            settings.setSupportZoom(false)
            //不支持放大按钮
            settings.displayZoomControls = false
            //不支持手势缩放
            settings.builtInZoomControls = false
            //不使用缓存
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            //启用localStorage、IndexedDB 等存储
            settings.domStorageEnabled = true
            //设置可以访问文件
            settings.allowFileAccess = true

            //允许file协议下的JS访问其他文件
            settings.allowFileAccessFromFileURLs = true
            //file协议下的JS不可访问任意来源
            settings.allowUniversalAccessFromFileURLs = false

            // Remote WebView debugging is turned on only when AppConfig does not report an online
            // build.
            if (AppConfig.isOnline()) {
                //Web调试
                WebView.setWebContentsDebuggingEnabled(false);
            } else {
                //Web调试
                WebView.setWebContentsDebuggingEnabled(true);
            }
            //透明背景
            this.courseWebView.setBackgroundColor(0)
            // setBackgroundColor(0) gives transparent black. The alpha is also zeroed on the
            // background drawable, when one exists, so the opening video or layers behind the page
            // can show through.
            if (this.courseWebView.background != null) {
                this.courseWebView.background.alpha = 0
            }

            // The second map goes to setClassNames and the first to setClassNames2. Keep this
            // pairing if either call changes.
            val mapMethodJsName = jsMethodBridgeManager.getJsAndNativeMethodMap()
            val mapMethodNativeName = jsMethodBridgeManager.getJsAndNativeMethodMap2()

            this.courseWebView.setClassNames(mapMethodNativeName)
            this.courseWebView.setClassNames2(mapMethodJsName)

            //不使用旧协议
            this.courseWebView.setUseOldAgreement(false)
            //设置重写，可以拦截下来，进行web资源的管理操作
            this.courseWebView.webViewClient = MonkeyWebViewClient()

            // Logs page console output, but drops empty messages and any message containing
            // "heartCount". The super result is still returned, so default console handling is
            // unchanged.
            this.courseWebView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    val v = consoleMessage.message()
                    if (!TextUtils.isEmpty(v) && !v.contains("heartCount")) {
                        BookLogger.d(
                            TAG,
                            "$M_TAG courseConsoleLog Line:" + consoleMessage.lineNumber() + " Message:" + v
                        )
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                override fun onProgressChanged(p0: WebView?, p1: Int) {
                    super.onProgressChanged(p0, p1)
                }
            }
            // Logs whether the WebView's extension object exists, which shows whether the extended
            // engine loaded.
            val x5 = this.courseWebView.x5WebViewExtension != null
            BookLogger.e(TAG, "$M_TAG X5加载：$x5")
        }
    }

    /**
     * The first call creates and registers the controller and loads the URL. Later calls, once
     * isRegist is true, only reset the finish and ready flags and reload the current page, so a
     * different downloadZipConfig has no effect after the first load.
     */
    private fun loadCourseWare(downloadZipConfig: CocosTemplateConfig) {
        mBinding?.apply {
            if (jsMethodControllerManager?.isRegist() == true) {
                isCocosPlayFinish = false
                cocosPreparedToShow = false
                this.courseWebView.reload()
            } else {
                jsMethodControllerManager = JsMethodControllerManager()
                jsMethodControllerManager?.registerJsAndNativeController(
                    actionList,
                    mContext!!,
                    this.courseWebView,
                    downloadZipConfig,
                    this@ClassroomWebFragment,
                    lifecycle,
                    "$position"
                )
                val cocosCouseWarePath = getCourseWareLocalPath(downloadZipConfig)

                var url = if (FileUtil.fileExits(cocosCouseWarePath)) {
                    "file://$cocosCouseWarePath"
                } else {
                    getCoursewareRemoteUrl(downloadZipConfig)
                }

                if (shellMainSharedViewModel.urlParam.isNotEmpty()) {
                    url += "?" + shellMainSharedViewModel.urlParam
                }
                BookLogger.d(TAG, "$M_TAG 加载课件地址： $url")
                this.courseWebView.loadUrl(url)
            }
        }
    }

    @SuppressLint("LongLogTag")
    private fun showClassNativeStudy() {
        //准备课件资源
        BookLogger.e(TAG, "$M_TAG step -- 2.1 -- 准备课件资源")
        // Does nothing when the lecture bean or its resource list is null.
        lectureDetailBean?.apply {
            this.resourceList?.let { list ->
                //取当前环节的资源
                list.forEachIndexed { index, item ->
                    if (index == position) {
                        // Only the entry at this position is picked; return@forEachIndexed just
                        // skips to the next item. If position is past the end of the list,
                        // resourceBean keeps its earlier value, which is null on the first run.
                        resourceBean = item
                        return@forEachIndexed
                    }
                }
                // Order matters here. The delegate gets its config first, then initReportManager
                // reads businessInfo, which depends on the resourceBean chosen above, and only
                // then is the section loaded.
                initConfig(activity, lectureDetailBean, resourceBean)
                initReportManager()
                resourceBean?.let {
                    loadClassroomConfig(it)
                }
            }
        }
    }


    //适配多题型支持子环节上报时传入
    private fun initReportManager() {
        // Turns businessInfo into a BusinessBean by serialising it to JSON and parsing it back.
        // Any exception is printed and swallowed, which leaves report managers partly set up.
        try {
            val businessObj = businessInfo
            val businessBean = GsonUtil.getInstance().fromJson(
                GsonUtil.getInstance().objToJson(businessObj),
                BusinessBean::class.java
            )
            //如果为多题型，则在每次进入时更新一次ReportManager
            if (businessBean.pictureBookType != null && businessBean.pictureBookType.length > 0) {
                // Multi-type books build a fresh current report manager on every entry and attach
                // it to the controller delegate, and the homework branch is skipped.
                initCurrentReportManger(
                    InteractDataHelper.convert2ReportParamBean(businessInfo), businessBean
                )
                attachReportManager(getReportManager())
                return
            }
            //课后练习按环节初始化上报管理器
            if (businessBean?.isHomework == "1") {
                // The super manager lives on the shared NetInteractDataRepo, so it is created once
                // and reused across sections until something else clears it.
                if (NetInteractDataRepo.hdktReportManager == null) {
                    NetInteractDataRepo.hdktReportManager = KHLXReportSuperManager()
                }
                val resourceBeanMap = KHLXReportSuperManager.resourceBeanMap
                // Builds one KHLXReportManager for each entry of the static resourceBeanMap, keyed
                // by k. Each entry parses its own copy of the business bean, so setting unionid on
                // one copy leaves the others unchanged.
                resourceBeanMap.forEach { (k, v) ->
                    val unionId = v.unionId
                    val reportParamBean = InteractDataHelper.convert2ReportParamBean(businessInfo)
                    reportParamBean.unionid = unionId
                    val businessBean02 = GsonUtil.getInstance().fromJson(
                        GsonUtil.getInstance().objToJson(businessObj),
                        BusinessBean::class.java
                    )
                    businessBean02.unionid = unionId
                    val kHLXReportManager = KHLXReportManager()
                    kHLXReportManager.currentIndex = k
                    kHLXReportManager.init(reportParamBean)
                    kHLXReportManager.initBusinessBean(businessBean02)
                    kHLXReportManager.load()
                    val hdktReportManager = NetInteractDataRepo.hdktReportManager
                    if (hdktReportManager is KHLXReportSuperManager) {
                        hdktReportManager.khlxReportManagerMap?.put(k, kHLXReportManager)
                        // currentOrder becomes the key whose unionId matches this section.
                        // businessInfo reports it as "order", and reportParamBean values built
                        // earlier in the loop saw the value from before this change.
                        if (unionId == businessBean.unionid) {
                            KHLXReportSuperManager.currentOrder = k
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun loadClassroomConfig(classroomNativeResourceBean: ClassroomResourceBean) {
        BookLogger.e(TAG, "$M_TAG step -- 2.2 -- 加载环节资源")
        // Loading is hidden here. The opening video and onCocosPreparedToShow control the later
        // hide calls.
        shellMainSharedViewModel.showLoading(false)
        classroomNativeResourceBean.downloadZipConfig?.apply {
            BookLogger.e(TAG, "$M_TAG 资源已经下载完成，开始loadClassroomConfig")
            // An empty module list shows a toast and stops, so no config read, timer or page load
            // happens.
            if (this.cwGameModuleList.isNullOrEmpty()) {
                ToastUtils.show("内容升级中，敬请期待")
                BookLogger.e(TAG, "$M_TAG 内容升级中，敬请期待3")
                return
            }
            // If any game needs a newer service version, the upgrade dialog is shown and loading
            // stops.
            if (checkCocosMinServiceVersion(this)) {
                showFinishDialog()
                return
            }
            var cocosVideoConfigJsonStr: String? = ""
            val hdrouter = this.cwGameResRouter
            val cwGameEntranceList = this.cwGameResList
            // The config folder comes from the resource router and the name of the first resource
            // entry. An empty list returns silently, without a toast.
            val filePathName = if (cwGameEntranceList != null && cwGameEntranceList.isNotEmpty()) {
                CourseFileUtil.getCoursePathNameByPathAndName(hdrouter, cwGameEntranceList[0].name)
            } else {
                return
            }

            // Reads the config file on the IO scheduler and delivers it on the main thread. The
            // path is the folder plus nativeRes/config/StaticVideoConfig.json, for example
            // "/c/game" becomes "/c/game/nativeRes/config/StaticVideoConfig.json".
            videoConfigDisposable = Observable.create<VideoConfig> {
                val startVideoJsonPath = filePathName + File.separator + "nativeRes".plus(File.separator)
                    .plus("config").plus(File.separator).plus("StaticVideoConfig.json")

                var startVideoFile = File(startVideoJsonPath)
                // A missing or zero-length file goes to onError. A JSON syntax error thrown inside
                // create also reaches onError, and both show the empty-list toast.
                if (startVideoFile.exists() && startVideoFile.length() > 0) {
                    cocosVideoConfigJsonStr = CourseFileUtil.readFile2String(startVideoFile, "utf-8")
                    val json = JSONObject(cocosVideoConfigJsonStr)
                    val objs = json.optJSONObject("1")
                    // When the object under key "1" is absent, the source emits nothing. No timer
                    // is created and neither the page nor the video loads.
                    if (objs != null) {
                        val cocosVideoConfig: VideoConfig? =
                            GsonUtil.getInstance().fromJson(objs.toString(), VideoConfig::class.java)
                        if (cocosVideoConfig != null) {
                            it.onNext(cocosVideoConfig)
                        } else {
                            it.onError(Exception("StaticVideoConfig.json 解析异常 $startVideoJsonPath"))
                        }
                    }
                } else {
                    it.onError(FileNotFoundException("StaticVideoConfig.json 文件丢失 $startVideoJsonPath"))
                    BookLogger.e(TAG, "$M_TAG StaticVideoConfig.json 文件丢失 $startVideoJsonPath")
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<VideoConfig>() {
                    @SuppressLint("LongLogTag")
                    override fun onNext(config: VideoConfig) {

                        // Runs on the main thread. Any exception from setup is printed and stops
                        // the rest of the steps, including loadStartVideo.
                        try {
                            BookLogger.d(
                                TAG,
                                "$M_TAG 读取加载配置 startVideo：" + config.startVideo + "，startVideoFid:" + config.startVideoFid
                            )
                            // The config is prepared before it is stored, so getVideoConfig and
                            // startVideoIsBigVideo see the prepared values.
                            config.initStartVideo()
                            videoConfig = config
                            // Each read builds a new controller, so a restart or reload starts
                            // timing from a fresh instance.
                            timeController = ClassroomLearningTimeController(getMViewModel())
                            timeController?.initBaseData(lectureDetailBean, classroomNativeResourceBean)
                            // Progress is uploaded only when no my-works JSON was passed in.
                            timeController?.isUploadProgress = TextUtils.isEmpty(myWorksJson)
                            // For example, with totalSectionCount 5, only position 4 is marked as
                            // the last section.
                            timeController?.isLastSection = position == shellMainSharedViewModel.totalSectionCount - 1
                            //传递控制器
                            attachTimeController(timeController)
                            // ParamsConfig is static, so the section that loaded most recently
                            // sets these values for every reporter.
                            ReportManager.ParamsConfig.lectureId = resourceBean?.unitUnionId
                            ReportManager.ParamsConfig.resourceId = resourceBean?.resourceId
                            ReportManager.ParamsConfig.resourceType = resourceBean?.resourceType
                            ReportManager.ParamsConfig.lectureResourceType =
                                resourceBean?.column_content_type.toString()
                            // this@apply is the downloadZipConfig from the enclosing apply block.
                            loadStartVideo(this@apply, config)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtils.show(resources.getString(R.string.mk_list_empty_msg))
                    }

                    override fun onComplete() {}
                })
        }
    }

    //禁止进入课件
    private fun checkCocosMinServiceVersion(downloadZipConfig: CocosTemplateConfig): Boolean {
        var result = false
        //请求参数中服务端需验证的版本号
        var serviceVersion = ""
        var netWorkConfig = BookStageHelper.getNetWorkConfig()
        if (netWorkConfig != null) {
            serviceVersion = netWorkConfig.getServiceVersionValue() ?: "117"
        } else {
            serviceVersion = "117"
        }
        BookLogger.e(TAG, "当前ServiceVersion：" + serviceVersion)
        downloadZipConfig?.let {
            val cwGameList = it.getAllCwGameList()
            if (ObjectUtils.isNotEmpty(serviceVersion) && ObjectUtils.isNotEmpty(cwGameList)) {
                for (bean in cwGameList) {
                    val minServiceVersion = bean.minServiceVersion
                    if (ObjectUtils.isNotEmpty(minServiceVersion)) {
                        // Both values must be decimal integer strings, because toInt is applied to
                        // each. For example, a minimum of "120" against a current "117" returns
                        // true.
                        var sensorsServiceVersion = minServiceVersion!!.toInt()
                        var sensorsReportServiceVersion = serviceVersion.toInt()
                        if (sensorsServiceVersion > sensorsReportServiceVersion) {
                            return true
                        }
                    }
                }
            }
        }
        return result
    }


    /**
     * One button at index 0. Pressing it dismisses the dialog and finishes the whole activity, not
     * just this section.
     */
    private fun showFinishDialog() {
        val buttonModelList = mutableListOf<CommonDialogButton>();
        buttonModelList.add(CommonDialogButton("确定", 0, true))
        val buttonListen: CommonDialogButtonCLickListener = object : CommonDialogButtonCLickListener {
            override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                if (index == 0) {
                    dialog.dismiss()
                    activity?.finish()
                }
            }
        }
        val commonDialog = CommonNotificationDialog
            .newBuilder(requireContext())
            .setButtonList(buttonModelList)
            .setButtonListen(buttonListen)
            .setDialogContent("学习功能升级了，赶快更新APP体验吧~")
            .build()
        if (!commonDialog.isShowing) {
            commonDialog.show()
        }
    }

    /**
     * The courseware always starts loading first, so page and video load in parallel.
     */
    @SuppressLint("LongLogTag")
    private fun loadStartVideo(downloadZipConfig: CocosTemplateConfig, videoConfig: VideoConfig) {
        BookLogger.e(TAG, "$M_TAG step -- 3.1 -- 加载COCOS壳工程")
        loadCourseWare(downloadZipConfig)
        val videoId = videoConfig.startVideoFid ?: ""
        // With no opening-video id, only the low-device toast is shown. The page's own ready
        // callback then hides loading.
        if (TextUtils.isEmpty(videoId)) {
            BookLogger.e(TAG, "$M_TAG step -- 3.2 -- 无开场视频，等待加载 cocos")
            lowDeviceToast()
        } else {
            BookLogger.e(TAG, "$M_TAG step -- 4 -- 播放开场视频")
            initStartVideoPlayer(videoId, 1)
        }
    }

    //大屏视频
    fun startVideoIsBigVideo(): Boolean {
        if (videoConfig?.getStartVideoSizeMode() == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_BIG) {
            return true
        } else if (videoConfig?.getStartVideoSizeMode() == VideoConfig.VideoSizeMode.VIDEO_SIZE_MODE_NORMAL) {
            return false
        } else {
            if (resourceBean != null && resourceBean!!.bookIsDisney == true) {
                return true
            }
        }
        return false
    }


    /**
     * Shows the skip button 5000 ms after a video starts. releaseStartVideo removes it.
     */
    private var delayedRunnable: Runnable? = null


    /**
     * Replaces any existing player before building a new one. Clearing isVideoPlayFinish here
     * makes onResume/onPause drive the new player and holds off release until the video ends or is
     * skipped.
     */
    @SuppressLint("LongLogTag")
    private fun initStartVideoPlayer(videoValue: String, videoType: Int) {
        videoPlayer?.setVisibility(View.GONE)
        videoPlayer?.stop()
        videoPlayer?.onDestroy()

        this.videoPlayer = BookVpVideoPlayer(mContext)
        isVideoPlayFinish = false
        this.videoPlayer?.setOpenGlRender(true)

        // The same videoPlayerType check later chooses between preparing the source directly and
        // first fetching a playable URL.
        if (shellMainSharedViewModel.videoPlayerType == 0) {
            //播放器类型为0
            this.videoPlayer?.init("1")
        } else {
            //其他播放器类型
            this.videoPlayer?.init("1", 1)
        }

        //首帧渲染后隐藏Loading
        this.videoPlayer?.setOnVideoPlayerRenderingStartListener {
            BookLogger.e(TAG, "$M_TAG step -- 4.2 -- 开场视频首帧渲染成功，隐藏Loading")
            shellMainSharedViewModel.hideLoading()
        }

        //播放结束
        this.videoPlayer?.setOnVideoPlayerCompletionListener { mediaPlayer, i, i1, s ->
            BookLogger.e(
                TAG,
                "$M_TAG step -- 4.3 -- 开场视频播放完成 cocosPreparedToShow:$cocosPreparedToShow"
            )
            // Natural completion and the skip button both go through startVideoPlayComplete.
            startVideoPlayComplete()
        }

        // Big mode fills the physical screen. The helper returns padding and real size for the
        // fixed dimensions passed in, and the player is centred inside the padded container.
        if (startVideoIsBigVideo()) {
            //大视频为全横屏设置
            val screenWidth = ScreenUtil.getPhyScreenWidth(this.activity)
            val screenHeight = ScreenUtil.getPhyScreenHeight(this.activity)
            val lp1 = RelativeLayout.LayoutParams(screenWidth, screenHeight)

            //返回 PaddingStart,PaddingTop,VideoRealWidth,VideoRealHeight
            val result = BigVideoUtils.calculatePadding(
                screenWidth,
                screenHeight,
                1560,
                960,
                1280,
                720
            )

            val paddingStart: Int = result.start
            val paddingTop: Int = result.top
            val videoRealWidth: Int = result.width
            val videoRealHeight: Int = result.height

            val lp = FrameLayout.LayoutParams(videoRealWidth, videoRealHeight)
            lp.gravity = Gravity.CENTER
            mBinding?.flStartVideo?.setPadding(paddingStart, paddingTop, paddingStart, paddingTop)
            mBinding?.flStartVideo?.removeAllViews()
            mBinding?.flStartVideo?.addView(this.videoPlayer, lp)

            lp1.leftMargin = -paddingStart
            lp1.topMargin = -paddingTop
            BookLogger.e(
                TAG,
                "$M_TAG 迪士尼视频播放器初始化,走大视频模式，paddingStart:$paddingStart,paddingTop:$paddingTop,videoRealWidth:$videoRealWidth,videoRealHeight:$videoRealHeight,screenWidth:$screenWidth,screenHeight:$screenHeight"
            )
        } else {
            //正常视频配置
            mBinding?.flStartVideo?.removeAllViews()
            mBinding?.flStartVideo?.addView(this.videoPlayer)
        }

        // Type 0 prepares and auto-plays at once. Other types ask the shared ViewModel for a URL,
        // and the aliVideoUrl observer prepares it later. An empty id skips that request.
        if (shellMainSharedViewModel.videoPlayerType == 0) {
            //直接用数据源播放
            val dataSource = BookVpDataSource(mContext, videoValue, videoType)
            this.videoPlayer?.setAutoPlay(true)
            this.videoPlayer?.prepare(dataSource)
            BookLogger.e(TAG, "$M_TAG step -- 4.1 -- 开场视频 prepare")
        } else {
            //先获取播放地址
            if (ObjectUtils.isNotEmpty(videoValue)) {
                BookLogger.e(TAG, "$M_TAG step -- 4 -- 开场视频 getAliVideoUrl")
                shellMainSharedViewModel.getAliVideoUrl(videoValue, this.toString())
            }
        }

        this.delayedRunnable = Runnable {
            mBinding?.tvSkipVideo?.setVisibility(View.VISIBLE)
        }
        ThreadUtils.getMainHandler().postDelayed(delayedRunnable!!, 5000)

        // Big videos fill and crop to cover the screen, and normal videos fit inside it with
        // letterboxing.
        if (startVideoIsBigVideo()) {
            videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL)
        } else {
            videoPlayer?.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FIT)
        }
    }


    //壳视图准备好了，通知一下
    fun notifyCocosViewWillAppear() {
        // Does nothing until loadCourseWare has created the controller.
        jsMethodControllerManager?.notifyCocosViewWillAppear()
    }

    /**
     * Marks the video as done, tells the page, and hides skip. If the page is not ready yet,
     * onCocosPreparedToShow releases the video later. For example, a video ending at 10 s with the
     * page ready at 12 s is released at 12 s.
     */
    private fun startVideoPlayComplete() {
        isVideoPlayFinish = true
        lowDeviceToast()
        //开场视频播完后通知壳
        jsMethodControllerManager?.setStartVideoCompleteEvent()
        mBinding?.tvSkipVideo?.setVisibility(View.GONE)
        if (cocosPreparedToShow) {
            //cocos已准备好显示，释放开场视频
            BookLogger.e(TAG, "$M_TAG step -- 4.4 -- 隐藏开场视频 cocosPreparedToShow = true")
            releaseStartVideo()
        }
    }

    private fun lowDeviceToast() {
        // Shows a warning below Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastUtils.show("您的设备系统版本过低，为保证学习体验，建议您更换设备或升级系统")
        }
    }

    /**
     * Hides, stops and destroys the current player and cancels the pending skip-button runnable.
     * The field still points to the destroyed player.
     */
    private fun releaseStartVideo() {
        BookLogger.e(TAG, "$M_TAG 隐藏开场视频")
        ReportAgent.reportClass(CmScope.CLASSROOM_SPLASH_VIDEO, "释放开场视频")
        this.videoPlayer?.setVisibility(View.GONE)
        mBinding?.tvSkipVideo?.setVisibility(View.GONE)
        this.videoPlayer?.stop()
        this.videoPlayer?.onDestroy()
        delayedRunnable?.apply {
            ThreadUtils.getMainHandler().removeCallbacks(this)
        }
    }


    /**
     * Builds the remote address from a fixed base plus the entrance router, entrance name and game
     * index.
     */
    private fun getCoursewareRemoteUrl(downloadZipConfig: CocosTemplateConfig): String {
        val cwGameEntranceRouter = downloadZipConfig.cwGameEntranceRouter
        val cwGameEntranceList = downloadZipConfig.cwGameEntranceList
        val localPath = CourseFileUtil.getRemoteCoursewarePath(
            "https://courseware.example",
            cwGameEntranceRouter,
            cwGameEntranceList?.name,
            downloadZipConfig.cwGameIndex
        )
        return localPath
    }

    /**
     * Uses the same three inputs as getCoursewareRemoteUrl, so the local and remote paths point at
     * the same entry.
     */
    private fun getCourseWareLocalPath(downloadZipConfig: CocosTemplateConfig): String {
        val cwGameEntranceRouter = downloadZipConfig.cwGameEntranceRouter
        val cwGameEntranceList = downloadZipConfig.cwGameEntranceList
        val localPath = CourseFileUtil.getDownloadCoursewarePath(
            cwGameEntranceRouter,
            cwGameEntranceList?.name,
            downloadZipConfig.cwGameIndex
        )
        return localPath
    }


    @SuppressLint("LongLogTag")
    override fun onResume() {
        super.onResume()
        BookLogger.d(TAG, "$M_TAG onResume:$position");
        if (!isVideoPlayFinish) {
            //开场视频播放中
            this.videoPlayer?.start()
        }
        resumeWithVideo()
        trackPv()
        jsMethodControllerManager?.resumeEventBus()
        mBinding?.courseWebView?.onResume()
        notifyControllerActive("1")
    }


    @SuppressLint("LongLogTag")
    private fun resumeWithVideo() {
        try {
            if (requireActivity() is ClassroomInterface) {
                var previousPosition = (requireActivity() as ClassroomInterface).getPreviousStudyCompletePosition()
                BookLogger.e(TAG, "$M_TAG StudyCompleteId-onResume-previousPosition-： $previousPosition  position-： $position")
                if (isCocosPlayFinish) {
                    isCocosPlayFinish = false
                    resourceBean?.apply {
                        loadClassroomConfig(this)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures such as a detached activity are logged and not rethrown.
            BookLogger.e(TAG, "$M_TAG Error- $e")
        }
    }

    @SuppressLint("LongLogTag")
    override fun onPause() {
        super.onPause()
        BookLogger.d(TAG, "$M_TAG onPause:$position");
        if (!isVideoPlayFinish) {
            this.videoPlayer?.pause()
        }
        recordPreviousPosition()
        mBinding?.courseWebView?.onPause()
        jsMethodControllerManager?.pauseEventBus()
        endTrackCoursewareTimerEnd()
        notifyControllerActive("0")
    }


    //记录-PV
    private fun trackPv() {
        // Sends a PV only when grade id, resource id, title and page source are all non-null. The
        // blank-end timer below starts on every resume.
        resourceBean?.let {
            val gradeUnionId = it.levelUnionId
            val resourceUnionId = it.unionId
            val resourceTitle = it.title
            val pageFrom = this.pageFrom
            if (gradeUnionId != null && resourceUnionId != null && resourceTitle != null && pageFrom != null) {
                LectureTrackUtil.showCoursewarelearnPv(
                    gradeUnionId, bookName, resourceUnionId, resourceTitle, pageFrom, "互动"
                )
            }
        }
        BookTrackUtil.trackTimerStart("show_coursewarelearn_blank_end")
    }

    private fun endTrackCoursewareTimerEnd() {
        // The status comes from isCocosPlayFinish, which incentivePlayFinish sets. Nothing is sent
        // while resourceBean is null.
        val status = if (isCocosPlayFinish) "完成" else "未完成"
        if (resourceBean != null) {
            LectureTrackUtil.showCoursewarelearnTimeEnd(
                resourceBean?.levelUnionId,
                bookName,
                resourceBean?.unionId,
                resourceBean?.title,
                status, "互动"
            )
        }
    }

    //记录上次页面结束位置
    @SuppressLint("LongLogTag")
    private fun recordPreviousPosition() {
        // Stores this position on the activity, which resumeWithVideo reads back and logs.
        try {
            if (requireActivity() is ClassroomInterface) {
                (requireActivity() as ClassroomInterface).setPreviousStudyCompletePosition(position)
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "$M_TAG Error- $e")
        }
    }

    @SuppressLint("LongLogTag")
    override fun onDestroyView() {
        // Teardown happens before reporting: the config read is disposed, the WebView destroyed,
        // the controller released and the player destroyed. Reporting is skipped when no timer was
        // ever created.
        super.onDestroyView()
        BookLogger.d(TAG, "$M_TAG onDestroyView:$position");
        videoConfigDisposable?.dispose()
        destroyWebView()
        jsMethodControllerManager?.release()
        this.videoPlayer?.onDestroy()
        var finishType = 2
        var duration = 0L
        var isLeap = false
        lectureDetailBean?.apply {
            isLeap = this.isLeapType
        }
        // A finished section reports type 1 with the timer's recorded time. Otherwise it reports
        // type 2 with seconds since start, for example 1300 - 1000 = 300.
        if (timeController != null) {
            if (timeController!!.isFinish) {
                finishType = 1
                duration = timeController!!.learningTime
            } else {//未完成，获取当前位置时间
                finishType = 2
                duration = System.currentTimeMillis() / 1000 - timeController!!.startLearningTime
            }
            lectureDetailBean?.apply {
                // Only two lecture types report here, and the practice type reports only when
                // unfinished.
                if (column_content_type == LectureType.KuoZhanYueDu.ordinal) {
                    LeapTrack.showKZYDOnline(
                        LeapTrack.genResourceJSONObject(finishType, duration, "leapbook")
                    )
                } else if (column_content_type == LectureType.KeHouLianXi.ordinal) {
                    if (finishType == 2) {
                        LeapTrack.showKHLXOnline(
                            LeapTrack.genResourceJSONObject(finishType, duration, "leappractise")
                        )
                    }
                }
            }
        }

    }

    @SuppressLint("LongLogTag")
    override fun releaseData() {
        BookLogger.e(TAG, "$M_TAG releaseData")
        if (!isVideoPlayFinish) {
            this.videoPlayer?.pause()
        }
        recordPreviousPosition()
        jsMethodControllerManager?.release()
        endTrackCoursewareTimerEnd()
    }

    override fun onClick(v: View?) {
        // Both back ids go to clickBack and the skip id goes to skipStartVideo. Other views are
        // ignored.
        when (v?.id) {
            R.id.iv_study_complete_back, R.id.iv_back -> {
                BookLogger.d(TAG, "$M_TAG 点击返回按钮")
                clickBack()
            }
            R.id.tv_skip_video -> {
                skipStartVideo()
            }
        }
    }

    fun backPress() {
        // Gives the courseware's back handler an empty JSON result and unlocks, so the next back
        // press can leave the page.
        handler?.complete("{}", false)
        isLock = false
    }

    /**
     * When the courseware has locked back, it handles the press itself. Otherwise a bookIsRazEva
     * value of "1" asks for confirmation first, and any other value finishes the activity.
     */
    fun clickBack() {
        if (!isLock) {
            if (ObjectUtils.isNotEmpty(resourceBean?.bookIsRazEva)) {
                //如果是raz课件则二次确认弹窗
                if ("1" == resourceBean?.bookIsRazEva) {
                    BookLogger.d(TAG, "$M_TAG 点击返回按钮-RAZ课件-二次弹窗")
                    showQuitDialog()
                    return
                }
            }
            activity?.finish()
        } else {
            backPress()
        }
    }

    override fun isShowBackIcon(isShow: Boolean) {
        // When the lecture hides the fragment icon, the activity decides visibility. Otherwise the
        // fragment's own icon is toggled.
        if (lectureDetailBean != null && lectureDetailBean!!.isHiddenFragmentBackIcon) {
            if (requireActivity() is ClassroomInterface) {
                (requireActivity() as ClassroomInterface).isShowBackIcon(isShow)
            }
        } else {
            mBinding?.ivStudyCompleteBack?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
        BookLogger.e(TAG, "$M_TAG 调用端上是否显示返回按钮，show:$isShow")
    }


    override fun backToNative() {
        BookLogger.e(TAG, "$M_TAG 调用端上直接退出页面")
        // The same flag as isShowBackIcon routes the exit to the activity. Without it, exit
        // follows the clickBack rules, including the lock.
        if (lectureDetailBean != null && lectureDetailBean!!.isHiddenFragmentBackIcon) {
            if (requireActivity() is ClassroomInterface) {
                (requireActivity() as ClassroomInterface).backToNative()
            }
        } else {
            clickBack()
        }
    }

    //进入页面
    override fun enterClassroom(bean: CocosDisneyEnterClassBean) {
        // Forwarded only when the activity implements ClassroomInterface. Otherwise the call is
        // dropped.
        if (requireActivity() is ClassroomInterface) {
            (requireActivity() as ClassroomInterface).enterClassroom(bean)
        }
    }

    /* 返回键拦截标记
        true为拦截，交给课件处理返回；false为直接退出页面
     */
    var isLock: Boolean = false
    /**
     * Set by the courseware through setGoBackHandler and completed by backPress. It is kept after
     * completion.
     */
    private var handler: MonkeyCompletionHandler<String>? = null

    override fun setIsLock(lock: Boolean) {
        this.isLock = lock
    }

    override fun setGoBackHandler(handler: MonkeyCompletionHandler<String>?) {
        this.handler = handler
    }

    private fun showQuitDialog() {
        // quit finishes the activity and continueAnswer only logs, so the section stays where it
        // was.
        val dialog = EvaluationDialog()
        dialog.initDialog(requireContext(), object : EvaluationDialog.OnDialogShow {
            override fun quit() {
                activity?.finish()
            }

            override fun continueAnswer() {
                BookLogger.d(TAG, "$M_TAG continueAnswer 继续学习")
            }

            override fun close() {
            }
        })
    }

    private fun destroyWebView() {
        // The timer is paused before the page goes away. The page is emptied and cleared before
        // destroy, and any throwable from destroy is ignored.
        timeController?.pauseLearn()
        mBinding?.apply {
            this.courseWebView.apply {
                settings.javaScriptEnabled = false
                loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                clearHistory()
                clearView()
                this.removeAllViews()
                try {
                    this.destroy()
                } catch (e: Throwable) {
                }
            }
        }
    }

    override val fragmentActivity: FragmentActivity
        get() {
        // Throws when the fragment is not attached.
        return requireActivity()
    }

    /**
     * Rebuilt on every read from the current state. It stays empty while resourceBean is null.
     */
    override val businessInfo: Map<String, Any>
        get() {
        val businessInfo = mutableMapOf<String, Any>()
        val userExtendInfo = BookUserManager.getInstance().getCurrentUserInfo()
        val avatar = userExtendInfo?.avatarUrl ?: ""
        val nickName = userExtendInfo?.nickname ?: ""
        val userid = userExtendInfo?.userid ?: ""
        resourceBean?.let {
            // resource_id is resourceId when non-empty and unionId otherwise. For example,
            // resourceId "" gives the unionId.
            val resourceId = it.resourceId?.run {
                if (this.isNotEmpty()) {
                    this.toString()
                } else it.unionId
            } ?: it.unionId
            businessInfo["book_grade_unionid"] = it.levelUnionId
            businessInfo["book_lecture_unionid"] = it.lectureUnionId
            businessInfo["book_unit_unionid"] = it.unitUnionId
            businessInfo["book_chapter_unionid"] = it.chapterUnionId
            businessInfo["unionid"] = it.unionId
            businessInfo["resource_type"] = it.resourceType
            businessInfo["resource_id"] = resourceId
            businessInfo["my_works"] = this.myWorksJson ?: ""
            businessInfo["evaluation_type"] = it.evaluationType
            // The flags are sent as "1" or "0" strings. book_is_disney is a real boolean.
            businessInfo["isHomework"] = if (lectureDetailBean?.isLeapHomework == true) "1" else "0"
            businessInfo["book_is_disney"] = lectureDetailBean?.bookIsDisney == true
            businessInfo["avater"] = avatar
            businessInfo["user_name"] = nickName
            businessInfo["user_id"] = userid
            businessInfo["isLeap"] = if (lectureDetailBean?.isLeapType == true) "1" else "0"
            businessInfo["business_info"] =
                if (ObjectUtils.isNotEmpty(it.business_info)) it.business_info!! else ""
            businessInfo["pictureBookType"] = "${lectureDetailBean?.pictureBookType}"
            businessInfo["column_content_type"] = "${lectureDetailBean?.column_content_type}"
            businessInfo["order"] = KHLXReportSuperManager.currentOrder
            // When resourceList is non-null it must hold at least one item, because get(0) is
            // used.
            val firstResource = lectureDetailBean?.resourceList?.get(0)
            businessInfo["img"] = firstResource?.img ?: ""
            businessInfo["title"] = firstResource?.title ?: ""
            businessInfo["view_status"] = firstResource?.view_status ?: 0
            businessInfo["read_detail"] = firstResource?.read_detail ?: emptyList<Any>()
            businessInfo["exp_num"] = shellMainSharedViewModel.exp_num
            businessInfo["gold_num"] = shellMainSharedViewModel.gold_num
            businessInfo["traceid"] = shellMainSharedViewModel.traceid

            businessInfo["taskId"] = shellMainSharedViewModel.taskId

            // Status-bar height is converted to dp for the page.
            businessInfo["bar_height"] = ScreenUtil.px2dip(
                StatusBarCompat.getStatusBarHeight(ContextManager.getApplication())
            )
            //raz 等级id
            businessInfo["level_id"] = razLevelId
            //当前朗读准确率
            businessInfo["speech_recognition"] = EvalAccuracyManager.getCalculateAccuracy()
            // "url" carries the same my-works JSON as "my_works".
            businessInfo["url"] = this.myWorksJson ?: ""
            businessInfo["word_id"] = this.wordId ?: ""
        }
        return businessInfo
    }

    /**
     * A smaller map for analytics. Values may be null, and the map stays empty while resourceBean
     * is null.
     */
    override val businessInfoSensor: Map<String, Any?>
        get() {
        val sensorsBusinessInfo = mutableMapOf<String, Any?>()
        resourceBean?.let {
            sensorsBusinessInfo["book_grade_unionid"] = it.levelUnionId
            sensorsBusinessInfo["book_lecture_unionid"] = it.lectureUnionId
            sensorsBusinessInfo["book_unit_unionid"] = it.unitUnionId
            sensorsBusinessInfo["book_chapter_unionid"] = it.chapterUnionId
            sensorsBusinessInfo["book_resource_unionid"] = it.unionId
            sensorsBusinessInfo["url"] = it.url
        }
        return sensorsBusinessInfo
    }

    @SuppressLint("LongLogTag")
    override fun getVideoConfig(): VideoConfig? {
        // Null until a config read succeeds.
        return videoConfig
    }

    @SuppressLint("LongLogTag")
    override fun onCocosEngineStarted() {
        //Cocos引擎启动成功，开始计时
        BookLogger.e(
            TAG,
            "$M_TAG step -- -- onCocosEngineStarted 壳工程准备完成 - 原gameEventFinish，但不管开场视频是否已播完"
        )
        // Timing starts when the engine starts, whether or not the opening video has ended. The
        // trace id is copied first so the timer reports with it.
        jsMethodControllerManager?.controllerInit()
        timeController?.traceId = shellMainSharedViewModel.traceid
        timeController?.startLearn()
        BookLogger.e(TAG, "$M_TAG 开始计时")
    }

    @SuppressLint("LongLogTag")
    override fun onCocosPreparedToShow() {
        //Cocos准备显示时，若开场视频已播完则释放
        BookLogger.e(
            TAG,
            "$M_TAG step -- -- onCocosPreparedToShow - isVideoPlayFinish:$isVideoPlayFinish"
        )
        // The page is now ready. If the video has already ended, it is released at once. Otherwise
        // startVideoPlayComplete releases it later.
        cocosPreparedToShow = true
        shellMainSharedViewModel.hideLoading(1000)
        if (isVideoPlayFinish) {
            BookLogger.e(
                TAG,
                "$M_TAG step -- -- onCocosPreparedToShow - 隐藏开场视频"
            )
            releaseStartVideo()
        }
    }

    override val jsAndNativeMethodName: String
        get() {
        // Comes from the bridge manager registered in initData.
        return jsMethodBridgeManager.getJsAndNativeMethodName();
    }

    @SuppressLint("LongLogTag")
    private fun skipStartVideo() {
        // Skip goes through the same path as natural completion. One extra click event is tracked
        // when the host is the map activity checked below.
        BookLogger.e(
            TAG,
            "$M_TAG step -- -- 跳过开场视频 cocosPreparedToShow:$cocosPreparedToShow"
        )
        //此处走一个cocos视频结束判定
        startVideoPlayComplete()
        if (this.getActivity() is DisneyMapActivity) {
            DisneyTrackUtil.clickDisneyOpeningVideoSkip()
        }
    }

    @SuppressLint("LongLogTag")
    override fun cocosPlayFinish(videoEventFinish: VideoEventFinish?) {
        BookLogger.d(TAG, "$M_TAG cocosPlayFinish")
        // Kept for the SectionFinishBean that incentivePlayFinish publishes.
        praseLabel = videoEventFinish?.praseLabel ?: ""
        val activity = requireActivity()
        val currentTime = System.currentTimeMillis() / 1000;
        // Seconds since the timer started, for example 1090 - 1000 = 90. With no timer the start
        // is 0, so the value is the current epoch seconds.
        val studyTime = currentTime - (timeController?.startLearningTime ?: 0L);
        if (activity is ClassroomInterface) {
            (activity as ClassroomInterface).playIncentive(
                "finishcourseware",
                shellMainSharedViewModel.traceid, studyTime, false, position
            ) {
                // The activity decides whether to show the completion animation, and
                // incentivePlayFinish acts on that choice.
                incentivePlayFinish(it)
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun cocosPlayAnm(courseAnmBean: CourseAnmBean?) {
        BookLogger.d(TAG, "$M_TAG cocosPlayAnm")
        val activity = requireActivity()
        // The incentive callback ignores its argument. The timer is then closed and restarted, so
        // time is split at each animation.
        if (activity is ClassroomInterface && ObjectUtils.isNotEmpty(courseAnmBean)) {
            (activity as ClassroomInterface).playIncentive { isLastSection: Boolean ->
                courseAnmBean.hashCode()
            }
            timeController?.finishLearn()
            BookLogger.e(TAG, "$M_TAG 结束计时")
            timeController?.startLearn()
            BookLogger.e(TAG, "$M_TAG 开始计时")
        }
    }

    fun incentivePlayFinish(showAni: Boolean) {
        // Marks the section as finished, which makes onResume restart it and the pause track
        // report it as finished. The section result is published only when the animation is shown.
        isCocosPlayFinish = true
        if (showAni) {
            shellMainSharedViewModel.setStudyCompleteSection(
                SectionFinishBean(
                    position, praseLabel,
                    resourceBean?.resourceType, resourceBean?.cocosViewMode
                )
            )
        }
        timeController?.finishLearn()
        BookLogger.e(TAG, "$M_TAG 结束计时")
    }

    @SuppressLint("LongLogTag")
    override fun learnProgress(learnProgressBean: LearnProgressBean?) {
        // Passes current and total pages on. A null bean passes two nulls.
        timeController?.setLearnProgress(learnProgressBean?.currentPage, learnProgressBean?.totalPage)
    }

    override val coursewareInfo: ClassroomResourceBean?
        get() {
        // Null until showClassNativeStudy picks a resource.
        return resourceBean
    }

    override val rootView: View
        get() {
        // The !! operator makes these throw outside the view's lifetime.
        return mBinding!!.classroomRoot
    }

    override val topWebFrameView: FrameLayout
        get() {
        return mBinding!!.topWebFrameView
    }

    override val bottomWebFrameView: FrameLayout
        get() {
        return mBinding!!.bottomWebFrameView
    }

    override val lifecyceleOwner: LifecycleOwner
        get() {
        return this;
    }


    //手动结束当前环节
    @SuppressLint("LongLogTag")
    override fun callFinishLearn() {
        // Lets the courseware close the timer without any completion reward.
        timeController?.finishLearn()
        BookLogger.e(TAG, "$M_TAG 结束计时")
    }


    //与Activity共享的ViewModel
    private val shellMainSharedViewModel: ClassroomViewModel by activityViewModels<ClassroomViewModel>()

    //课件调用 Controller 生命周期
    private fun notifyControllerActive(show: String) {
        // "1" is sent on resume and "0" on pause.
        jsMethodControllerManager?.notifyControllerActive(show)
    }

    /**
     * Created on the first loadCourseWare call. Its isRegist result decides between a full load
     * and a reload.
     */
    private var jsMethodControllerManager: JsMethodControllerManager? = null

    override fun onDestroy() {
        try {
            lectureDetailBean?.apply {
                val isDestroy = this.isLeapHomework
            }
            // Sends reports through the shared manager before super.onDestroy. Exceptions are
            // logged so destroy still completes.
            val hdktReportManager = NetInteractDataRepo.hdktReportManager
            hdktReportManager?.apply {
                hdktReportManager.report()
            }
        } catch (e: Exception) {
            BookLogger.e(TAG, "$M_TAG $e")
        }

        super.onDestroy()
        BookLogger.d(TAG, "$M_TAG onDestroy:$position");
    }

    override fun attachReportManager(currentReportManager: AbsReportManager?) {
        // Forwards to the controller delegate, which initReportManager uses for multi-type books.
        leapControllerDelegate.attachReportManager(currentReportManager)
    }

    override fun attachTimeController(timeController: ClassroomLearningTimeController?) {
        // Called with each new timer created in the config read.
        leapControllerDelegate.attachTimeController(timeController)
    }

    override fun callInteractEnd(leapActionEventBean: LeapActionEventBean?) {
        leapControllerDelegate.callInteractEnd(leapActionEventBean)
    }

    override fun callLeapCocosFinish() {
        leapControllerDelegate.callLeapCocosFinish()
    }

    override fun callMyPictureBookWall() {
        leapControllerDelegate.callMyPictureBookWall()
    }

    override fun getReportManager(): AbsReportManager? {
        return leapReportDelegate.getReportManager()
    }

    /**
     * Called by showClassNativeStudy before initReportManager. It may receive a null resource when
     * position is out of range.
     */
    override fun initConfig(
        activity: FragmentActivity?,
        lectureDetailBean: BookLectureDetailBean?,
        resourceBean: ClassroomResourceBean?
    ) {
        leapControllerDelegate.initConfig(activity, lectureDetailBean, resourceBean)

    }

    override fun initCurrentReportManger(
        interactReportParamBean: InteractReportParamBean?,
        businessBean: BusinessBean?
    ) {
        // Used only by the multi-type branch of initReportManager.
        leapReportDelegate.initCurrentReportManger(interactReportParamBean, businessBean)
    }

    override fun isResumeVideoStart() {

    }

    override fun onCocosSetVideoPause() {

    }

    override fun seekTime(time: Long) {

    }

    companion object {
        /**
         * Writes the same argument keys that initData reads, so both places must change together.
         * A null bookName is stored as null and read back as "".
         */
        fun getInstance(
            position: Int,
            myWorksJson: String?,
            razLevelId: Int,
            bookName: String? = "",
            wordId: String = "",
            pageType: Int = 0,
        ): ClassroomWebFragment {
            val fragment = ClassroomWebFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("key_my_works", myWorksJson)
            args.putInt("key_raz_id", razLevelId)
            args.putString("key_title", bookName)
            args.putString("mk_word_id", wordId)
            args.putInt("mk_page_type", pageType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Prefix added to every log message in this class.
         */
        private const val M_TAG = "【自营】 【Cocos】"
        private const val B_TAG = "【Cocos】"
        private const val A_TAG = "【自营】"
    }

}
