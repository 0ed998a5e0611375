/*
 * Hosts a landscape web page that calls native code through a JavaScript bridge object named
 * "razbook" and answers each call through a completion handler. onCallBack stores every incoming
 * call's JSON payload and handler in a map keyed by method name, then dispatches it. Later
 * asynchronous work, such as audio playback, the sequential upload chain and speech evaluation,
 * looks the handler up in that map again before replying. Speech evaluation runs from start
 * request to permission check to scene creation and start, and the result goes back only after
 * both the scoring callback and the record-file callback have fired. Native-to-page calls go
 * through callHandler followed by clearQueue, and the lifecycle methods tell the page when it is
 * in the foreground or background.
 */
package com.garrora.publish.monkeybook.main.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.bean.FailureBean
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.publish.assess.BookAssessManager
import com.garrora.publish.assess.BookAssessUtil
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.callback.WeakBookAssessAuthCallback
import com.garrora.publish.common.bean.RazWebVideoPlayFinishBean
import com.garrora.publish.common.bean.WebCallbackBean
import com.garrora.publish.common.bean.WebGetDataBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.utils.permission.PermissionDenyDialogHelper
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.views.dsweb.CompletionHandler
import com.garrora.publish.common.web.HorizontalWebViewActivity
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.assess.SpeechAssess
import com.garrora.publish.monkeybook.assess.SpeechAssessConfig
import com.garrora.publish.monkeybook.assess.dialog.CourseAiErrorDialog
import com.garrora.publish.monkeybook.assess.scene.AiDomain
import com.garrora.publish.monkeybook.assess.scene.AiEvalUtils
import com.garrora.publish.monkeybook.assess.scene.NewAiDataListen
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter
import com.garrora.publish.monkeybook.assess.scene.impl.EvalScene
import com.garrora.publish.monkeybook.assess.scene.impl.SceneNewFactory
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.main.bean.RAZBridgeBean
import com.garrora.publish.monkeybook.main.bean.RazNativeAudioResBean
import com.garrora.publish.monkeybook.main.bean.RazNativeBackResBean
import com.garrora.publish.monkeybook.main.bean.RazNativeInfoBean
import com.garrora.publish.monkeybook.main.bean.RazNativeLoadViewResBean
import com.garrora.publish.monkeybook.main.bean.RazNativeOpenNativeResBean
import com.garrora.publish.monkeybook.main.bean.RazNativeToastBean
import com.garrora.publish.monkeybook.main.bean.RazNativeUploadFileBean
import com.garrora.publish.monkeybook.main.constant.RAZMethodName
import com.garrora.publish.monkeybook.main.webview.NativeCallBack
import com.garrora.publish.monkeybook.main.webview.RAZDsInterface
import com.garrora.publish.monkeybook.web.jsbean.AiAudioCallback
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.NewEvaluationBean
import com.garrora.publish.taldownload.utils.CourseFileUtil
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.DefaultBookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements NativeCallBack, so the RAZDsInterface built with this activity in initWebView can
 * pass page calls into onCallBack.
 */
class ClassroomRazActivity : HorizontalWebViewActivity(), NativeCallBack {

    /**
     * Holds the scene of the current evaluation and is null until SceneNewFactory returns one.
     * startNewEvaluation cancels and replaces it, and stop, cancel and result requests act on
     * whichever scene is current.
     */
    private var mEvalScene: EvalScene? = null

    /**
     * Set to ENGLISH in aiEvalInit. It feeds both the offline SDK config and every
     * SceneStartParameter.
     */
    private var languageType: AssessConstants.LanguageType? = null

    /**
     * levelId, lectureId and landingPageResourceId are filled from intent extras in
     * onPrepareIntent and returned to the page as the column info of getNativeDataInfo. Because
     * getStringExtra returns null for a missing key, the "" defaults become null when an extra is
     * absent.
     */
    private var levelId: String? = ""
    private var lectureId: String? = ""
    private var landingPageResourceId: String? = ""
    fun getLevelId(): String? = levelId
    fun setLevelId(levelId: String?) {
        this.levelId = levelId
    }
    fun getLectureId(): String? = lectureId
    fun setLectureId(lectureId: String?) {
        this.lectureId = lectureId
    }
    fun getLandingPageResourceId(): String? = landingPageResourceId
    fun setLandingPageResourceId(landingPageResourceId: String?) {
        this.landingPageResourceId = landingPageResourceId
    }

    /**
     * When true, the back key is forwarded to the page instead of closing the activity.
     * nativeBackClickAction sets it from the page's request.
     */
    private var backKeyControledByH5: Boolean = false
    fun getBackKeyControledByH5(): Boolean = backKeyControledByH5
    fun setBackKeyControledByH5(backKeyControledByH5: Boolean) {
        this.backKeyControledByH5 = backKeyControledByH5
    }

    /**
     * Keeps the latest bridge call for each method name. A second call with the same name replaces
     * the first, so the earlier handler can no longer be answered through this map. onDestroy
     * clears it, so callbacks that arrive afterwards find no handler and reply to nothing.
     */
    private val map: MutableMap<String, RAZBridgeBean> = mutableMapOf()



    /**
     * Built fresh for each evaluation in realStartSceneEval, filled in onResult and serialized by
     * sendEvalResult.
     */
    private var aiAudioCallback: AiAudioCallback? = null

    /**
     * Stays false until WeakRAZBookAssessAuthCallback.onSuccess flips it. While it is false,
     * startNewEvaluation shows the error dialog instead of starting.
     */
    private val mIsAssessReady = AtomicBoolean(false)

    /**
     * At most one error dialog is kept, because showAiError dismisses the previous dialog before
     * creating a new one.
     */
    private var mAiErrorDialog: CourseAiErrorDialog? = null

