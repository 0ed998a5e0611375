/*
 * Bridges speech-evaluation requests from a web page to the native evaluation engine, and sends
 * progress, volume and final scores back through completion handlers. Requests arrive as EventBus
 * events on the main thread. handleEvaluationAction routes them by action code to the permission
 * check, start, stop or cancel, or to registering the process and result handlers. A start passes
 * through the permission request, a readiness check, scene creation and an optional prompt sound
 * before realStartSceneEval wires an engine listener to the stored handlers. The final result is
 * released only after both the score and the recording file have arrived, which two atomic flags
 * track, while engine readiness comes from an asynchronous prepare in controllerInit reported
 * through a weakly held callback.
 */
package com.garrora.publish.monkeybook.web.jsbridge.controller

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.garrora.imonkey.mkai.assess.AssessConstants.LanguageType
import com.garrora.imonkey.mkai.assess.bean.FailureBean
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.publish.assess.BookAssessManager
import com.garrora.publish.assess.BookAssessUtil
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.callback.WeakBookAssessAuthCallback
import com.garrora.publish.common.bean.PicReadDetail
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.utils.permission.PermissionDenyDialogHelper
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.assess.SpeechAssess
import com.garrora.publish.monkeybook.assess.SpeechAssessConfig
import com.garrora.publish.monkeybook.assess.dialog.CourseAiErrorDialog
import com.garrora.publish.monkeybook.assess.scene.AiDomain
import com.garrora.publish.monkeybook.assess.scene.AiEvalUtils
import com.garrora.publish.monkeybook.assess.scene.NewAiDataListen
import com.garrora.publish.monkeybook.assess.scene.bean.NewEvalContext
import com.garrora.publish.monkeybook.assess.scene.bean.ProcessDataBean
import com.garrora.publish.monkeybook.assess.scene.bean.ProcessDataBeanNDetails
import com.garrora.publish.monkeybook.assess.scene.bean.SceneProcessData
import com.garrora.publish.monkeybook.assess.scene.bean.SceneResult
import com.garrora.publish.monkeybook.assess.scene.bean.SceneStartParameter
import com.garrora.publish.monkeybook.assess.scene.impl.EvalScene
import com.garrora.publish.monkeybook.assess.scene.impl.SceneNewFactory
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen
import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerManager
import com.garrora.publish.monkeybook.main.api.BookApi
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.utils.interact.net.NetInteractDataRepo
import com.garrora.publish.monkeybook.web.jsbean.AiAudioCallback
import com.garrora.publish.monkeybook.web.jsbean.AiAudioInterruptBean
import com.garrora.publish.monkeybook.web.jsbean.AiAudioInterruptCallback
import com.garrora.publish.monkeybook.web.jsbean.EvalVolumeCallBack
import com.garrora.publish.monkeybook.web.jsbean.JsCallBackBean
import com.garrora.publish.monkeybook.web.jsbean.NewEvaluationBean
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler
import com.garrora.publish.monkeybook.web.listener.ControllerListener
import com.garrora.publish.taldownload.utils.CourseFileUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * controllerInit must run before any start request, because it starts the prepare whose callback
 * is the only shown writer of mIsAssessReady.
 */
class JsAndNativeSceneController : JsAndNativeBaseController() {
    companion object {
        private const val TAG = "JsAndNativeSceneController"
    }

    /**
     * Scene for the current evaluation; each start cancels and drops the previous one before
     * creating a new one, so only one scene is held at a time.
     */
    private var mEvalScene: EvalScene? = null
    /**
     * Courseware info captured in controllerInit; it supplies the evaluation type, the Disney flag
     * and the ids sent with each remote result report.
     */
    private var resourceBean: ClassroomResourceBean? = null
    /**
     * Handler of the latest started request; it gets the start acknowledgement and every volume
     * update, and stop and close set it to null so that later volume updates go nowhere.
     */
    private var onEvaLStartHandler: MonkeyCompletionHandler<String>? = null

    /**
     * Log fields rebuilt for every start request; onResult adds score, star and requestId to them.
     */
    private var evalLogMap: MutableMap<String, Any?>? = null

    /**
     * True from realStartSceneEval until the engine reports a result, an error or a cancel.
     */
    private val isRecording = AtomicBoolean()
    /**
     * Set when onResult carried a course result; together with isFileResult it forms a join, and
     * sendEvalResult sends only when both are true.
     */
    private val isAiResult = AtomicBoolean()
    /**
     * Set when the engine reports the recorded file; both join flags are reset to false at each
     * real start.
     */
    private val isFileResult = AtomicBoolean()

    /**
     * Final reply object, filled field by field in onResult and serialized whole for the result
     * handler and the remote report.
     */
    private var aiAudioCallback: AiAudioCallback? = null

