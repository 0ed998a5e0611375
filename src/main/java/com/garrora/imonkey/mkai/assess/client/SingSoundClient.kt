/*
 * Speech-assessment client that records microphone audio, streams it to the TALSRManager engine
 * and turns engine JSON results into AssessResult callbacks, falling back to the inherited proxy
 * client when needed. start() records the text and parameters and opens the recorder, whose start
 * hook calls startEval(); each audio frame is sent to the engine. onResult() adapts results and,
 * when a round has no complete result or all items report evalFinish, sets off a stop-then-restart
 * cycle through onStop() and mHandler. readyStop() waits on lock for onResult() to signal a
 * complete result. Network or engine errors move the session to the proxy.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.imonkey.mkai.assess.client

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.garrora.imonkey.mkai.assess.AssessConfig
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.BaseResultAdapter
import com.garrora.imonkey.mkai.assess.adapter.SingSoundAdapter
import com.garrora.imonkey.mkai.assess.bean.AssessResult
import com.garrora.imonkey.mkai.assess.callback.AssessInitCallback
import com.garrora.imonkey.mkai.assess.callback.AssessResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.debug.AiResultDebug
import com.garrora.imonkey.mkai.eval.EvalCallBack
import com.garrora.imonkey.mkai.eval.Params
import com.garrora.imonkey.mkai.eval.SingSoundException
import com.garrora.imonkey.mkai.eval.TALSRManager
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiSoundSizeUtil
import com.garrora.publish.framework.logger.BookLogger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import okio.ByteString
import org.json.JSONObject

class SingSoundClient : BaseImplClient(), EvalCallBack {
    companion object {
        var context: Context? = null
        const val TAG = "EVAL-SingSoundClient"
        /**
         * RESTART_EVAL is the only message mHandler acts on; it is sent from onStop() and removed
         * by stop().
         */
        const val START_EVAL = 10001
        const val STOP_EVAL = 10002
        const val RESTART_EVAL = 10003
    }

    private var params: AssessParameters? = null
    private var callback: AssessResultCallback? = null
    private var content: String? = null
    private var assessContent: String? = null
    private var coreType: String? = null

    /**
     * Monitor shared by readyStop(), which waits on it, and onResult(), which notifies it once a
     * complete result has arrived.
     */
    private val lock: Object = Object()
    /**
     * Set by restartWithCustomAudio() just before stopEval(), so that the next onStop() knows the
     * stop is part of a restart.
     */
    private val needRestart = AtomicBoolean(false)
    /**
     * Set by stop(), cancel(), free() and readyStop(); while it is set, scheduled restarts and
     * errors are ignored.
     */
    private val manualStop = AtomicBoolean(false)
    private val evalComplete = AtomicBoolean(false)

    /**
     * Runs on the main looper, so a restarted evaluation always begins on the main thread.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                RESTART_EVAL -> {
                    startEval()
                    BookLogger.e(TAG, "restart eval!")
                }
            }
            return true
        }
    })

    override fun prepare(
        context: Context,
        config: AssessConfig,
        initCallback: AssessInitCallback
    ) {
        MkAiLogUtil.i(TAG, "prepare")
        mConfig = config

        // Engine credentials and environment flag are read from a JSON literal and passed to
        // TALSRManager.init().
        val assess = "{'appId':'YOUR_APP_ID','appSecret':'YOUR_APP_SECRET','envTest':false}"
        val obj = JSONObject(assess)
        val appId = obj.getString("appId")
        val appSecret = obj.getString("appSecret")
        val envTest: Boolean = obj.getBoolean("envTest")
        // The proxy is prepared with the same config here, so that a later fallback in start() or
        // startProxyEval() can use it without a separate prepare.
        proxy?.prepare(context, config, initCallback)
        // 初始化麦克风状态
        mIsRecording.set(false)

        TALSRManager.getInstance().init(context, appId, appSecret, envTest)
        // Registers this instance for onResult, onStop, onError and onClosed from the engine.
        TALSRManager.getInstance().setEvalCallback(this)
    }

    override fun setRecorder(recorder: IMkAiRecorder) {
        super.setRecorder(recorder)
        proxy?.setRecorder(recorder)
    }

    override fun start(
        content: String?,
        params: AssessParameters,
        callback: AssessResultCallback
    ) {
        this.content = content
        this.params = params
        this.callback = callback
        BookLogger.d(TAG, "params = $params")
        // 多语音评测，使用代理实现
        if (params.coreType == AssessConstants.EvalType.MULTI_REC) {
            useProxy = true
        }
        // Once useProxy is set, every call goes to the proxy until a proxy stop() returns true.
        if (useProxy) {
            proxy?.start(content, params, callback)
            return
        }
        MkAiLogUtil.i(TAG, "start content: $content 1")
        if (content.isNullOrEmpty()) {
            callback.onError(1115, "新 测评文本为空")
            return
        }
        MkAiLogUtil.i(TAG, "start content: $content 2")
        // A second start() while recording is ignored, and the caller gets no callback.
        if (mIsRecording.get()) {
            return
        }
        MkAiLogUtil.i(TAG, "start content: $content 3")
        // 原子操作：预期旧状态，如果一致，写入新状态
        mIsRecording.compareAndSet(false, true)
        manualStop.set(false)
        needRestart.set(false)
        evalComplete.set(false)

        clearAdapter()
        // assessContent keeps the converted text so that a restart can rebuild alpha content from
        // it rather than from the already altered content.
        this.content = replaceContent(content, mConfig?.languageType)
        assessContent = this.content
        if (mRecorder != null) {
            mRecorder?.startRecord(
                    params.saveFilePath,
                    object : IMkAiRecorder.StreamCallListener {
                        override fun streamBack(sourceShort: ShortArray, sourceByte: ByteArray) {
                            BookLogger.d(TAG, "streamBack = $mIsRecording size: ${sourceByte.size}")
                            // Frames that arrive after stop(), cancel() or onClosed() cleared
                            // mIsRecording are dropped before volume or sending.
                            if (!mIsRecording.get()) return

                            val volume = MkAiSoundSizeUtil.calculateRealVolume(sourceShort, sourceShort.size)
                            callback.onSpeechVolumeUpdate(volume)
                            MkAiLogUtil.d(TAG, "streamBack onSpeechVolumeUpdate: $volume")
                            // 传输音频数据
                            TALSRManager.getInstance().send(ByteString.of(sourceByte, 0, sourceByte.size))
                        }

                        override fun evalStop() {
                        }

                        // The engine session begins only once the recorder reports it has started,
                        // and callback.onStart() follows startEval().
                        override fun start() {
                            startEval()
                            callback.onStart()
                        }
                    })
        } else {
            useProxy = true
            proxy?.start(content, params, callback)
        }
    }

    /**
     * 启动评测
     */
    fun startEval() {
        params?.let {
            val coreType = getCoreType(it)
            if (coreType == CoreType.EN_NSP_ALPHA) {
                this.content = getAlphaStr(assessContent ?: this.content!!)
            }
            val rw = it.rateScale
            // rateScale is passed to Params only when it is non-null.
            val params = rw?.let { it1 -> Params(coreType, content, it1) } ?: Params(coreType, content)
            TALSRManager.getInstance().startEval(params)
        }
    }

    /**
     * Turns alpha text into the engine's tagged form. Text with "/" or "[" becomes p-tagged with
     * those marks and "]" stripped, so "[ab]" gives "ab(p:ab)". Other text is lowercased, except a
     * lone "P", and z-tagged, so "B" gives "b(z:b)".
     */
    private fun getAlphaStr(content: String): String {
        var re = content
        val wd = !re.contains("/") && !re.contains("[")

        while (re.contains("/")) {
            re = re.replace("/","")
        }
        while (re.contains("[")) {
            re = re.replace("[","").replace("]","")
        }
        if (!wd) {
            re = "$re(p:$re)"

        } else {
            re = if (re == "P") re else re.lowercase(Locale.getDefault())
            re = "$re(z:$re)"
        }
        return re
    }

    /**
     * Picks the engine type string from the eval type and the config language. In non-English
     * configs ALPHA falls back to CN_WORD, and unknown types fall back to sentence scoring.
     */
    private fun getCoreType(params: AssessParameters): String {
        val en = mConfig?.languageType == AssessConstants.LanguageType.ENGLISH
        return when (params.coreType) {
            AssessConstants.EvalType.WORD ->
                if (en) CoreType.EN_WORD else CoreType.CN_WORD
            AssessConstants.EvalType.SENTENCE ->
                if (en) CoreType.EN_SENTENCE else CoreType.CN_SENTENCE
            AssessConstants.EvalType.MULTIPLE ->
                if (en) CoreType.EN_MULTIPLE else CoreType.CN_MULTIPLE
            AssessConstants.EvalType.SECTION ->
                if (en) CoreType.EN_SECTION else CoreType.CN_SECTION
            AssessConstants.EvalType.MULTI_REC ->
                if (en) CoreType.EN_MULTI_REC else CoreType.CN_MULTI_REC
            AssessConstants.EvalType.ALPHA ->
                if (en) CoreType.EN_NSP_ALPHA else CoreType.CN_WORD
            else ->
                if (en) CoreType.EN_SENTENCE else CoreType.CN_SENTENCE
        }
    }

    override fun stop(): Boolean {
        try {
            if (useProxy) {
                // useProxy is reset only when the proxy reports a successful stop.
                return proxy!!.stop().also { if (it) useProxy = false }
            }
            mRecorder?.stop()
            needRestart.set(false)
            manualStop.set(true)
            // close() is used here, while cancel() and readyStop() use stopEval().
            TALSRManager.getInstance().close()
            mHandler.removeMessages(RESTART_EVAL)
            mIsRecording.compareAndSet(true, false)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    override fun cancel(): Boolean {
        try {
            if (useProxy) {
                return proxy!!.cancel()
            }
            mRecorder?.stop()
            manualStop.set(true)
            TALSRManager.getInstance().stopEval()
            mIsRecording.compareAndSet(true, false)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    override fun free(): Boolean {
        try {
            if (useProxy) {
                return proxy!!.free()
            }
            mRecorder?.stop()
            manualStop.set(true)
            clearAdapter()
        } catch (e: Exception) {
            return false
        }
        return true
    }

    override fun createAdapter(): BaseResultAdapter {
        return SingSoundAdapter()
    }

    /**
     * 无完整评测结果时，延迟停止当前评测并标记重启（非手动停止时）
     */
    private fun restartWithCustomAudio() {
        // The 10 ms delay lets the current result callback finish first. stopEval() then leads to
        // onStop(), which posts RESTART_EVAL because needRestart is set.
        mHandler.postDelayed({
            if (!manualStop.get()) {
                needRestart.set(true)
                TALSRManager.getInstance().stopEval()
            }
        }, 10L)
    }

    override fun onStop() {
        if (needRestart.get() && !manualStop.get()) {
            mHandler.obtainMessage(RESTART_EVAL).sendToTarget()
        }
    }

    override fun onResult(result: String?) {
        MkAiLogUtil.d(TAG, "onResult result:$result")
        AiResultDebug.instance.intercept("AILAB2", result.toString())
        // A null result is reported as an empty AssessResult and still starts a restart cycle.
        if (result == null) {
            callback?.onAssessing(AssessResult())
            restartWithCustomAudio()
            return
        }
        // adaptArray() returning null is handled the same way as a null result.
        val list = adaptArray(result, content!!, params!!) ?: let {
            callback?.onAssessing(AssessResult())
            restartWithCustomAudio()
            return
        }
        // 处理数据
        var restart = true
        // restart stays true only if every item has evalFinish. For flags [true, false, true] it
        // becomes false at the second item and stays false. An empty list leaves it true.
        list.takeIf { it.isNotEmpty() }?.forEach { resultList ->
            if (!resultList.completeResult) {
                evalComplete.set(false)
            }
            callback?.onAssessing(resultList)
            // 是否一句完整的评测结束
            if (resultList.completeResult){
                // Notifying under lock wakes a readyStop() that is waiting for a complete result.
                synchronized(lock) {
                    evalComplete.set(true)
                    lock.notify()
                }
            }
            if (restart && resultList.evalFinish) {
                // 只要有一个没完成就当做没完成
                restart = true
            } else {
                restart = false
            }
        }
        if (restart) {
            restartWithCustomAudio()
        }
    }

    override fun onStart() {
    }

    /**
     * Stops the engine and blocks the caller until onResult() sees a complete result or the
     * timeout passes. Java's wait(0) waits with no limit. It always returns true, even if the wait
     * times out.
     */
    override fun readyStop(timeout: Long): Boolean {
        if (useProxy) return true
        synchronized(lock) {
            manualStop.set(true)
            TALSRManager.getInstance().stopEval()
            val lastTime = System.currentTimeMillis()
            if (!evalComplete.get()){
                lock.wait(timeout)
                BookLogger.e(TAG, "readyStop finish! time out = $timeout, wait time = ${System.currentTimeMillis() - lastTime}")
            }
        }
        return true
    }

    override fun onError(t: Throwable) {
        BookLogger.e(TAG, "mIsRecording = $mIsRecording-- manualStop = $manualStop")
        BookLogger.e(TAG, t.toString())
        // Errors after a manual stop, or while not recording, are only logged.
        if (!mIsRecording.get() || manualStop.get()) {
            return
        }
        // 降级到代理评测
        if (t is SingSoundException) {
            // Engine errors with code 400 do not trigger fallback, while other engine codes and
            // IOExceptions do.
            if (t.code != 400) {
                startProxyEval()
            }
        } else if (t is IOException){
            startProxyEval()
        }
    }

    private fun startProxyEval() {
        // stop() runs while useProxy is still false, so the recorder and engine stop and
        // mIsRecording is cleared. start() then forwards the saved, already converted content to
        // the proxy.
        stop()
        useProxy = true
        val tmpContent = content
        val tmpParams = params!!
        val tmpCallback = callback!!
        start(tmpContent, tmpParams, tmpCallback)
    }

    override fun supportOnline(): Boolean {
        return true
    }

    override fun onConnected() {
    }

    override fun onClosed() {
        MkAiLogUtil.d(TAG, "onClosed")
        // A closed connection ends recording, so later audio frames are dropped and start() can
        // run again.
        mIsRecording.compareAndSet(true, false)
        clearAdapter()
    }

    /**
     * Engine core-type strings. MULTIPLE and SECTION use the same value in each language.
     */
    object CoreType {
        // 英文单词
        const val EN_WORD = "en.word.score"
        // 英文句子
        const val EN_SENTENCE = "en.sent.score"
        // 英文多句
        const val EN_MULTIPLE = "en.pred.score"
        // 英文段落
        const val EN_SECTION = "en.pred.score"
        // 英文多语音评测
        const val EN_MULTI_REC = "en.choc.score"
        // 英文自然音素评测
        const val EN_NSP_ALPHA = "en.nsp.score"
        // 预留，未用到
        const val EN_ALPHA = "en.alpha.score"

        // 中文词语
        const val CN_WORD = "cn.word.score"
        // 中文句子
        const val CN_SENTENCE = "cn.sent.score"
        // 中文多句
        const val CN_MULTIPLE = "cn.pred.score"
        // 中文段落
        const val CN_SECTION = "cn.pred.score"
        // 中文多语音评测
        const val CN_MULTI_REC = "cn.multirec.score"
    }
}
