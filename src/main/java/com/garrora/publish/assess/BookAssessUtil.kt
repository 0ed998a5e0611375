/*
 * Supplies the folders, download address and parameter objects for speech assessment, and routes
 * the speech SDK's log output into BookLogger. Model and recording folders both sit under one of
 * two clearable storage roots, picked by AppConfig.isOnline(). The model directory, config file,
 * zip and URL helpers all build on the same per-language model name, chosen by
 * BookAssessConfig.isChinese(). getAssessParams turns the nullable config and params beans into a
 * TalEvalParams, and getAssessContent turns a BookAssessContent into a JSON string. init sets
 * talAssessInited, and tryInit checks that flag to decide whether to run InitAssessTask.
 */
package com.garrora.publish.assess

import android.content.Context
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.bean.BookAssessContent
import com.garrora.publish.assess.bean.BookAssessParams
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.tasks.InitAssessTask
import com.garrora.speech.asr.TalSpeechLog
import com.garrora.speech.client.TalAssessClient
import com.garrora.speech.entity.TalEvalParams
import com.garrora.speech.entity.TalLanguageType
import java.io.File

/**
 * 口语评测工具类
 */
object BookAssessUtil {

    private const val TAG = "BookAssessUtil"

    private const val ASSESS_MODEL_JSON_EN = "cfg_en.json"
    private const val ASSESS_MODEL_JSON_ZH = "cfg_cn.json"

    private const val ASSESS_MODEL_NAME_EN = "offline_v2.13.0.en.native"
    private const val ASSESS_MODEL_NAME_ZH = "offline_v2.13.0.cn.native"
    private const val ASSESS_MODEL_URL = "https://assets.example/source/uploads/app/eval/"

    /**
     * Set to true by init once TalAssessClient.init returns; while it stays true, tryInit does
     * nothing.
     */
    var talAssessInited = false

    /**
     * The flag is set after the client call, so if that call throws, the flag stays false and a
     * later tryInit starts InitAssessTask again.
     */
    fun init(context: Context) {
        TalAssessClient.getInstance().init(context)
        talAssessInited = true
    }

    fun tryInit() {
        if (!talAssessInited) {
            InitAssessTask().run()
        }
    }

    // 初始化口语评测日志
    fun initAssessLog() {
        // Forwards each SDK log line to BookLogger at the same level; a null tag drops the
        // message, because each let block only runs for a non-null tag.
        TalSpeechLog.setOutLog(object : TalSpeechLog.OutLog {
            override fun d(tag: String?, msg: String?) {
                tag?.let { BookLogger.d(it, msg) }
            }

            override fun i(tag: String?, msg: String?) {
                tag?.let { BookLogger.i(it, msg) }
            }

            override fun e(tag: String?, msg: String?, throwable: Exception?) {
                tag?.let {
                    // With an exception, printErrStackTrace is used so the stack trace is logged
                    // with the message; without one, a plain error line is written.
                    if (throwable != null) {
                        BookLogger.printErrStackTrace(tag, throwable, msg)
                    } else {
                        BookLogger.e(tag, msg)
                    }
                }
            }
        })
    }

    // 模型存放目录
    private const val ASSESS_MODEL_PATH = "/assess_model"

    /**
     * When AppConfig.isOnline() is true, models live in app-internal clearable storage, otherwise
     * in external clearable storage; both end in the assess_model folder.
     */
    fun getModelRootPath(): String {
        return if (AppConfig.isOnline()) {
            FileManager.getInnerClearAbleFilePath(ContextManager.getApplication() as Context?, ASSESS_MODEL_PATH)
        } else {
            FileManager.getExternalClearAbleFilePath(ContextManager.getApplication() as Context?, ASSESS_MODEL_PATH)
        }
    }

    /**
     * Appends the language's model directory name to the root, adding a separator only when the
     * root lacks a trailing slash; for example, root "/r/assess_model" with a Chinese config gives
     * "/r/assess_model/" followed by the ZH model name.
     */
    fun getModelRootPath(assessConfig: BookAssessConfig) = getModelRootPath().let {
        val dirPath = if (assessConfig.isChinese()) ASSESS_MODEL_NAME_ZH else ASSESS_MODEL_NAME_EN
        if (it.endsWith("/")) it + dirPath else it + File.separator + dirPath
    }

    /**
     * Points at the JSON config inside that model directory, cfg_cn.json for Chinese and
     * cfg_en.json otherwise, giving root/modelName/cfg_xx.json.
     */
    fun getModelFilePath(assessConfig: BookAssessConfig) = getModelRootPath(assessConfig).let {
        val dirPath = if (assessConfig.isChinese()) ASSESS_MODEL_JSON_ZH else ASSESS_MODEL_JSON_EN
        if (it.endsWith("/")) it + dirPath else it + File.separator + dirPath
    }