    /**
     * 评测类型：1 语文，2 英语
     */
    private var evaluationType: String? = null
    /**
     * CHINESE for evaluation type "1", ENGLISH for "2", otherwise null, in which case nothing is
     * prepared.
     */
    private var languageType: LanguageType? = null

    /**
     * Gate for engine callbacks: onResult, onStart, onVolumeUpdate and both process callbacks act
     * only while it is true. It is set when a scene is launched, and it is cleared by cancel, by
     * an accepted onResult and at the top of every start.
     */
    private val mSceneEvalIsStarting = AtomicBoolean()
    //scene_text 是否是 disney 脚本
    private var mIsDisney = false

    /**
     * Only one error dialog is kept; showAiError dismisses the previous one before building a new
     * one.
     */
    private var mAiErrorDialog: CourseAiErrorDialog? = null

    //用于标识AI是否初始化
    private val mIsAssessReady = AtomicBoolean()

    //记录评测初始化错误domain
    private var mInitErrorDomain: AiDomain = AiDomain.SDK_INITING

    /**
     * Set to the recording file name when the request has no context or does not ask for auto
     * upload.
     */
    private var recordAudios: String = ""

    override fun controllerInit() {
        BookAssessUtil.tryInit()

        // If listener is null here, resourceBean and evaluationType stay null, languageType
        // becomes null and no preparation happens.
        resourceBean = listener?.coursewareInfo
        evaluationType = resourceBean?.evaluationType
        mIsDisney = resourceBean?.bookIsDisney ?: false
        //sceneType 1语文 2英语
        languageType = when (evaluationType) {
            "1" -> LanguageType.CHINESE
            "2" -> LanguageType.ENGLISH
            else -> null
        }

        BookLogger.e(TAG, "sceneType：$languageType  evaluationType:$evaluationType")
        // With no language type the engine is never prepared, so mIsAssessReady stays false and
        // every later start request shows the AI error dialog instead of evaluating.
        if (languageType != null) {
            val config = SpeechAssessConfig.newOfflineConfig(languageType!!)
            // Course type follows the evaluation type: "2" gives isSingle true and courseType 1,
            // while "1" gives isSingle false and courseType 0.
            val isSingle = "1" != evaluationType

            val bookAssessConfig = BookAssessConfig(
                courseType = if (isSingle) {
                    1
                } else {
                    0
                }
            )
            // Failures from this prepare are not acted on; readiness is decided only by the
            // BookAssessManager callback below.
            SpeechAssess.get().prepare(
                listener!!.fragmentActivity,
                config,
                object : AssessInitCallback {
                    override fun onSuccess() {
                        BookLogger.e(TAG, "sdk-init-Success - Scene_usd")
                    }

                    override fun onFailure(failure: FailureBean) {
                    }
                })
            // The callback holds this controller weakly, so a pending prepare does not keep it
            // alive; on success or failure it sets mIsAssessReady.
            BookAssessManager.instance
                .prepare(bookAssessConfig, WeakSceneBookAssessAuthCallback(this))
        }
    }

    /********************************************************************************************
     * ----------------------------- Event Bus Handler ----------------------------------------------
     *******************************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioInterruptEvent(bean: AiAudioInterruptBean) {
        // Events that isValid rejects are ignored; an accepted one replaces any interrupt handler
        // stored earlier.
        if (!isValid(bean.actionId)) return
        onAiAudioIntteruptHandler = bean.handler
    }

    /**
     * The stored interrupt handler is not cleared after use, so every later interrupt callback
     * goes to it until another interrupt event replaces it.
     */
    private var onAiAudioIntteruptHandler: MonkeyCompletionHandler<String>? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioInterruptCallback(bean: AiAudioInterruptCallback) {
        // Forwarded with false, the same flag this class uses for volume and process updates;
        // replies that end a request use true.
        onAiAudioIntteruptHandler?.let {
            val s = GsonUtil.getInstance().objToJson(bean)
            it.complete(s, false)
        }
    }


