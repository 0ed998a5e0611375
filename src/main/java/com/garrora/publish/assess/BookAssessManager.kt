/*
 * Authorises a speech assessment client and, when the config asks for it, builds a local
 * evaluation engine. It then runs recording sessions and passes the client's results on to the
 * caller. prepare must run first: it stores the config, starts authorisation and installs the one
 * client listener. That listener routes events to whichever BookEvaluateCallback the latest
 * startEvaluate stored. The local engine model comes either from a path given by a registered
 * stage or from a zip that is downloaded, unzipped and marked as done in shared data. All state
 * sits in one process-wide singleton, so overlapping sessions share the same callback and business
 * map.
 */
package com.garrora.publish.assess

import android.text.TextUtils
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.bean.BookAssessContent
import com.garrora.publish.assess.bean.BookAssessParams
import com.garrora.publish.assess.bean.BookEvaluateResult
import com.garrora.publish.assess.callback.BookAssessAuthCallback
import com.garrora.publish.assess.callback.BookEvaluateCallback
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageLocalEvalModelPath
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.MetaDataUtils
import com.garrora.publish.framework.zip.UnZipUtils
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import com.garrora.speech.Interface.TalAuthCallback
import com.garrora.speech.Interface.TalEvaluatorListener
import com.garrora.speech.Interface.TalInitLocalCallback
import com.garrora.speech.client.TalAssessClient
import com.garrora.speech.client.TalAuthClient
import com.garrora.speech.entity.TalLanguageType
import com.garrora.speech.entity.TalSdkParams
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Reached only through instance, since the constructor is private.
 */
class BookAssessManager private constructor() {

    /**
     * Set by prepare and cleared by releaseClient; startEvaluate and engine creation refuse to run
     * while it is null.
     */
    private var assessConfig: BookAssessConfig? = null
    private var taskDisposable: CompositeDisposable? = null
    private var evaluateCallback: BookEvaluateCallback? = null
    /**
     * Set to 1 by startEvaluate, 2 by stopEvaluate, 3 by cancelEvaluate and 0 by releaseClient;
     * only stopEvaluate checks it before acting.
     */
    private var evaluateStatus = 0
    private var localSavePath: String? = null
    /**
     * Handed back with parsed results and volume updates; reset to null at each start so a
     * rejected start does not carry the previous session's data.
     */
    private var businessInfoMap: Map<String, *>? = null
    /**
     * True only during createLocalEngineSkipStage's nested call, which forces createLocalEngine to
     * ignore the stage path and use the downloaded model.
     */
    private var skipStagePath = false