    /**
     * Starts from the bare root rather than the model directory, so the zip sits beside that
     * directory: root/modelName.zip next to root/modelName.
     */
    fun getModelZipTargetPath(assessConfig: BookAssessConfig) = getModelRootPath().let {
        val fileName = if (assessConfig.isChinese()) ASSESS_MODEL_NAME_ZH else ASSESS_MODEL_NAME_EN
        val srcPath = if (it.endsWith("/")) it + fileName else it + File.separator + fileName
        "$srcPath.zip"
    }

    /**
     * Uses the same model name as getModelZipTargetPath, so the remote file name matches the local
     * zip name; the base address already ends in a slash, so no separator check is needed.
     */
    fun getModelDownloadUrl(assessConfig: BookAssessConfig) = ASSESS_MODEL_URL +
            (if (assessConfig.isChinese()) ASSESS_MODEL_NAME_ZH else ASSESS_MODEL_NAME_EN) +
            ".zip"

    fun doUnZipFile(srcFile: File) {

    }

    // 录音存放目录
    private const val ASSESS_RECORD_PATH = "/assess_record"

    /**
     * Same storage choice as the model root, using the assess_record folder instead.
     */
    fun getRecordRootPath(): String {
        return if (AppConfig.isOnline()) {
            FileManager.getInnerClearAbleFilePath(ContextManager.getApplication() as Context?, ASSESS_RECORD_PATH)
        } else {
            FileManager.getExternalClearAbleFilePath(ContextManager.getApplication() as Context?, ASSESS_RECORD_PATH)
        }
    }

    /**
     * Names each recording by the current time in milliseconds plus .mp3, so two calls within the
     * same millisecond get the same path.
     */
    fun getRecordTargetFile() = getRecordRootPath().let {
        val targetFileName = "${System.currentTimeMillis()}.mp3"
        if (it.endsWith("/")) it + targetFileName else it + File.separator + targetFileName
    }

    /**
     * A null config means English; otherwise language 0 gives Chinese and any other value gives
     * English, the same mapping as BookAssessConfig.getLanguageType.
     */
    fun getLanguageType(assessConfig: BookAssessConfig?) = assessConfig?.let {
        if (it.language == 0) {
            TalLanguageType.LANG_TYPE_ZH
        } else {
            TalLanguageType.LANG_TYPE_EN
        }
    } ?: run {
        TalLanguageType.LANG_TYPE_EN
    }

    /**
     * Null params fall back to the bean defaults (30, 5 and 10 seconds) with a new time-named
     * recording path; a null config falls back to type 1 and language 1, which is native English.
     * Params passed in with a null saveFilePath keep that null.
     */
    fun getAssessParams(assessConfig: BookAssessConfig?, assessParams: BookAssessParams?): TalEvalParams {
        val talEvalParams = TalEvalParams()
        val assessParams1 = assessParams ?: BookAssessParams(saveFilePath = getRecordTargetFile())
        val assessConfig1 = assessConfig ?: BookAssessConfig()

        // 录音的最大录音时长，单位：秒。仅接受(0, 300]或-1，其他值不设置。
        assessParams1.vadMaxSec?.let {
            // && binds before ||, so this reads as -1 or (0, 300]: 30 and 300 pass, while 0 and
            // 300.5 are skipped.
            if (it == -1f || it > 0 && it <= 300) {
                talEvalParams.vadMaxSec = assessParams1.vadMaxSec
            }
        }
        // 录音过程中最长的静音时长，单位：秒。
        talEvalParams.vadPauseSec = assessParams1.vadPauseSec
        // 开始录音后的最长静音时长，单位：秒。
        talEvalParams.vadStSilSec = assessParams1.vadStSilSec
        // 录音保存的地址。
        talEvalParams.saveFilePath = assessParams1.saveFilePath
        // 设置评测类型。
        talEvalParams.serverType = assessConfig1.getServerType()
        // 设置评测语种。
        talEvalParams.languageType = assessConfig1.getLanguageType()
        return talEvalParams
    }

    /**
     * A null content becomes a default bean (null text, gradeTight 0, rank 100, both flags false);
     * the repeat and phonics keys take the filtered results, so a flag set for an unsupported core
     * type is sent as false.
     */
    fun getAssessContent(assessContent: BookAssessContent?): String = (assessContent ?: BookAssessContent()).run {
        mutableMapOf(
                "text" to content,
                "core_type" to coreType,
                "grade_tight" to gradeTight,
                "rank" to rank,
                "support_repeat" to supportRepeatResult(),
                "support_phonics" to supportPhonicsResult()
        )
    }.run {
        // Serialized through GsonUtil, so the JSON keys are the six map keys above.
        GsonUtil.getInstance().objToJson(this)
    }

}