    /**
     * 新评测
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewEvaluationAction(bean: NewEvaluationBean) {
        // Requests that isValid rejects are dropped without any reply to the page.
        if (!isValid(bean.actionId)) return
        BookLogger.e(
            TAG,
            "收到评测请求-onNewEvaluationAction()：" + GsonUtil.getInstance().objToJson(bean)
        )
        handleEvaluationAction(bean)
    }

    private fun handleEvaluationAction(bean: NewEvaluationBean) {
        val handler = bean.handler
        // Action codes: 1 start, 2 and 3 register and clear the process handler, 4 and 5 register
        // and clear the result handler, 6 cancel, 7 stop; any other code is only logged.
        when (bean.eval_action_type) {
            1 -> {
                val TAG = "评测相关_新评测"
                BookLogger.e(TAG, "onNewEvaluationAction EVAL_TYPE_START")
                // A start always goes through the permission request first; the evaluation begins
                // only in its success callback.
                checkRecordAudioPermission(bean)
            }

            2 -> {
                if (handler == null) {
                    BookLogger.e("评测相关_新评测", "注册评测中间结果回调,句柄为空")
                } else {
                    BookLogger.e("评测相关_新评测", "注册评测中间结果回调")
                    onEvaLProcessHandler = handler
                }
            }

            // Clearing needs a handler in the request too: a request without one leaves the
            // registered process handler in place.
            3 -> {
                if (handler == null) {
                    BookLogger.e("评测相关_新评测", "取消评测中间结果回调,句柄为空")
                } else {
                    BookLogger.e("评测相关_新评测", "取消评测中间结果回调")
                    onEvaLProcessHandler = null
                }
            }

            4 -> {
                if (handler == null) {
                    BookLogger.e("评测相关_新评测", "注册评测最终结果回调,句柄为空")
                } else {
                    BookLogger.e("评测相关_新评测", "注册评测最终结果回调")
                    onEvaLResultHandler = handler
                }
            }

            // The same holds for the result handler: only a request that carries a handler clears
            // it.
            5 -> {
                if (handler == null) {
                    BookLogger.e("评测相关_新评测", "取消评测最终结果回调,句柄为空")
                } else {
                    BookLogger.e("评测相关_新评测", "取消评测最终结果回调")
                    onEvaLResultHandler = null
                }
            }

            6 -> {
                BookLogger.e(TAG, "评测相关_取消评测")
                cancelNewEvaluation(bean)
            }

            7 -> {
                BookLogger.e(TAG, "评测相关_停止评测")
                stopNewEvaluation(bean)
            }

            else -> {
                val TAG = "评测相关_新评测"
                BookLogger.e(TAG, "不支持的action")
            }
        }

    }

    private fun checkRecordAudioPermission(bean: NewEvaluationBean) {
        BookLogger.e(TAG, "开始申请录音权限")
        // The log fields are rebuilt here for every start request, before the permission outcome
        // is known.
        evalLogMap = mutableMapOf(
            "scene_id" to bean.scene_id,
            "scene_text" to bean.scene_text,
            "question_id" to bean.question_id,
            "timestamp" to bean.timestamp
        )
        // With no listener nothing is requested and the page gets no reply at all.
        listener?.run {
            PermissionUtils.requestPermission(
                fragmentActivity,
                object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        BookLogger.e(TAG, "权限成功-启动新评测")
                        startNewEvaluation(bean)
                    }

                    // A plain denial answers the page with the failure reply at once.
                    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                        BookLogger.e(TAG, "权限失败-禁止权限退出")
                        requestPermissionError(bean.handler)
                    }

                    // When the user chose never to be asked again, a dialog explains the denial,
                    // and the page's failure reply is sent only once a button is pressed.
                    override fun onRequestPermissionFailureWithAskNeverAgain(
                        permissionDeny: List<String>,
                        permissionNoAsk: List<String>
                    ) {
                        BookLogger.e(TAG, "权限失败-禁止权限永不提示退出")
                        listener?.fragmentActivity?.let {
                            showPermissionDialog(
                                permissionDeny,
                                permissionNoAsk,
                                it,
                                bean.handler
                            )
                        }
                    }
                },
                false,
                false,
                PermissionStr.RECORD_AUDIO,
                PermissionStr.WRITE_EXTERNAL_STORAGE,
                PermissionStr.READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun showPermissionDialog(
        permissionDeny: List<String>,
        permissionNoAsk: List<String>,
        activity: Activity,
        handler: MonkeyCompletionHandler<String>?
    ) {
        PermissionDenyDialogHelper.showDialog(
            activity,
            permissionDeny,
            permissionNoAsk,
            object : CommonDialogButtonCLickListener {
                // Both buttons dismiss the dialog and send the failure reply; any index other than
                // 0 also opens the settings page.
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    if (index == 0) {
                        dialog.dismiss()
                        requestPermissionError(handler)
                    } else {
                        dialog.dismiss()
                        requestPermissionError(handler)
                        PermissionDenyDialogHelper.goSettingPage(activity)
                    }
                }
            }

        )
    }

    /**
     * The failure reply is code "1" sent with true; with a null handler nothing is sent.
     */
    private fun requestPermissionError(handler: MonkeyCompletionHandler<String>?) {
        val bean = JsCallBackBean().apply {
            code = "1"
            msg = "失败"
        }
        handler?.complete(GsonUtil.getInstance().objToJson(bean), true)
    }