    /**
     * Starts as SDK_INITING and is replaced by the auth callback's onFail. showAiError compares
     * its code with SDK_MODEL to choose the dialog type.
     */
    private var mInitErrorDomain = AiDomain.SDK_INITING

    /**
     * Written in realStartSceneEval with the recording's file name when the context is not set to
     * auto-upload.
     */
    private var recordAudios: String = ""

    /**
     * True from a successful start until onResult finishes or the page cancels. onResult and
     * onStart check it so that callbacks from a cancelled scene are ignored.
     */
    private val mSceneEvalIsStarting: AtomicBoolean = AtomicBoolean(false)

    /**
     * Collects one item per requested upload, in request order. It is cleared when a chain starts
     * at position 0 and sent back whole when the chain ends.
     */
    private val requestH5UploadList = ArrayList<RazNativeUploadFileBean.Item>()

    /**
     * isAiResult and isFileResult must both be true before sendEvalResult replies. Both are reset
     * to false at each start, and showAiError sets both to force a reply.
     */
    private val isAiResult = AtomicBoolean(false)
    private val isFileResult = AtomicBoolean(false)
    /**
     * True while a recording is in progress. It becomes false on result, error or cancel.
     */
    private val isRecording = AtomicBoolean(false)

    /**
     * The base class setup runs first, then initWebView registers the bridge and begins SDK
     * preparation.
     */
    override fun onViewCreate() {
        super.onViewCreate()

        initWebView()
    }

    override fun onPrepareIntent(intent: Intent) {
        super.onPrepareIntent(intent)
        levelId = intent.getStringExtra("key_level_id")
        lectureId = intent.getStringExtra("key_lecture_id")
        landingPageResourceId = intent.getStringExtra("web_raz_column_info_key_id")
    }

    private fun initWebView() {
        mPresenter?.getVoiceConfig()
        // Registers the bridge object under the "razbook" namespace, which matches the "razbook."
        // prefix on every handler this class calls on the page.
        bookWebView?.addJavascriptObject(RAZDsInterface(this), "razbook")
        // SDK preparation starts here, as soon as the view is created, so that readiness can be
        // reached before the page asks for an evaluation.
        aiEvalInit()
    }

    /**
     * 处理serviceImpple队列
     */
    private fun clearQueue() {
        // Every native-to-page call in this class is followed by this dispatch.
        bookWebView?.dispatchStartupQueue()
    }

