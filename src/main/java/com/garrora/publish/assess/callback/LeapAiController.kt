/*
 * Wraps the shared BookAssessManager for callers that describe an evaluation with plain strings.
 * prepare stores the caller's listener and a language config, then has the manager prepare its
 * engine through a weakly referencing callback that only updates readiness flags. startEvaluate
 * turns type and severity strings into the manager's score code and rank, then relays results,
 * volume and the record path to the stored LeapAiCallBack.
 */
package com.garrora.publish.assess.callback

import android.text.TextUtils
import com.garrora.publish.assess.BookAssessManager
import com.garrora.publish.assess.BookAssessUtil
import com.garrora.publish.assess.bean.BookAssessConfig
import com.garrora.publish.assess.bean.BookAssessContent
import com.garrora.publish.assess.bean.BookAssessParams
import com.garrora.publish.assess.bean.BookEvaluateResult
import com.garrora.publish.assess.bean.BookEvaluateResultData
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class LeapAiController {

    private var isPreparedSuccess = false
    private var aiCallBack: LeapAiCallBack? = null

    /**
     * Null until prepare runs, and startEvaluate falls back to a default config in that case.
     */
    private var assessConfig: BookAssessConfig? = null

    /** 标识状态：判分引擎准备状态*/
    private val isAssessReady = AtomicBoolean(false)


    /**
     * The prepare outcome is not passed on to the listener; it only sets this controller's flags.
     */
    fun prepare(languageType: String? = "", callback: LeapAiCallBack?) {
        aiCallBack = callback
        // 0: Chinese, 1: English (null falls back to English)
        assessConfig = BookAssessConfig(language = if (languageType == "zh") 0 else 1)
        BookAssessManager.instance.prepare(assessConfig,
            WeakLeafBookAssessAuthCallback(this))
    }

    /**
     * Takes effect even for a running evaluation, because the inner callback reads aiCallBack at
     * each event.
     */
    fun setCallBack(callback: LeapAiCallBack?) {
        aiCallBack = callback
    }

    fun startEvaluate(
        aiText: String?,
        aiType: String?,
        aiSeverity: String?,
        limitTime: Int,
        businessMap: Map<String, Any?>? = null
    ) {
        val mAssessConfig = assessConfig ?: BookAssessConfig()
        // Empty text or type makes the call a silent no-op.
        if (!TextUtils.isEmpty(aiText) && !aiType.isNullOrEmpty()) {
            // Example: alphabet with Chinese (0) yields an empty code, so the check below returns
            // without evaluating; unknown types behave the same.
            val aiTypeStr = when (aiType) {
                "alphabet" -> if (mAssessConfig.language == 1) "en.alpha.score" else ""
                "word" -> if (mAssessConfig.language == 0) "cn.word.score" else "en.word.score"
                "sentence" -> if (mAssessConfig.language == 0) "cn.snt.score" else "en.snt.score"
                else -> ""
            }
            // Severity 1 gives rank 2, 3 gives 1 and 4 gives -2; null, 2 or any other value gives
            // 0.
            val rank = when (aiSeverity ?: "") {
                "1" -> 2
                "3" -> 1
                "4" -> -2
                else -> 0
            }
            if (TextUtils.isEmpty(aiTypeStr)) {
                return
            }

            // The target file is stored on the params so the final-result handler can report it.
            val root = BookAssessParams(limitTime.toFloat())
            root.saveFilePath = BookAssessUtil.getRecordTargetFile()
            val bookAssessContent = BookAssessContent(
                aiText, aiTypeStr, rank
            )
            BookAssessManager.instance
                .startEvaluate(root, bookAssessContent, object : BookEvaluateCallback() {

                    override fun onAssessPartialResults(
                        result: BookEvaluateResult?,
                        businessMap: Map<String, Any?>?
                    ) {
                        // Partial results without data are dropped, not forwarded as null.
                        result?.data?.let {
                            aiCallBack?.onAssessPartialResults(it, businessMap)
                        }
                    }

                    override fun onAssessResults(
                        result: BookEvaluateResult?,
                        map: Map<String, Any?>?
                    ) {
                        // Results are relayed only while the manager reports an evaluation in
                        // progress and the result has data.
                        if (BookAssessManager.instance.isStartEvaluateStatus() && result != null) {
                            result.data?.let {
                                aiCallBack?.onAssessResults(it, map)
                                aiCallBack?.onRecordPath(
                                    root.saveFilePath!!
                                )
                            }
                        }
                    }

                    override fun onVolumeUpdate(volume: Int, businessMap: Map<String, Any?>?) {
                        super.onVolumeUpdate(volume, businessMap)
                        aiCallBack?.onVolumeUpdate(volume, businessMap)

                    }

                }, businessMap)
        }

    }

    fun cancelEvaluate() {
        BookAssessManager.instance.cancelEvaluate()
    }

    fun stopEvaluate() {
        BookAssessManager.instance.stopEvaluate()
    }

    fun release() {
        BookAssessManager.instance.releaseClient()
    }

    /**
     * Holds the controller weakly, so it can be collected; after that, outcomes are only logged.
     */
    open class WeakLeafBookAssessAuthCallback(activity: LeapAiController) :
        WeakBookAssessAuthCallback() {
        private val weakRef = WeakReference(activity)
        override fun onSuccess() {
            super.onSuccess()
            val controller = weakRef.get()
            controller?.isPreparedSuccess = true
            controller?.isAssessReady?.compareAndSet(false, true)
        }

        override fun onFail(code: Int, msg: String?) {
            super.onFail(code, msg)
            val controller = weakRef.get()
            // Failure clears readiness but leaves isPreparedSuccess unchanged.
            controller?.isAssessReady?.compareAndSet(true, false)
        }

    }

    companion object {
        private const val TAG = "LeapAiController"
    }
}