    private fun startNewEvaluation(bean: NewEvaluationBean) {
        // The gate is cleared before the old scene is cancelled, so callbacks still coming from
        // that scene are dropped by the listener checks.
        mSceneEvalIsStarting.set(false)

        mEvalScene?.cancel()
        mEvalScene = null

        // Readiness is checked before the handler, so the error dialog is shown even for a request
        // that has no handler.
        if (!mIsAssessReady.get()) {
            BookLogger.e(TAG, "语音评测初始化未完成")

            //弹框
            showAiError(bean)
            return
        }

        val resultData = JsCallBackBean()

        // Without a handler there is no way to reply, so the start is abandoned silently.
        val handler = bean.handler ?: run {
            BookLogger.e("评测相关_新评测", "开始评测错误，句柄为空")
            return
        }

        BookLogger.e(TAG, "开始评测--:$bean")
        val text = bean.scene_text
        val sceneId = bean.scene_id
        // An empty scene id, or text that AiEvalUtils.checkSceneText rejects, gets the failure
        // reply, and no scene is created.
        if (TextUtils.isEmpty(sceneId) || !AiEvalUtils.checkSceneText(sceneId, text)) {
            BookLogger.e("评测相关_新评测", "开始评测错误，场景ID为空")
            resultData.code = "1"
            resultData.msg = "失败"
            handler.complete(GsonUtil.getInstance().objToJson(resultData), true)
            return
        }
        val context = bean.context
        val createScene =
            SceneNewFactory.createScene(sceneId, context, text)
        // Stored before it starts so that a later cancel or stop reaches it.
        this.mEvalScene = createScene
        // 结果为空时（场景不支持或提示音播放返回空）回调失败
        val started = createScene?.let {
            if (mSceneEvalIsStarting.get()) {
                resultData.code = "1"
                resultData.msg = "评测正在进行中，无法进行新的评测。"
                handler.complete(GsonUtil.getInstance().objToJson(resultData), true)
                BookLogger.e("评测相关_新评测", "评测正在进行中，无法进行新的评测。")
                return@let Unit
            }
            // Set before the prompt sound, so callbacks from this scene pass the gate as soon as
            // it starts.
            mSceneEvalIsStarting.set(true)

            // The prompt tone is skipped only when the context exists and close_cue_tone is
            // exactly "1"; any other value, or a missing context, plays it.
            if (context != null && TextUtils.equals(context.close_cue_tone, "1")) {
                BookLogger.e(TAG, "课件控制不播放评测提示音")
                realStartSceneEval(handler, bean)
                Unit
            } else {
                // The scene starts when the prompt ends or fails, so a sound that cannot play
                // never blocks the evaluation.
                AudioPlayerManager.getInstance().run {
                    playRaw(
                        ContextManager.getApplication(),
                        R.raw.mk_begin_ai,
                        object : AudioPlayerListen {
                            override fun onStart() {
                                BookLogger.e("评测相关_新评测", "麦克风音频播放开始")
                            }

                            override fun onStop(id: String) {
                                BookLogger.e("评测相关_新评测", "麦克风音频播放结束")
                                realStartSceneEval(handler, bean)
                            }

                            override fun onError(id: String, errMsg: String) {
                                BookLogger.e("评测相关_新评测", "麦克风音频播放失败")
                                realStartSceneEval(handler, bean)
                            }
                        }
                    )
                }
            }
        }
        // The page gets the unsupported-scene reply, sent with true, whenever started is null.
        if (started == null) {
            BookLogger.e("评测相关_新评测", "开始评测错误，不支持的场景ID= $sceneId")
            resultData.code = "1"
            resultData.msg = "不支持的场景"
            handler.complete(GsonUtil.getInstance().objToJson(resultData), true)
        }
    }