    companion object {
        private const val TAG = "BookAssessManager"
        private const val ASSESS_META = "AI_AUDIO_APPID" //口语评测appID
        /**
         * Synchronized lazy init, so threads racing on first access all get the same manager.
         */
        val instance: BookAssessManager by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            BookAssessManager()
        }
    }

    /**
     * 初始化配置参数
     * @param config
     * @param callback 初始化结果回调
     */
    fun prepare(config: BookAssessConfig?, callback: BookAssessAuthCallback?) {
        BookLogger.i(TAG, "config---param:" + GsonUtil.getInstance().objToJson(config))
        assessConfig = config
        // With a null config no authorisation is attempted and the callback gets code -1 at once.
        config?.let {
            //授权
            val params = TalSdkParams()
            val appId = MetaDataUtils.getMetaDataInApp(ASSESS_META)
            params.setAppId(appId)
            TalAuthClient.getInstance().startAuthPaas(params, object : TalAuthCallback {
                override fun onSuccess() {
                    //授权成功，判断是否需要创建离线引擎
                    if (config.type == 1) {
                        createLocalEngine(callback)
                    } else {
                        callback?.onSuccess()
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    callback?.onFail(code, msg)
                }

            })
        } ?: run {
            callback?.onFail(-1, "语音评测-缺少配置")
        }

        // These run even when config is null, so a failed prepare still replaces the client
        // listener.
        BookAssessUtil.initAssessLog()
        initListener()
    }

    /**
     * 开始评测
     * @param assessParams
     * @param content
     * @param callback
     * @param businessMap 业务数据
     */
    fun startEvaluate(
        assessParams: BookAssessParams?, content: BookAssessContent, callback: BookEvaluateCallback?, businessMap: Map<String, *>? = null
    ) {
        BookLogger.i(TAG, "startEvaluate---param:" + GsonUtil.getInstance().objToJson(assessParams))
        BookLogger.i(TAG, "startEvaluate---content:" + GsonUtil.getInstance().objToJson(content))
        BookLogger.i(TAG, "startEvaluate---businessMap:" + GsonUtil.getInstance().objToJson(businessMap))
        // Stored before validation, but validation errors go through beforeAssessError rather than
        // the listener path.
        evaluateCallback = callback
        businessInfoMap = null
        if (assessConfig == null) {
            callback?.beforeAssessError("评测配置为空")
            return
        } else if (TextUtils.isEmpty(content.content)) {
            callback?.beforeAssessError("评测文本为空")
            return
        } else if (TextUtils.isEmpty(content.coreType)) {
            callback?.beforeAssessError("评测类型为空")
            return
        }
        // A null assessParams falls back to a default-constructed BookAssessParams, so the let
        // below always runs.
        var params: BookAssessParams? = assessParams ?: BookAssessParams()
        //录音文件保存路径
        params?.let {
            // A generated record path is used only when the caller gave none; localSavePath keeps
            // the last generated path.
            if (TextUtils.isEmpty(it.saveFilePath)) {
                localSavePath = BookAssessUtil.getRecordTargetFile()
                BookLogger.i(TAG, "record local path:$localSavePath")
                it.saveFilePath = localSavePath
            }

            businessInfoMap = businessMap
            // Parameters must be applied before listening starts; the client's return value is
            // only logged, and listening starts regardless of it.
            BookLogger.i(TAG, "record status:"  + TalAssessClient.getInstance().assessSetParam(BookAssessUtil.getAssessParams(assessConfig, it)))
            // Marked as listening before the start call, so stopEvaluate works even if it is
            // called while the start is still in progress.
            evaluateStatus = 1
            TalAssessClient.getInstance().assessStartListening(BookAssessUtil.getAssessContent(content))
        }
    }

    fun stopEvaluate() {
        // Stops only a session in the listening state; repeated calls, or a call after cancel, do
        // nothing.
        if (evaluateStatus == 1) {
            evaluateStatus = 2
            TalAssessClient.getInstance().assessStopListening()
        }
    }

    fun cancelEvaluate() {
        // Unlike stop, cancel does not check the current status.
        evaluateStatus = 3
        TalAssessClient.getInstance().assessCancel()
    }

    fun isStartEvaluateStatus(): Boolean = evaluateStatus == 1

    /**
     * 释放相关内存
     */
    fun releaseClient() {
        // After release, both the config and the listener are gone, so prepare must be called
        // again before the next startEvaluate.
        assessConfig = null
        taskDisposable = null
        evaluateCallback = null
        localSavePath = null
        evaluateStatus = 0
        TalAssessClient.getInstance().setAssessListener(null)
        TalAssessClient.getInstance().assessRelease()
    }

    internal fun getEngineMarkDownloaderKey(): String {
        // The key includes the model root path, so each root keeps its own "unzipped" marker in
        // shared data.
        return TAG + "-getEngineMarkDownloaderKey-" + BookAssessUtil.getModelRootPath()
    }

    private fun initListener() {
        TalAssessClient.getInstance().setAssessListener(object : TalEvaluatorListener {
            override fun onAssessInitialLocalEngine() {
                evaluateCallback?.onAssessInitialLocalEngine()
            }

            // Each result is delivered twice: first as the raw string, then parsed into
            // BookEvaluateResult with the business map. A parse failure is only printed, after the
            // raw delivery has already happened.
            override fun onAssessPartialResults(result: String?) {
                evaluateCallback?.onAssessPartialResults(result)
                evaluateCallback?.let {
                    try {
                        val data: BookEvaluateResult = GsonUtil.getInstance().fromJson(result, BookEvaluateResult::class.java)
                        it.onAssessPartialResults(data, businessInfoMap)
                    } catch ( e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onAssessResults(result: String?) {
                evaluateCallback?.onAssessResults(result)
                evaluateCallback?.let {
                    try {
                        val data: BookEvaluateResult = GsonUtil.getInstance().fromJson(result, BookEvaluateResult::class.java)
                        it.onAssessResults(data, businessInfoMap)
                    } catch ( e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onVolumeUpdate(volume: Int) {
                evaluateCallback?.onVolumeUpdate(volume, businessInfoMap)
            }

            override fun onAssessError(code: Int, msg: String?) {
                evaluateCallback?.onAssessError(code, msg)
            }

            override fun onStopListening() {
                evaluateCallback?.onStopListening()
            }

        })
    }

    /**
     * 创建本地引擎
     */
    internal fun createLocalEngine(callback: BookAssessAuthCallback?) {
        assessConfig?.let {

            // The stage-supplied path wins whenever a stage is registered and the fallback flag is
            // not set.
            if (!skipStagePath && BookStageManager.hasRegisterStage(IPBStageLocalEvalModelPath::class.java)) {
                createLocalEngineByPath(it, callback)
                return
            }
            val modelRootPath = BookAssessUtil.getModelRootPath(it)
            // list() returns null when the model root does not exist, and isNullOrEmpty treats
            // that the same as an empty folder.
            val files: Array<String?>? = File(modelRootPath).list()
            // This Boolean is written true only after a successful unzip, so a partially extracted
            // folder still triggers a fresh download.
            val isMarked = BookShareDataManager.getInstance().getBoolean(getEngineMarkDownloaderKey(), false, 2)
            //如果解压后没有文件，或者没有解压成功过
            if (files.isNullOrEmpty() || !isMarked) {
                //1.查询文件
                //2.如果本地没有文件，则需要下载和解压文件
                downloadModel(BookAssessUtil.getModelZipTargetPath(it), callback)
            } else {
                //3.如果有则直接创建本地引擎否则走创建本地引擎完成
                TalAssessClient.getInstance().createLocalEngine(BookAssessUtil.getModelFilePath(it), BookAssessUtil.getLanguageType(it), object : TalInitLocalCallback {
                    // Engine creation from the model already on disk; a failure here is passed
                    // straight to the caller without a retry.
                    override fun onSuccess() {
                        BookLogger.i(TAG, "createLocalEngine--成功")
                        callback?.onSuccess()
                    }

                    override fun onFail(code: Int, msg: String) {
                        callback?.onFail(code, msg)
                    }
                })
            }
        } ?: run {
            BookLogger.i(TAG, "createLocalEngine--配置为空")
            callback?.onFail(-1, "createLocalEngine--配置为空")
        }
    }

    private fun createLocalEngineByPath(config: BookAssessConfig, callback: BookAssessAuthCallback?) { // 第三方路径
        // Stays empty when no stage instance is returned, and the empty path is then passed to the
        // client as it is.
        var filePath: String? = ""
        val languageType = BookAssessUtil.getLanguageType(config)
        BookStageManager.getStage(IPBStageLocalEvalModelPath::class.java)?.let { d ->
            filePath =  if (languageType == TalLanguageType.LANG_TYPE_ZH) d.getLocalEvalModelPathCn()
            else d.getLocalEvalModelPathEn()
        }
        // Only a non-empty path that does not exist falls back at once; otherwise the client tries
        // the path and its failure also falls back.
        filePath?.let { p ->
            if (p.isNotEmpty() && !File(p).exists()) {
                BookLogger.i(TAG, "createLocalEngine--本地模型文件不存在")
                createLocalEngineSkipStage(callback)
                return
            }
        }
        TalAssessClient.getInstance().createLocalEngine(filePath,
            languageType,
            object : TalInitLocalCallback {
                override fun onSuccess() {
                    BookLogger.i(TAG, "createLocalEngine--成功")
                    callback?.onSuccess()
                }

                override fun onFail(code: Int, msg: String) {
                    // A stage-path failure is not reported; the error code is dropped and the
                    // downloaded-model route is tried instead.
                    createLocalEngineSkipStage(callback)
                }
            })

    }

    private fun createLocalEngineSkipStage(callback: BookAssessAuthCallback?) {
        // The flag matters only during the synchronous stage check in createLocalEngine; the
        // finally block clears it even if that call throws.
        skipStagePath = true
        try {
            createLocalEngine(callback)
        } finally {
            skipStagePath = false
        }
    }

    /**
     * 下载模型
     * @param downloadPath 下载文件本地路径
     */
    private fun downloadModel(downloadPath: String, callback: BookAssessAuthCallback?) {
        assessConfig?.let {
            // Called on every download, with the application context.
            Downloader.init(ContextManager.getApplication())
            val modelDownloadUrl = BookAssessUtil.getModelDownloadUrl(it)
            Downloader.creator().load(modelDownloadUrl).setFilePath(downloadPath)
                .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {
                    override fun onTaskComplete(task: AbsTask<AbsEntity>?) {
                        super.onTaskComplete(task)
                        // The finished file is unzipped from the path the task reports, not from
                        // downloadPath.
                        task?.let { t ->
                            unZipFile(File(t.filePath), callback)
                        }
                    }

                    override fun onTaskFail(task: AbsTask<AbsEntity>?, exception: String?) {
                        // The exception text is only used by the parent class; the caller receives
                        // a fixed code of -1.
                        super.onTaskFail(task, exception)
                        BookLogger.i(TAG, "downloadModel-模型下载失败")
                        callback?.onFail(-1, "downloadModel-模型下载失败")
                    }

                }).start()
        } ?: run {
            BookLogger.i(TAG, "downloadModel-模型下载失败--配置为空")
            callback?.onFail(-1, "downloadModel-模型下载失败--配置为空")
        }
    }


    /**
     * 解压文件
     * @param srcFile 解压文件
     */
    private fun unZipFile(srcFile: File, callback: BookAssessAuthCallback?) {

        // The zip's own path is handed to UnZipUtils, which decides where the contents go.
        val targetPath = srcFile.path
        val unZipListener: UnZipUtils.IOnUnZipListener = object : UnZipUtils.IOnUnZipListener {
            override fun onUnzipSuccess() {
                BookLogger.e("解压", "unZipFile:---模型解压成功： 被解压文件地址:" + srcFile.path)
                // With the marker set, createLocalEngine runs again; if the model root still lists
                // no files, it downloads once more.
                BookShareDataManager.getInstance().put(getEngineMarkDownloaderKey(), true, 2)
                createLocalEngine(callback)
            }

            override fun onUnzipFailed() {
                // Clearing the marker forces the next local-engine creation to download again,
                // even if some files were extracted.
                BookShareDataManager.getInstance().put(getEngineMarkDownloaderKey(), false, 2)
                BookLogger.e(TAG, "unZipFile---模型解压失败：")
                callback?.onFail(-1, "unZipFile---模型解压失败")
            }
        }

        UnZipUtils.unZip(targetPath, unZipListener)
    }

}