    /**
     * RAZ本地返回按钮
     */
    private fun handleNativeBack() {
        try {
            BookLogger.e(TAG, "handleNativeBack")
            // Passes no arguments. Any exception is only printed, so pressing back never crashes
            // the activity.
            bookWebView?.callHandler("razbook.xesApp_webAbility_handleNativeBack", null as Array<Any>?)
            clearQueue()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the EventBus video-finished event on the main thread and forwards it to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webVideoPlayFinish(bean: RazWebVideoPlayFinishBean) {
        BookLogger.e(TAG, "EventBus - razWebVideoPlayFinish： ${GsonUtil.getInstance().objToJson(bean)}")
        razWebVideoPlayFinish(bean)
    }

    /**
     * 视频播放完成事件
     */
    private fun razWebVideoPlayFinish(bean: RazWebVideoPlayFinishBean?) {
        // An empty event is dropped without calling the page.
        if (ObjectUtils.isEmpty(bean)) return
        try {
            BookLogger.e(TAG, "razWebVideoPlayFinish")
            // The bean is serialized to a JSON string and passed as the single argument.
            bookWebView?.callHandler("razbook.razWebVideoPlayFinish", arrayOf(GsonUtil.getInstance().objToJson(bean)))
            clearQueue()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Web 页面进入前后台状态
     */
    private fun razApplicationNotify(show: String) {
        try {
            BookLogger.e(TAG, "razApplicationNotify---")
            // Sends {"show": value}, with "0" from onPause and "1" from onResume. The page's reply
            // is only logged.
            bookWebView?.callHandler("razbook.razApplicationNotify", arrayOf(hashMapOf("show" to show))) { value: Any? ->
                BookLogger.e(TAG, "razApplicationNotify object = $value")
            }
            clearQueue()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 通知Web取消录音
     */
    private fun xesApp_webAbility_cancelRecord() {
        try {
            BookLogger.e(TAG, "xesApp_webAbility_cancelRecord---")
            // Passes an empty argument array. The reply is only logged.
            bookWebView?.callHandler("razbook.xesApp_webAbility_cancelRecord", arrayOf<Any>()) { value: Any? ->
                BookLogger.e(TAG, "xesApp_webAbility_cancelRecord object = $value")
            }
            clearQueue()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onPause() {
        // The page is told before the base class pauses.
        razApplicationNotify("0")
        super.onPause()
    }

    override fun onResume() {
        // On every resume the page hears that it is in the foreground and is told to cancel any
        // recording it started.
        razApplicationNotify("1")
        xesApp_webAbility_cancelRecord()
        super.onResume()
    }

    override fun onDestroy() {
        // The map is cleared before the scene is stopped, so no stored handler is answered after
        // destruction.
        map.clear()
        closeEvaluation()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed in both branches: it goes to the page while H5 controls it, otherwise
        // the default back handling runs. All other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKeyControledByH5) {
                handleNativeBack()
                return false
            } else {
                super.onBackPressed()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 是否使用EventBus
     *
     * @return true 使用
     */
    override fun registerEventBus(): Boolean {
        return true
    }

    override fun onCallBack(res: Any?, handler: CompletionHandler<String>?, methodName: RAZMethodName) {
        // The call is stored before dispatch because each branch, and any later asynchronous
        // callback, reads its payload and handler back from the map.
        map[methodName.name] = RAZBridgeBean(methodName.name, res, handler)
        when (methodName) {
            RAZMethodName.xesApp_nativeAbility_backClickAction -> {
                BookLogger.e(TAG, "RAZ评测相关_退出Web页面")
                finish()
            }
            RAZMethodName.razAudioAiStart -> {
                BookLogger.e(TAG, "RAZ评测相关_开始评测")
                val bridgeBean = map[RAZMethodName.razAudioAiStart.name]
                // The stored payload's string form is parsed into NewEvaluationBean, and the
                // permission request is posted to the UI thread.
                val bean = GsonUtil.getInstance().gson.fromJson<NewEvaluationBean>(bridgeBean?.json.toString(), NewEvaluationBean::class.java)
                ThreadUtils.runOnUiThread { checkRecordAudioPermission(bean) }
            }
            RAZMethodName.razAiAudioStop -> {
                BookLogger.e(TAG, "RAZ评测相关_停止评测")
                // Only acknowledges the request. The scene itself is not touched here.
                stopNewEvaluation(map[RAZMethodName.razAiAudioStop.name])
            }
            RAZMethodName.razAiAudioCancel -> {
                BookLogger.e(TAG, "RAZ评测相关_取消评测")
                // Tells the page to cancel its recording, then cancels the native scene.
                xesApp_webAbility_cancelRecord()
                cancelNewEvaluation(map[RAZMethodName.razAiAudioCancel.name])
            }
            RAZMethodName.razAiAudioResultNotify -> {
                BookLogger.e(TAG, "RAZ评测相关_获取评测结果")
                // sendEvalResult answers through the handler stored for this call, so no result is
                // delivered unless this request has arrived before both result flags are set.
                resultNewEvaluation()
            }
            RAZMethodName.razNativeAbilityStartAudio -> {
                BookLogger.e(TAG, "RAZ评测相关_播放音频")
                playRazAudio(map[RAZMethodName.razNativeAbilityStartAudio.name])
            }
            RAZMethodName.showToast -> {
                BookLogger.e(TAG, "RAZ评测相关_显示Toast")
                val bridgeBean = map[RAZMethodName.showToast.name]
                val bean = GsonUtil.getInstance().fromJson(bridgeBean?.json.toString(), RazNativeToastBean::class.java)
                // The toast is shown only when the parsed content is non-empty.
                if (ObjectUtils.isNotEmpty(bean?.content)) {
                    ToastUtils.show(bean?.content)
                }
            }
            RAZMethodName.razNativeAbilityStopAllAudio -> {
                BookLogger.e(TAG, "RAZ评测相关_停止播放所有音频")
                val bridgeBean = map[RAZMethodName.razNativeAbilityStopAllAudio.name]
                // The page receives success before the audio is stopped.
                requestSuccess(bridgeBean?.completionHandler, "成功")
                AudioPlayerManager.getInstance().stopAll()
            }
            RAZMethodName.xesApp_nativeAbility_openNativeView -> {
                BookLogger.e(TAG, "RAZ评测相关_跳转磨耳朵音频列表页")
                openNativeView(map[RAZMethodName.xesApp_nativeAbility_openNativeView.name])
            }
            RAZMethodName.xesApp_nativeAbility_uploadToAliyun -> {
                BookLogger.e(TAG, "RAZ评测相关_上传文件至OSS")
                val bridgeBean = map[RAZMethodName.xesApp_nativeAbility_uploadToAliyun.name]
                // Passes the payload's string form to start the sequential upload chain.
                uploadFileList(bridgeBean?.json.toString())
            }
            RAZMethodName.playVideo -> {
                BookLogger.e(TAG, "RAZ播放视频指令")
                playVideo(map[RAZMethodName.playVideo.name])
            }
            RAZMethodName.xesApp_base_showLoadingView -> {
                BookLogger.e(TAG, "RAZ评测相关_Native显示加载弹窗")
                val bridgeBean = map[RAZMethodName.xesApp_base_showLoadingView.name]
                // The string form of the payload decides whether the loading animation is shown or
                // hidden.
                showLoadingView(bridgeBean?.json.toString())
            }
            RAZMethodName.xesApp_nativeAbility_nativeBackClickAction -> {
                BookLogger.e(TAG, "RAZ评测相关_传输返回键接管模式")
                val bridgeBean = map[RAZMethodName.xesApp_nativeAbility_nativeBackClickAction.name]
                // The back-key mode is applied first, then success is acknowledged regardless of
                // which value was sent.
                nativeBackClickAction(bridgeBean?.json.toString())
                requestSuccess(bridgeBean?.completionHandler, "成功")
            }
            RAZMethodName.razNativeAbilityGetNativeInfo -> {
                BookLogger.e(TAG, "RAZ评测相关_获取Native综合信息")
                val bridgeBean = map[RAZMethodName.razNativeAbilityGetNativeInfo.name]
                BookLogger.e(TAG, "Action: razNativeAbilityGetNativeInfo  Message: ${GsonUtil.getInstance().objToJson(getNativeDataInfo())}")
                // getNativeDataInfo builds a new JSON string on each call, once for the log and
                // once for the reply.
                bridgeBean?.completionHandler?.complete(getNativeDataInfo())
            }
            else -> {}
        }
    }


    /**
     * 展示、隐藏Loading动画
     */
    private fun showLoadingView(res: String?) {
        // Only show equal to "1" displays the animation. Any other value, a missing field or an
        // unparsable payload hides it. Both actions are posted to the UI thread.
        val bean: RazNativeLoadViewResBean? = GsonUtil.getInstance().fromJson(res, RazNativeLoadViewResBean::class.java)
        if ("1" == bean?.show) {
            ThreadUtils.runOnUiThread { showLoadingLottie() }
            BookLogger.d(TAG, "展示loadingView")
        } else {
            ThreadUtils.runOnUiThread { hideLoadingLottie() }
            BookLogger.d(TAG, "隐藏loadingView")
        }
    }

    /**
     * 播放视频
     */
    private fun playVideo(bridge: RAZBridgeBean?) {
        BookLogger.e(TAG, "playVideo = ${bridge?.json}")
        try {
            // A null parse result returns quietly, and parse exceptions are logged and swallowed.
            val bean = GsonUtil.getInstance().fromJson(bridge?.json.toString(), WebCallbackBean::class.java)
                    ?: return
            // A null source_number_id takes content_id. A non-empty unionid then overwrites
            // content_id; otherwise unionid copies content_id. For example, unionid "" and
            // content_id "c1" leave both fields as "c1".
            if (bean.source_number_id == null) {
                bean.source_number_id = bean.content_id
            }
            if (!TextUtils.isEmpty(bean.unionid)) {
                bean.content_id = bean.unionid
            } else {
                bean.unionid = bean.content_id
            }
            // Every video launched from this page is tagged with source type 4 before entering the
            // video activity.
            bean.video_source_type = 4
            VideoPlayEnterUtil.getInstance.enterVideoActivity(bean, this, true)
        } catch (e: Exception) {
            BookLogger.e(TAG, "playVideo json to string error= ${bridge?.json}")
            e.printStackTrace()
        }
    }

    /**
     * 打开Native页面
     */
    private fun openNativeView(bridge: RAZBridgeBean?) {
        BookLogger.e(TAG, "打开Native页面: ${bridge?.json}")
        // Success is reported before the payload is examined, so the page gets success even when
        // no page is opened.
        requestSuccess(bridge?.completionHandler, "成功")
        val bean: RazNativeOpenNativeResBean? = GsonUtil.getInstance().fromJson(bridge?.json.toString(), RazNativeOpenNativeResBean::class.java)
        //磨耳朵页面
        if (bean?.url == "app://grindingear/hearingform") {
            BookLogger.e(TAG, "打开音频列表页面: ${bridge?.json}")
            if (ObjectUtils.isNotEmpty(bean.data)) {
                ARouter.getInstance().build("/course/BookScanResultMainActivity")
                        .withInt("scan_result_flag", 2)
                        .withString("raz_result_list_id", bean.data?.listenListId)
                        .withString("raz_result_target_id", bean.data?.targetAudioId)
                        .navigation()
            }
        }
    }


    /**
     * 传输返回键接管
     * request :1 ：接管  0：取消
     */
    private fun nativeBackClickAction(res: String?) {
        // "0" returns control to native and "1" hands it to the page. Any other value, or an
        // unparsable payload, leaves the current mode unchanged.
        val bean: RazNativeBackResBean? = GsonUtil.getInstance().fromJson(res, RazNativeBackResBean::class.java)
        if (bean?.request == "0") {
            backKeyControledByH5 = false
            BookLogger.e(TAG, "Native 接管")
        } else if (bean?.request == "1") {
            backKeyControledByH5 = true
            BookLogger.e(TAG, "H5 接管")
        }
    }

    /**
     * 播放音频 type : 1是网络播放  其他是本地播放
     */
    private fun playRazAudio(bridge: RAZBridgeBean?) {
        // The call plays audio only when url or path is non-empty and type is non-empty. Type "1"
        // plays url, and any other type plays a local file built from path.
        val bean: RazNativeAudioResBean? = GsonUtil.getInstance().fromJson(bridge?.json.toString(), RazNativeAudioResBean::class.java)
        BookLogger.e(TAG, "playRazAudio Action : ${GsonUtil.getInstance().objToJson(bean)}")
        if ((ObjectUtils.isNotEmpty(bean?.url) || ObjectUtils.isNotEmpty(bean?.path)) && ObjectUtils.isNotEmpty(bean?.type)) {
            if ("1" == bean?.type) {
                AudioPlayerManager.getInstance().playPath(bean.url, object : AudioPlayerListen {

                    override fun onStart() {
                        BookLogger.d(TAG, "开始播放音频")
                        if (null != bridge?.completionHandler) {
                            BookLogger.e(TAG, "开始音频播放")
                            val bean2 = JsCallBackBean()
                            bean2.code = "0"
                            bean2.msg = "开始音频播放"
                            // A start is reported as progress data with code "0", so the handler
                            // stays open. onStop later completes it with code "2", and onError
                            // completes it with code "1".
                            bridge.completionHandler?.setProgressData(GsonUtil.getInstance().objToJson(bean2))
                        }
                    }

                    override fun onStop(id: String?) {
                        BookLogger.d(TAG, "结束播放音频")
                        if (null != bridge?.completionHandler) {
                            BookLogger.e(TAG, "播放音频成功回调")
                            requestCompletion(bridge.completionHandler, "音频播放完成")
                        } else {
                            BookLogger.e(TAG, "播放音频成功回调-失败,句柄为空")
                        }
                    }

                    override fun onError(id: String?, errMsg: String?) {
                        BookLogger.d(TAG, "播放音频错误")
                        requestError(bridge?.completionHandler, "音频播放错误")
                    }

                })
            } else {
                // The local path is rebuilt as CourseFileUtil's course directory, a separator and
                // the file name, each derived from path.
                val coursePathPathName = bean?.path?.let { CourseFileUtil.getCoursePathByPathName(it) }
                val fileNamePathName = bean?.path?.let { CourseFileUtil.getFileNameByPathName(it) }
                val audioListenRazPath = "$coursePathPathName${File.separator}$fileNamePathName"
                AudioPlayerManager.getInstance().playPath(audioListenRazPath, object : AudioPlayerListen {

                    override fun onStart() {
                        BookLogger.d(TAG, "开始播放本地音频")
                        if (null != bridge?.completionHandler) {
                            BookLogger.e(TAG, "开始音频播放")
                            val bean2 = JsCallBackBean()
                            bean2.code = "0"
                            bean2.msg = "开始音频播放"
                            bridge.completionHandler?.setProgressData(GsonUtil.getInstance().objToJson(bean2))
                        }
                    }

                    override fun onStop(id: String?) {
                        BookLogger.d(TAG, "结束播放本地音频")
                        if (null != bridge?.completionHandler) {
                            BookLogger.e(TAG, "播放本地音频成功回调")
                            requestCompletion(bridge.completionHandler, "音频播放完成")
                        } else {
                            BookLogger.e(TAG, "播放音频成功回调-失败,句柄为空")
                        }
                    }

                    override fun onError(id: String?, errMsg: String?) {
                        BookLogger.d(TAG, "播放本地音频错误")
                        requestError(bridge?.completionHandler, "本地音频播放错误")
                    }

                })
            }
        }
    }

    /**
     * 文件上传
     */
    private fun uploadFileList(res: String) {
        val bean: RazNativeUploadFileBean? = GsonUtil.getInstance().fromJson(res, RazNativeUploadFileBean::class.java)
        BookLogger.e(TAG, "UploadFile Action: ${GsonUtil.getInstance().objToJson(bean)}")
        // The chain starts at position 0 only when the list is non-empty. Otherwise the stored
        // handler is never answered.
        if (null != bean && ObjectUtils.isNotEmpty(bean.list)) bean.list?.let { realUploadFile(it, 0) }
    }

    /**
     * 真实文件上传
     */
    private fun realUploadFile(uploadList: List<RazNativeUploadFileBean.Item>, position: Int) {
        // Uploads one item at a time by recursion: each success or skipped item calls position +
        // 1, and reaching size sends the reply. For example, with three items: item 0 uploads, a
        // missing item 1 gets url "", item 2 uploads, and position 3 equals size, so three items
        // are returned. A failed upload replies with an error and ends the chain, so later items
        // are never tried.
        val size = uploadList.size
        // Only the first step of a chain resets the collected results.
        if (position == 0) requestH5UploadList.clear()
        if (position < size) {
            val uploadItem = uploadList[position]
            val coursePathPathName = uploadItem.url?.let { CourseFileUtil.getCoursePathByPathName(it) }
            val fileNamePathName = uploadItem.url?.let { CourseFileUtil.getFileNameByPathName(it) }
            val filePathName = "$coursePathPathName${File.separator}$fileNamePathName"
            BookLogger.e(TAG, "文件上传 filePathName:$filePathName 是否存在:${FileUtil.fileExits(filePathName)} 文件大小:${FileUtil.getFolderSize(File(filePathName))}")
            // Only an existing file with a size above 0 is uploaded. Otherwise a placeholder with
            // an empty url keeps the reply aligned with the request order.
            if (FileUtil.fileExits(filePathName) && FileUtil.getFolderSize(File(filePathName)) > 0) {
                BookLogger.e(TAG, "开始真实文件上传 filePathName:$filePathName")
                val config = UploadOssConfig.Builder()
                        .setOssCallback(object : DefaultBookOssCallBack() {
                            override fun onFailed(failCode: String?) {
                                BookLogger.e(TAG, "uploadFile error:$failCode")
                                // The handler is read from the map at failure time, so it belongs
                                // to the latest upload request.
                                val capture = map[RAZMethodName.xesApp_nativeAbility_uploadToAliyun.name]
                                if (capture != null && capture.completionHandler != null) {
                                    requestError(capture.completionHandler, "上传失败")
                                }
                            }

                            override fun onSuccess(s: String?) {
                                val item = RazNativeUploadFileBean.Item()
                                item.contentId = uploadItem.contentId
                                item.url = s
                                // The url recorded for this item is the string passed to
                                // onSuccess.
                                requestH5UploadList.add(item)
                                realUploadFile(uploadList, position + 1)
                            }

                            override fun onProgress(currentSize: Long, totalSize: Long) {
                                super.onProgress(currentSize, totalSize)
                            }
                        })
                        .setBucketType("PHOTO")
                        .setKey(fileNamePathName)
                        .setFilePath(filePathName)
                        .build()
                BookOss.getInstance.uploadFile(config)
            } else {
                BookLogger.e(TAG, "空文件-无法文件上传 filePathName:$filePathName")
                val item = RazNativeUploadFileBean.Item()
                item.contentId = uploadItem.contentId
                item.url = ""
                requestH5UploadList.add(item)
                realUploadFile(uploadList, position + 1)
            }
        } else {
            BookLogger.e(TAG, "uploadFile Success ： ${GsonUtil.getInstance().objToJson(requestH5UploadList)}")
            val capture = map[RAZMethodName.xesApp_nativeAbility_uploadToAliyun.name]
            // The reply is the JSON of the item list alone. The code and msg set on the bean are
            // not part of what is sent.
            if ((capture?.completionHandler) != null) {
                val bean = RazNativeUploadFileBean()
                bean.list = requestH5UploadList
                bean.code = "0"
                bean.msg = "上传成功"
                capture.completionHandler?.complete(GsonUtil.getInstance().objToJson(bean.list))
            }
        }
    }

    /**
     * 获取Native的基础信息
     */
    private fun getNativeDataInfo(): String {
        // Combines the current user id, OS version, the fixed extend value, the intent-supplied
        // column ids and an empty WebGetDataBean into one JSON string.
        val userInfo = RazNativeInfoBean.UserInfo(BookUserManager.getInstance().userid)
        val deviceInfo = RazNativeInfoBean.DeviceInfo(DeviceUtil.getPhoneOsVersion(), "0", "0")
        val extendInfo = RazNativeInfoBean.ExtendInfo("602201")
        val columnInfo = RazNativeInfoBean.ColumnInfo(levelId, lectureId, landingPageResourceId)
        val linuxFileWebGetDataBean = WebGetDataBean()
        return GsonUtil.getInstance().objToJson(RazNativeInfoBean(userInfo, deviceInfo, extendInfo, columnInfo, linuxFileWebGetDataBean))
    }

    ///////////////////////评测相关//////////////////////////////////////////////////////////////

    private fun aiEvalInit() {
        // The language is fixed to English before either SDK is prepared.
        BookAssessUtil.tryInit()
        languageType = AssessConstants.LanguageType.ENGLISH
        BookLogger.e(TAG, "sceneType：$languageType")
        languageType?.let {
            val speechConfig = SpeechAssessConfig.newOfflineConfig(it)
            val assessConfig = BookAssessConfig(0, 1, 1)
            // This callback's success is only logged and its failure is ignored. Readiness comes
            // only from the BookAssessManager callback below.
            SpeechAssess.get().prepare(this, speechConfig, object : AssessInitCallback {
                override fun onSuccess() {
                    BookLogger.e(TAG, "sdk-init-Success - Scene_usd")
                }

                override fun onFailure(failure: FailureBean) {
                }
            })
            // The auth callback holds the activity through a weak reference.
            BookAssessManager.instance.prepare(assessConfig, WeakRAZBookAssessAuthCallback(this))
        }
    }


    /**
     * Keeps only a WeakReference so that the manager's callback does not keep a finished activity
     * alive. onSuccess sets the readiness flag, and onFail stores the error domain that
     * showAiError later reads.
     */
    class WeakRAZBookAssessAuthCallback(activity: ClassroomRazActivity) : WeakBookAssessAuthCallback() {
        private val weakRef: WeakReference<ClassroomRazActivity> = WeakReference(activity)

        override fun onSuccess() {
            super.onSuccess()
            val activity = weakRef?.get()
            BookLogger.e(assessTAG, "sdk-init-Success")
            activity?.mIsAssessReady?.compareAndSet(false, true)
        }

        override fun onFail(code: Int, msg: String?) {
            super.onFail(code, msg)
            BookLogger.e(assessTAG, "sdk-init-onFail")
            val activity = weakRef?.get()
            activity?.mInitErrorDomain = AiDomain.createSdkError(code, msg)
            BookLogger.printErrStackTrace(assessTAG, null, "评测初始化失败 code:$code msg:$msg")
        }
    }

    /**
     * 申请录音权限
     */
    private fun checkRecordAudioPermission(obj: NewEvaluationBean) {
        // The handler is captured when the request is made, so each denial answers the start
        // request that asked for permission.
        val capture = map[RAZMethodName.razAudioAiStart.name]
        val completion: CompletionHandler<Any>? = capture?.completionHandler

        BookLogger.e(TAG, "开始申请录音权限")
        // Asks for audio recording plus external storage read and write. Success starts the
        // evaluation, a plain denial replies "not authorized", and never-ask-again first shows the
        // explanation dialog.
        PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
            override fun onRequestPermissionSuccess() {
                BookLogger.e(TAG, "权限成功-启动新评测")
                startNewEvaluation(obj)
            }

            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                // 在用户已经拒绝授权的情况下调用
                BookLogger.e(TAG, "权限失败-禁止权限退出")
                requestPermissionError(completion)
            }

            override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: List<String>, permissionNoAsk: List<String>) {
                BookLogger.e(TAG, "权限失败-禁止权限永不提示退出")
                showPermissionDialog(permissionDeny, permissionNoAsk, this@ClassroomRazActivity, completion)
            }

        }, false, false, PermissionStr.RECORD_AUDIO, PermissionStr.WRITE_EXTERNAL_STORAGE, PermissionStr.READ_EXTERNAL_STORAGE)
    }

    /**
     * 显示授权框
     */
    private fun showPermissionDialog(permissionDeny: List<String>, permissionNoAsk: List<String>, activity: Activity, completion: CompletionHandler<Any>?) {
        PermissionDenyDialogHelper.showDialog(activity, permissionDeny, permissionNoAsk, object : CommonDialogButtonCLickListener {
            override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                // Both buttons dismiss the dialog and reply with the permission error. Any index
                // other than 0 also opens the settings page.
                if (index == 0) {
                    dialog.dismiss()
                    requestPermissionError(completion)
                } else {
                    dialog.dismiss()
                    requestPermissionError(completion)
                    PermissionDenyDialogHelper.goSettingPage(activity)
                }
            }
        })
    }

    /**
     * 申请权限失败
     */
    private fun requestPermissionError(completion: CompletionHandler<Any>?) {
        requestError(completion, "未授权权限")
    }

    /**
     * requestError, requestSuccess and requestCompletion differ only in code: "1" for error, "0"
     * for success and "2" for finished playback. Each completes the handler with the
     * JsCallBackBean JSON and does nothing when the handler is null.
     */
    private fun requestError(completion: CompletionHandler<Any>?, msg: String) {
        val bean = JsCallBackBean()
        bean.code = "1"
        bean.msg = msg
        completion?.complete(GsonUtil.getInstance().objToJson(bean))
    }

    private fun requestSuccess(completion: CompletionHandler<Any>?, msg: String) {
        val bean = JsCallBackBean()
        bean.code = "0"
        bean.msg = msg
        completion?.complete(GsonUtil.getInstance().objToJson(bean))
    }

    private fun requestCompletion(completion: CompletionHandler<Any>?, msg: String) {
        val bean = JsCallBackBean()
        bean.code = "2"
        bean.msg = msg
        completion?.complete(GsonUtil.getInstance().objToJson(bean))
    }

    /**
     * 新评测的开始
     */
    private fun startNewEvaluation(bean: NewEvaluationBean?) {
        // Every start first discards any previous scene and clears the starting flag, whatever
        // happens next.
        mSceneEvalIsStarting.set(false)
        mEvalScene?.cancel()
        mEvalScene = null
        // While the SDK is not ready, only the dialog is shown and the start handler gets no
        // reply.
        if (!mIsAssessReady.get()) {
            BookLogger.e(TAG, "RAZ语音评测初始化未完成")
            showAiError()
            return
        }
        val bridge = map[RAZMethodName.razAudioAiStart.name]
        val completion: CompletionHandler<Any>? = bridge?.completionHandler
        // Without a stored handler there is no way to reply, so the request is only logged.
        if (completion != null) {
            BookLogger.e(TAG, "RAZ开始评测--:${GsonUtil.getInstance().objToJson(bean)}")
            val sceneText = bean?.scene_text
            val sceneId = bean?.scene_id
            // Needs a non-empty scene id and scene text accepted by AiEvalUtils.checkSceneText.
            // Otherwise the reply is "missing evaluation parameters".
            if (!TextUtils.isEmpty(sceneId) && AiEvalUtils.checkSceneText(sceneId, sceneText)) {
                val context = bean?.context
                // The factory may return null for an unknown scene id, which leads to the
                // "unsupported scene" error.
                mEvalScene = SceneNewFactory.createScene(sceneId, context, sceneText)
                if (mEvalScene != null) {
                    if (mSceneEvalIsStarting.get()) {
                        val msg = "评测正在进行中，无法进行新的评测。"
                        BookLogger.e(TAG, msg)
                        requestError(completion, msg)
                    } else {
                        mSceneEvalIsStarting.set(true)
                        // A non-empty context is required, because the recording path and timeout
                        // are read from it.
                        if (ObjectUtils.isNotEmpty(context)) {
                            realStartSceneEval(bean)
                        } else {
                            BookLogger.e(TAG, "评测相关_RAZ_评测内容为空。")
                            requestError(completion, "评测内容为空。")
                        }
                    }
                } else {
                    BookLogger.e(TAG, "评测相关_新评测_开始评测错误，不支持的场景ID= $sceneId")
                    requestError(completion, "不支持的场景")
                }
            } else {
                BookLogger.e(TAG, "评测相关_新评测_开始评测错误，场景ID为空")
                requestError(completion, "缺少评测参数")
            }
        } else {
            BookLogger.e(TAG, "评测相关_新评测_开始评测错误，句柄为空")
        }
    }

    private fun realStartSceneEval(bean: NewEvaluationBean?) {
        if (bean == null) return
        // The context filename is split into a course directory and a file name. The directory is
        // created if it does not exist, so the recorder can write into it.
        val coursePathPathName = bean.context?.filename?.let { CourseFileUtil.getCoursePathByPathName(it) }
        val filePathName = bean.context?.filename?.let { CourseFileUtil.getFileNameByPathName(it) }
        val fileSaveDir = coursePathPathName?.let { File(it) }
        if (fileSaveDir != null && !fileSaveDir.exists()) fileSaveDir.mkdirs()
        if (mEvalScene == null) {
            BookLogger.e(TAG, "评测相关_新评测_评测出错")
            return
        }
        if (!(bean.context?.isAutoUpload == true) && filePathName != null) {
            recordAudios = filePathName
        }
        isRecording.set(true)
        val sceneText = bean.scene_text
        //恢复变量
        isAiResult.set(false)
        isFileResult.set(false)
        aiAudioCallback = AiAudioCallback(filenameForApp = bean.context?.filename ?: "", audioSentenceId = bean.audioSentenceId)
        mEvalScene?.setListen(object : NewAiDataListen {
            override fun onVolumeUpdate(volume: Double) {}

            override fun onProcess(result: SceneProcessData?) {}

            override fun onProcessBase(msg: String?) {}

            override fun onStart(timeMill: Long) {
                if (!mSceneEvalIsStarting.get()) {
                    BookLogger.e(TAG, "评测相关_OnStart 已经取消了评测！！！")
                }
            }

            // Results that arrive after a cancel are dropped. isAiResult is set only when
            // courseResult is present, so a result without one never produces a reply.
            override fun onResult(result: SceneResult?) {
                isRecording.set(false)
                if (!mSceneEvalIsStarting.get()) {
                    BookLogger.e(TAG, "评测相关_onResult 已经取消了评测！！！")
                    return
                }
                val courseResult = result?.courseResult
                if (courseResult != null) {
                    isAiResult.set(true)
                    aiAudioCallback?.star = courseResult.star
                    aiAudioCallback?.is_timeout = courseResult.isTimeOut
                    aiAudioCallback?.result_index = courseResult.resultIndex
                    aiAudioCallback?.score = courseResult.score
                    aiAudioCallback?.words = courseResult.words
                    aiAudioCallback?.fluency = courseResult.fluency
                }
                sendEvalResult(aiAudioCallback)
                // The flag is cleared after the send attempt, so a later start is not treated as
                // overlapping.
                mSceneEvalIsStarting.set(false)
            }

            // Whichever of onResult and onRecordFile fires second triggers the reply. For example,
            // if the file arrives first, the send is skipped, and onResult then sends with both
            // flags set.
            override fun onRecordFile(fileName: String?, newEvalContext: NewEvalContext?, param: SceneResult?) {
                isFileResult.set(true)
                sendEvalResult(aiAudioCallback)
            }

            override fun onEvalStop() {}

            // Errors only stop the recording flag and are logged, and the page receives no reply.
            override fun onError(result: SceneResult?, aiError: AiDomain?) {
                isRecording.set(false)
                if (aiError != null) {
                    BookLogger.e(TAG, "评测相关_新评测_场景评测失败: code =${aiError.code} msg=${aiError.msg} ")
                }
            }

            override fun onStopCall(result: SceneResult?, volume: Float, timeout: Boolean) {
                BookLogger.e(TAG, "评测相关_新评测_评测停止监听 timeout:$timeout")
            }

            override fun onCancelCall() {
                isRecording.set(false)
            }

            // A group scene config error shows a dialog that cannot be cancelled. Its button
            // closes the activity unless it is already finishing.
            override fun onGroupSceneConfigError(msg: String?) {
                AlertDialog.Builder(this@ClassroomRazActivity)
                        .setCancelable(false)
                        .setTitle("聚合场景配置错误")
                        .setMessage("错误信息：$msg")
                        .setPositiveButton("确定") { _: DialogInterface?, _: Int ->
                            if (!isFinishing) finish()
                        }.show()
            }

            override fun onLevelChange(result: SceneResult?, level: Int, duration_sec: Float) {}
        })
        // Passes the scene text, the full save path built from the directory and file name, four
        // empty strings and the context's timeout.
        val audioEvalStartParam = SceneStartParameter(sceneText, File(fileSaveDir, filePathName).path, "", "", "", "",
                bean.context?.scene_timeout)
        // Any non-zero phones value turns on phone-level info.
        audioEvalStartParam.isSupportPhninfo = bean.phones != 0
        audioEvalStartParam.evalChannel = bean.eval_channel
        audioEvalStartParam.languageType = languageType
        // mEvalScene was checked for null above, on the same thread, before the listener was set.
        mEvalScene!!.start(audioEvalStartParam)
    }

    /**
     * 告知前端评测服务强制失败
     */
    private fun showAiError() {
        BookLogger.e(TAG, "ai初始化失败")
        if (mAiErrorDialog != null) {
            mAiErrorDialog?.dismiss()
        }
        mAiErrorDialog = CourseAiErrorDialog(this)
        // The dialog switches to type 2 only when the recorded init error has SDK_MODEL's code.
        if (mInitErrorDomain.code == AiDomain.SDK_MODEL.code) {
            mAiErrorDialog?.setType(2)
        }
        mAiErrorDialog?.setListener(object : BaseCommonActionListener {
            override fun onClickLeft(dialog: Dialog?) {
                BookLogger.e(TAG, "ai初始化失败，点击取消")
                BookLogger.e(TAG, "评测最终失败，取消继续上课")
                // Cancelling forces both flags and sends an empty AiAudioCallback, so the page
                // still receives a result through the stored handler.
                isAiResult.set(true)
                isFileResult.set(true)
                sendEvalResult(AiAudioCallback())
            }

            override fun onClickRight(dialog: Dialog?) {
                BookLogger.e(TAG, "ai初始化失败，点击退出")
                // Exiting closes the activity.
                finish()
            }
        })
        mAiErrorDialog?.show()
    }

    /**
     * 发送评测结果
     */
    private fun sendEvalResult(aiAudioCallback: AiAudioCallback?) {
        // A reply needs a non-null callback, a scoring result and a record-file event. It goes to
        // the handler of the latest result-notify call.
        if ((aiAudioCallback != null) && isAiResult.get() && isFileResult.get()) {
            val bean: String = GsonUtil.getInstance().objToJson(aiAudioCallback)
            BookLogger.e(TAG, "评测相关_评测最终结果回传：$bean")
            val bridge = map[RAZMethodName.razAiAudioResultNotify.name]
            bridge?.completionHandler?.complete(bean)
        }
    }

    /**
     * JS通知Native端进行评测结果返回
     */
    private fun resultNewEvaluation() {
        BookLogger.e(TAG, "resultNewEvaluation Action")
        // Asks the current scene to stop recording. Its listener then delivers the result.
        mEvalScene?.stop()
    }

    /**
     * JS通知Native端进行停止评测，但是不中断评测，等待结果通知
     */
    private fun stopNewEvaluation(bean: RAZBridgeBean?) {
        BookLogger.e(TAG, "RAZ停止评测")
        if (bean == null) {
            BookLogger.e(TAG, "stopNewEvaluation bean is null")
            return
        }
        // Only acknowledges with code "0". The running scene keeps going until its result arrives.
        val completion: CompletionHandler<Any>? = bean.completionHandler
        if (completion != null) {
            BookLogger.e(TAG, "评测相关_新评测_主动停止评测")
            requestSuccess(completion, "结束评测成功")
        } else {
            BookLogger.e(TAG, "评测相关_新评测_主动停止评测,句柄为空")
        }
    }

    /**
     * JS通知native端进行取消评测，取消后不再通知结果
     */
    private fun cancelNewEvaluation(bean: RAZBridgeBean?) {
        val completion: CompletionHandler<Any>? = bean?.completionHandler
        // Acts only when a handler exists. Clearing the flag first makes any late onResult from
        // the cancelled scene return early.
        if (completion != null) {
            mSceneEvalIsStarting.set(false)
            mEvalScene?.cancel()
            requestSuccess(completion, "取消评测成功")
        }
    }

    /**
     * 停止评测
     */
    private fun closeEvaluation() {
        BookLogger.e(TAG, "closeEvaluation EXIT")
        // Uses stop rather than cancel and does nothing when no scene was created.
        mEvalScene?.stop()
    }

}