    private fun realStartSceneEval(
        handler: MonkeyCompletionHandler<String>,
        bean: NewEvaluationBean
    ) {
        // The recording folder and file name both come from context.filename, and the folder is
        // created if it is missing.
        val filePath = CourseFileUtil.getCoursePathByPathName(bean.context.filename)
        val fileName = CourseFileUtil.getFileNameByPathName(bean.context.filename)
        val defaultFile = File(filePath)
        if (!defaultFile.exists()) {
            defaultFile.mkdirs()
        }
        // If mEvalScene has been cleared since the prompt began, nothing is started and the page
        // gets no further reply.
        if (this.mEvalScene == null) {
            BookLogger.e("评测相关_新评测", "评测出错")
            return
        }
        if (bean.context == null || !bean.context.isAutoUpload) {
            recordAudios = fileName!!
        }

        isRecording.set(true)
        val text = bean.scene_text
        // Both join flags are reset so that a result from an earlier evaluation cannot release
        // this one.
        isAiResult.set(false)
        isFileResult.set(false)
        // The reply starts with only the app file name; the score fields are filled in onResult.
        this.aiAudioCallback = AiAudioCallback(filenameForApp = (bean.context.filename))
        // This handler also receives every volume update until stop or close clears it.
        this.onEvaLStartHandler = handler //回调的保存
        this.mEvalScene?.setIsDisney(mIsDisney)
        this.mEvalScene?.setListen(object : NewAiDataListen {
            override fun onResult(result: SceneResult?) {
                isRecording.set(false)

                // After a cancel the result is dropped entirely: no final reply, no remote report,
                // and the gate stays false.
                if (!mSceneEvalIsStarting.get()) {
                    BookLogger.e("评测相关_新评测", "onResult 已经取消了评测！！！")
                    return
                }

                // Only a non-null course result sets isAiResult; without one, the final reply is
                // never released by this call or by a later onRecordFile.
                result?.courseResult?.let {
                    evalLogMap?.put("score", it.score)
                    evalLogMap?.put("star", it.star)
                    evalLogMap?.put("requestId", it.requestId ?: "")
                    isAiResult.set(true)
                    aiAudioCallback?.star = it.star
                    aiAudioCallback?.is_timeout = it.isTimeOut
                    aiAudioCallback?.result_index = it.resultIndex
                    aiAudioCallback?.score = it.score
                    aiAudioCallback?.words = it.words
                    aiAudioCallback?.fluency = it.fluency
                    aiAudioCallback?.eval_channel = it.eval_channel
                    // The report record update is best effort; any exception is swallowed so it
                    // never blocks the replies below.
                    try {
                        val reportManager =
                            listener?.getReportManager() ?: NetInteractDataRepo.hdktReportManager
                        var reportRead: PicReadDetail? = null
                        reportManager?.let {
                            reportRead = it.makeOrGetReportRead()
                        }
                        reportRead?.also { reportRead ->
                            reportRead.score = it.score
                        }
                        reportRead?.also { reportRead ->
                            reportRead.star_num = it.star
                        }
                    } catch (e: Exception) {
                    }

                }
                //非自动传评测,结果还需要评测音频文件路径
                sendEvalResult(bean, aiAudioCallback)

                // The remote report is sent on every accepted result, even while the page reply is
                // still waiting for the file, using the values currently in aiAudioCallback.
                sendEvalResultToRemote(aiAudioCallback, result?.reportResult?.scenes_id)

                // Clearing the gate here means volume and process updates that arrive after the
                // result are dropped.
                mSceneEvalIsStarting.set(false)
            }

            // Errors only clear the recording flag and log; the page gets no reply, and the gate
            // stays set.
            override fun onError(result: SceneResult?, code: AiDomain?) {
                isRecording.set(false)
                code?.let {
                    BookLogger.e("评测相关_新评测", "场景评测失败: code =" + it.code + " msg=" + it.msg + " ")
                }
            }

            override fun onEvalStop() {

            }

            override fun onStopCall(result: SceneResult?, periodAudio: Float, isTimeout: Boolean) {
                BookLogger.e("评测相关_新评测", "评测停止监听 timeout:$isTimeout")
            }

            override fun onCancelCall() {
                isRecording.set(false)
            }

            // Each update goes to the start handler as an EvalVolumeCallBack with code "0", type
            // "1" and the current time in milliseconds as a string; for example, volume 0.42 is
            // sent as volume 0.42 with that timestamp.
            override fun onVolumeUpdate(volume: Double) {
                if (mSceneEvalIsStarting.get()) {
                    // 音量
                    val back = EvalVolumeCallBack().apply {
                        msg = "成功"
                        code = "0"
                        this.volume = volume
                        type = "1"
                        timestamp = System.currentTimeMillis().toString()
                    }
                    onEvaLStartHandler?.let {
                        val json = GsonUtil.getInstance().objToJson(back)
                        it.complete(json, false)
                    }
                } else {
                    BookLogger.e("评测相关_新评测", "onVolumeUpdate 已经取消了评测！！！")
                }
            }

            // This is the second half of the join: it marks the file as present and tries the
            // send, so whichever of onResult and onRecordFile comes last releases the reply. For
            // example, if the file comes first, isFileResult is true and isAiResult false, so
            // nothing is sent; the later onResult sets isAiResult and sends.
            override fun onRecordFile(
                filePath: String?,
                context: NewEvalContext?,
                result: SceneResult?
            ) {
                isFileResult.set(true)
                sendEvalResult(bean, aiAudioCallback)
            }

            override fun onLevelChange(result: SceneResult?, level: Int, duration_sec: Float) {

            }

            // When the engine starts, the scene text is recorded in the report record; any
            // exception is swallowed.
            override fun onStart(totalMilliTime: Long) {
                if (mSceneEvalIsStarting.get()) {
                    try {
                        var reportRead: PicReadDetail? = null
                        val reportManager =
                            listener?.getReportManager()
                                ?: NetInteractDataRepo.hdktReportManager
                        reportManager?.let {
                            reportRead = it.makeOrGetReportRead()
                        }

                        reportRead?.run {
                            this.text = bean.scene_text
                        }
                    } catch (_: Exception) {

                    }
                } else {
                    BookLogger.e("评测相关_新评测", "onStart 已经取消了评测！！！")
                }
            }

            // The shape of the raw data is chosen by a plain substring test for "details" anywhere
            // in the string, and each branch can send two messages for one update, one for words
            // and one for multirec.
            override fun onProcessBase(data: String?) {
                if (mSceneEvalIsStarting.get()) {
                    if (onEvaLProcessHandler != null && data != null) {
                        // In this branch only the first word is sent, with its details copied into
                        // its words field when the details are not empty.
                        if (data.contains("details")) {
                            val bean = GsonUtil.getInstance()
                                .fromJson(data, ProcessDataBean::class.java)
                            if (ObjectUtils.isNotEmpty(bean)) {
                                if (ObjectUtils.isNotEmpty(bean.data?.words)) {
                                    val word = bean.data?.words?.get(0)
                                    if (ObjectUtils.isNotEmpty(word?.details)) {
                                        word?.words = word?.details
                                    }
                                    val resultJson = GsonUtil.getInstance().objToJson(word)
                                    val TAG = "评测相关_新评测"
                                    BookLogger.e(TAG, "评测中间数据回传 IN 20：$resultJson")
                                    onEvaLProcessHandler!!.complete(resultJson, false)
                                }
                                if (ObjectUtils.isNotEmpty(bean.data?.multirec)) {
                                    // Each multirec entry becomes a map of word, score and idx in
                                    // that order; rec "cat", totalScore 80 and idx 0 become
                                    // {"word":"cat","score":80,"idx":0}, and the list is sent
                                    // wrapped as {"words":[...]}.
                                    val dataList: MutableList<Map<String, Any>> = ArrayList()
                                    bean.data?.multirec?.forEach {
                                        val map: MutableMap<String, Any> = LinkedHashMap()
                                        map["word"] = it.rec
                                        map["score"] = it.totalScore
                                        map["idx"] = it.idx
                                        dataList.add(map)
                                    }
                                    if (ObjectUtils.isNotEmpty(dataList)) {
                                        val multiMap: MutableMap<String, Any> = LinkedHashMap()
                                        multiMap["words"] = dataList
                                        val json = GsonUtil.getInstance().objToJson(multiMap)
                                        BookLogger.e(
                                            "评测相关_新评测-多句多选",
                                            "评测中间数据回传：$json"
                                        )
                                        onEvaLProcessHandler!!.complete(json, false)
                                    }
                                }


                            }
                        } else {
                            // Without details the whole words list is sent wrapped as {"words":
                            // list}, and multirec is flattened the same way as in the branch
                            // above.
                            val bean = GsonUtil.getInstance()
                                .fromJson(data, ProcessDataBeanNDetails::class.java)
                            if (ObjectUtils.isNotEmpty(bean)) {
                                if (ObjectUtils.isNotEmpty(bean.data?.words)) {
                                    val map = mapOf("words" to bean.data?.words)
                                    val json = GsonUtil.getInstance().objToJson(map)
                                    BookLogger.e(
                                        "评测相关_新评测",
                                        "评测中间数据回传 OutSize 20 ：$json"
                                    )
                                    onEvaLProcessHandler!!.complete(json, false)
                                }
                                if (ObjectUtils.isNotEmpty(bean.data?.multirec)) {
                                    val dataList: MutableList<Map<String, Any>> = ArrayList()
                                    bean.data?.multirec?.forEach {
                                        val map: MutableMap<String, Any> = LinkedHashMap()
                                        map["word"] = it.rec
                                        map["score"] = it.totalScore
                                        map["idx"] = it.idx
                                        dataList.add(map)
                                    }
                                    if (ObjectUtils.isNotEmpty(dataList)) {
                                        val multiMap: MutableMap<String, Any> = LinkedHashMap()
                                        multiMap["words"] = dataList
                                        val json = GsonUtil.getInstance().objToJson(multiMap)
                                        BookLogger.e(
                                            "评测相关_新评测-多句多选",
                                            "评测中间数据回传：$json"
                                        )
                                        onEvaLProcessHandler!!.complete(json, false)
                                    }

                                }
                            }
                        }
                    }
                } else {
                    BookLogger.e("评测相关_新评测", "onProcess 已经取消了评测！！！")
                }
            }

            // Structured process data is serialized as it is and sent with false, under the same
            // gate and handler checks.
            override fun onProcess(data: SceneProcessData?) {
                if (mSceneEvalIsStarting.get()) {
                    if (onEvaLProcessHandler != null && data != null) {
                        val json = GsonUtil.getInstance().objToJson(data)
                        val TAG = "评测相关_新评测"
                        BookLogger.e(TAG, "评测中间数据回传： ：$json")
                        onEvaLProcessHandler!!.complete(json, false)
                    }
                } else {
                    BookLogger.e("评测相关_新评测", "onProcess 已经取消了评测！！！")
                }
            }

            // A configuration error for group scenes shows a non-cancelable dialog whose only
            // button finishes the activity unless it is already finishing.
            override fun onGroupSceneConfigError(msg: String?) {
                val activity = listener?.fragmentActivity
                activity?.let { activity ->
                    AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("聚合场景配置错误")
                        .setMessage("错误信息：$msg")
                        .setPositiveButton("确定") { _, _ -> if (!activity.isFinishing) activity.finish() }
                        .show()
                }
            }
        })
        // The timeout stays null when the request has no context.
        var timeOut: String? = null
        bean.context?.let {
            timeOut = it.scene_timeout
        }
        // The arguments are the scene text, the full recording path built from folder and file
        // name, four empty strings and the timeout.
        val parameter = SceneStartParameter(
            text,
            File(filePath, fileName).path,
            "",
            "",
            "",
            "",
            timeOut
        )
        // Phoneme info is requested whenever phones is non-zero.
        parameter.isSupportPhninfo = bean.phones != 0

        parameter.evalChannel = bean.eval_channel
        parameter.languageType = languageType

        //开始回调
        val backStart = JsCallBackBean("0", "成功")
        // The success acknowledgement goes out before start is called, so the page sees code "0"
        // ahead of any engine callback.
        this.onEvaLStartHandler?.let {
            val json = GsonUtil.getInstance().objToJson(backStart)
            it.complete(json, false)
        }
        this.mEvalScene!!.start(parameter)
    }

    private fun showAiError(bean: NewEvaluationBean) {
        BookLogger.e("评测相关", "ai初始化失败")

        mAiErrorDialog?.dismiss()
        mAiErrorDialog = CourseAiErrorDialog(listener!!.fragmentActivity)
        // Dialog type 2 is used only for the model error domain; the default SDK_INITING domain,
        // kept while init has not failed, leaves the dialog's default type.
        if (mInitErrorDomain.code == AiDomain.SDK_MODEL.code) {
            mAiErrorDialog?.setType(2)
        }
        mAiErrorDialog?.setListener(object : BaseCommonActionListener {
            override fun onClickLeft(dialog: Dialog?) {
                BookLogger.e("评测相关", "ai初始化失败，点击取消")
                BookLogger.e("评测相关_新评测", "评测最终失败，取消继续上课")
                // Setting both join flags lets sendEvalResult release an empty AiAudioCallback, so
                // the page gets a final result and can go on without evaluation; it reaches only a
                // result handler that is already registered.
                isAiResult.set(true)
                isFileResult.set(true)

                sendEvalResult(null, AiAudioCallback())
            }

            override fun onClickRight(dialog: Dialog?) {
                BookLogger.e("评测相关", "ai初始化失败，点击退出")
                // The right button closes the whole activity.
                listener!!.fragmentActivity?.finish()
            }
        })
        mAiErrorDialog?.show()
    }

    private fun sendEvalResult(
        result: NewEvaluationBean?,
        aiAudioCallback: AiAudioCallback?
    ) {
        aiAudioCallback?.run {
            BookLogger.e("评测相关_新评测", "isFileResult :" + isFileResult.get())
            // Both halves must be present, and the handler is cleared after sending, so one
            // registration yields one final reply and the page must register again with action 4
            // before the next evaluation.
            if (isAiResult.get() && isFileResult.get()) {
                val json = GsonUtil.getInstance().objToJson(aiAudioCallback)
                val TAG = "评测相关_新评测"
                BookLogger.e(TAG, "评测最终结果回传：$json")
                onEvaLResultHandler?.complete(json, true)
                onEvaLResultHandler = null
            }
        }
    }

    private fun sendEvalResultToRemote(aiAudioCallback: AiAudioCallback?, scenesId: String?) {
        // Reports to the server with course ids from resourceBean, which are null when it is
        // missing, plus the scene ids, audio path, score as a string, words as JSON and star; it
        // runs on io, is observed on main, and the success body is ignored.
        Api.serviceStudy(BookApi::class.java)
            .reportEvalResult(
                resourceBean?.run { this.levelUnionId },
                resourceBean?.run { this.lectureUnionId },
                resourceBean?.run { this.unitUnionId },
                resourceBean?.run { this.chapterUnionId },
                resourceBean?.run { this.unionId },
                scenesId,
                aiAudioCallback?.audioPath,
                aiAudioCallback?.score.toString(),
                GsonUtil.getInstance().objToJson(aiAudioCallback?.words),
                aiAudioCallback?.star
            )
            .compose(BaseChTranformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BookCallback<Any>() {
                override fun onSuccess(str: Any) {
                }
            })
    }

    /**
     * 新评测-取消评测
     */
    private fun cancelNewEvaluation(bean: NewEvaluationBean?) {
        // A cancel without a handler does nothing, and the scene keeps running.
        bean?.handler?.let {
            // The gate is cleared first so that results arriving after the cancel are dropped by
            // the listener; the scene object stays in mEvalScene until the next start.
            mSceneEvalIsStarting.set(false)
            mEvalScene?.cancel()
            val callBackBean = JsCallBackBean()
            callBackBean.code = "0"
            callBackBean.msg = "成功"

            val json = GsonUtil.getInstance().gson.toJson(callBackBean)
            it.complete(json, true)
        }
    }

    /**
     * 新评测- 停止评测
     */
    private fun stopNewEvaluation(bean: NewEvaluationBean?) {
        // Stop ends volume forwarding by dropping the start handler but leaves the gate open, so a
        // result produced after the stop still reaches onResult and the final reply.
        onEvaLStartHandler = null
        BookLogger.e(TAG, "stopNewEvaluation start")
        // The scene is stopped even when the request has no handler; only the reply is skipped.
        mEvalScene?.let {
            it.stop()
        }
        if (bean != null) {
            val handler = bean.handler
            if (handler == null) {
                BookLogger.e("评测相关_新评测", "主动停止评测,句柄为空")
                return
            }
            handler.let {
                val callBackBean = JsCallBackBean()
                callBackBean.code = "0"
                callBackBean.msg = "成功"
                val json = GsonUtil.getInstance().gson.toJson(callBackBean)
                it.complete(json, true)
                BookLogger.e("评测相关_新评测", "主动停止评测")
            }
        } else {
            BookLogger.e(TAG, "stopNewEvaluation bean is null")
        }
    }

    /********************************************************************************************
     * ----------------------------- Other Handler ------------------------------------------
     *******************************************************************************************/
    private fun closeEvaluation() {
        // Same as stop but without any reply to the page.
        onEvaLStartHandler = null
        BookLogger.e(TAG, "closeEvaluation EXIT")
        mEvalScene?.let {
            it.stop()
        }
    }

    /********************************************************************************************
     * ----------------------------- WebView Event Handler ------------------------------------------
     *******************************************************************************************/
    override fun release() {
        // The parent release runs first, and then the running evaluation is stopped.
        super.release()

        closeEvaluation()
    }


    /********************************************************************************************
     * ------------------------ EvalResultCallback -----------------------------------------------------------
     *******************************************************************************************/
    private var onEvaLResultHandler: MonkeyCompletionHandler<String>? = null


    /********************************************************************************************
     * ------------------------ EvalProcessCallback -----------------------------------------------------------
     *******************************************************************************************/
    private var onEvaLProcessHandler: MonkeyCompletionHandler<String>? = null


    /**
     * The auth callback reaches the controller through a weak reference; once the controller has
     * been collected, results are only logged.
     */
    class WeakSceneBookAssessAuthCallback(activity: JsAndNativeSceneController) :
        WeakBookAssessAuthCallback() {
        private val weakRef: WeakReference<JsAndNativeSceneController> = WeakReference(activity)

        override fun onSuccess() {
            super.onSuccess()

            val bookReportManager = weakRef.get()
            BookLogger.e(TAG, "sdk-init-Success")
            bookReportManager?.run {
                // Moves readiness from false to true; a repeated success leaves it true.
                this.mIsAssessReady.compareAndSet(false, true)
            }
        }

        override fun onFail(code: Int, msg: String?) {
            super.onFail(code, msg)

            val bookReportManager = weakRef.get()
            bookReportManager?.run {
                // Clears readiness and stores the SDK error domain, which showAiError reads to
                // choose the dialog type.
                this.mIsAssessReady.compareAndSet(true, false)
            }
            bookReportManager?.run {
                this.mInitErrorDomain = AiDomain.createSdkError(code, msg)
            }
            BookLogger.printErrStackTrace(TAG, null, "评测初始化失败 code:$code msg:$msg");
        }
    }
}
