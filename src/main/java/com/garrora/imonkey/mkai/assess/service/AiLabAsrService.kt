/*
 * Streams recorded audio to a realtime speech-recognition client and passes its results to an
 * assessment callback. start() resets the session flags, registers a listener on the TalAsrClient
 * singleton, sends the parameters and the start request, and only then starts the recorder. Audio
 * that arrives before the server's init (handshake) is queued behind a WAV header and sent ahead
 * of the first chunk after it. Each server result is adapted and forwarded unless the session was
 * cancelled, and non-empty texts go into a bounded list that is logged at stop. Once recording has
 * ended, the next result counts as final and frees the session; stop() also posts a timeout that
 * ends the session if that result never comes.
 */
package com.garrora.imonkey.mkai.assess.service

import com.garrora.imonkey.mkai.Constants
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.AiLabAsrAdapter
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult
import com.garrora.imonkey.mkai.assess.callback.AssessServiceResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.online_realtime.RealtimeServiceResultListener
import com.garrora.imonkey.mkai.online_realtime.asr_client.TalAsrClient
import com.garrora.imonkey.mkai.online_realtime.asr_client.TalAsrParameter
import com.garrora.imonkey.mkai.util.MkAiAudioUtil
import com.garrora.imonkey.mkai.util.MkAiEventUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiSoundSizeUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The service's hostUrl picks the server endpoint; when it is null, the URL constant is used.
 */
internal class AiLabAsrService(implService: AssessConstants.ImplService) : BaseImplService(implService) {
    /**
     * Set by cancel() and cleared by start() and free(). While it is set, onServiceResult stops
     * forwarding results, and onServiceClose drops the pending timeout.
     */
    private val mIsCancel =
        AtomicBoolean(false)
    /**
     * Becomes true only in onServiceInit. Until then, streamBack queues audio instead of sending
     * it, and stop() logs a handshake failure instead of sending the end.
     */
    private val mIsHandshakeSuccess =
        AtomicBoolean(false)
    private var mHotWords: String? = null
    private var mServiceUrl: String? = null
    private var mModelVersion: String? = null
    /**
     * The nonce and request id come from listener callbacks and are attached to every logged
     * event.
     */
    private var mSignatureNonce: String? = null
    private var mRequestId: String? = null
    private var mAssessServiceResultCallback: AssessServiceResultCallback? = null
    /**
     * Holds the WAV header plus any chunks recorded before the handshake, drained in FIFO order by
     * streamBack.
     */
    private val mEvaluationCacheQueue = LinkedBlockingQueue<ByteArray>()
    /**
     * JSON strings of non-empty results. start() resets it to null, and stop() logs it with the
     * sendBackResult event.
     */
    private var mProcessList: JSONArray? = null
    /**
     * Posted by stop() and removed by free(), or by onServiceClose() after cancel(); if neither
     * comes within TIMEOUT (2000 ms), an empty end message is sent, a fail event is logged and
     * everything is freed.
     */
    private var mTimeoutRunnable: Runnable = Runnable {
        MkAiLogUtil.i(TAG, "onServiceResultCall timeout")
        val assessServiceResult = AssessServiceResult()
        assessServiceResult.endMessage = true
        if (mAssessServiceResultCallback != null) {
            mAssessServiceResultCallback!!.onServiceResultCall(assessServiceResult, true)
        }
        eventFail("评测结果返回超时")
        free()
    }

    override fun start(
        content: String?, params: AssessParameters,
        callback: AssessServiceResultCallback?
    ) {
        // start() clears mInvalid, and stop(), cancel() and free() set it back.
        mInvalid.compareAndSet(true, false)
        MkAiLogUtil.i(TAG, "start init")
        TalAsrClient.instance
            .init(Constants.accessId ?: "",
                Constants.accessKey ?: "")
        MkAiLogUtil.i(TAG, "start content: $content 1")
        // A second start while recording is ignored, though the client init above has already run
        // again.
        if (mIsRecording.get()) {
            return
        }
        MkAiLogUtil.i(TAG, "start content: $content 2")
        mAssessServiceResultCallback = callback
        // Clearing the handshake flag makes audio queue until onServiceInit, and clearing the
        // cancel flag lets results reach the callback again.
        mIsHandshakeSuccess.compareAndSet(true, false)
        mIsRecording.compareAndSet(false, true)
        mIsCancel.compareAndSet(true, false)
        mProcessList = null
        mHotWords = content
        clearAdapter()
        TalAsrClient.instance
            .setListener(object : RealtimeServiceResultListener {
                override fun onServiceStart(url: String, signatureNonce: String?) {
                    mSignatureNonce = signatureNonce
                    mServiceUrl = url
                    event("startConnect", null)
                }

                override fun onServiceOpen(url: String) {
                    event("connectSuccess", null)
                }

                override fun onServiceInit(url: String, requestId: String, modelVersion: String) {
                    mModelVersion = modelVersion
                    mRequestId = requestId
                    mIsHandshakeSuccess.compareAndSet(false, true)
                    MkAiLogUtil.i(TAG, "onServiceInit requestId:$requestId")
                    event("handshake", null)
                    callback?.onServiceConnected(url, requestId, mSignatureNonce, modelVersion)
                }

                override fun onServiceResult(result: String) {
                    MkAiLogUtil.i(TAG, "onServiceResult")
                    // After evalStop or stop() has cleared mIsRecording, this result is the final
                    // one. It is sent with endMessage true and frees the session below.
                    val isEnd = !mIsRecording.get()
                    val assessServiceResult: AssessServiceResult? =
                        adapt(result, content, params, mModelVersion, isEnd)
                    if (!mIsCancel.get()) {
                        val assessServiceResult1 = AssessServiceResult()
                        assessServiceResult1.endMessage = isEnd
                        if (isEnd) {
                            MkAiLogUtil.i(TAG, "onAsrResult mIsRecording : false, the end message")
                        }
                        // If adapt returns null, an empty result carrying only the endMessage flag
                        // is sent instead.
                        callback?.onServiceResultCall(
                            assessServiceResult ?: assessServiceResult1, false)
                    }
                    val jsonObject = JSONObject(result)
                    val resultStr = jsonObject.optString("result")
                    if (resultStr.length > 0) {
                        if (mProcessList == null) {
                            mProcessList = JSONArray()
                        }
                        val idx = jsonObject.optInt("index")
                        val isPartial = jsonObject.optBoolean("is_partial")
                        val resultObject = JSONObject()
                        resultObject.put("index", idx)
                        resultObject.put("is_partial", isPartial)
                        resultObject.put("time", System.currentTimeMillis())
                        resultObject.put("result", resultStr)
                        if (mProcessList != null) {
                            mProcessList!!.put(resultObject.toString())
                        }
                        // The list is capped at 500 entries: the 501st put pushes the length to
                        // 501, so index 0 (the oldest) is removed.
                        if ((if (mProcessList != null) mProcessList!!.length() else 0) > 500) {
                            if (mProcessList != null) {
                                mProcessList!!.remove(0)
                            }
                        }
                    }
                    // free() here also removes the timeout that stop() posted, so it never fires
                    // after a final result.
                    if (!mIsRecording.get()) {
                        free()
                    }
                }

                override fun onServiceClose() {
                    MkAiLogUtil.i(TAG, "onServiceClose")
                    event("closeConnect", null)
                    // A close with no result leaves the pending timeout in place so it still sends
                    // its end message, unless the session was cancelled.
                    TalAsrClient.instance.unSetListener()
                    if (mIsCancel.get()) {
                        mHandler.removeCallbacks(mTimeoutRunnable)
                    }
                }

                // Errors go to the callback with the URL captured in onServiceStart. The session
                // flags are left as they are, so recording continues unless the caller stops it.
                override fun onServiceError(code: Int, message: String?) {
                    MkAiLogUtil.i(TAG, "onServiceError code: $code , message: $message")
                    callback?.onServiceErrorCall(mServiceUrl, code, message)
                    eventFail("$code,$message")
                    clearAdapter()
                }
            })
        // nbest and output_end_silence are handed to the client before assessStart, which needs
        // them.
        val client = TalAsrParameter()
        client.nbest = params.nbest
        client.output_end_silence = params.output_end_silence
        TalAsrClient.instance.assessParams(client)
        val headers: MutableMap<String, String> = HashMap(16)
        headers["mod"] = "PEIY-Chn-0-STU"
        TalAsrClient.instance
            .assessStart(mImplService.hostUrl ?: URL,
                content, params.date, headers)
        val saveFilePath = params.saveFilePath
        // The recorder starts after the connect request, so chunks can arrive before the
        // handshake; that is why the cache queue exists.
        getMRecorder()?.startRecord(saveFilePath, object : IMkAiRecorder.StreamCallListener {
            override fun start() {
                // Clearing the queue and putting the WAV header in first makes the header the
                // first bytes the server receives.
                setupWavHeader()
            }

            override fun streamBack(
                shortArray: ShortArray,
                byteArray: ByteArray
            ) {
                // Chunks that arrive after stop() or evalStop are dropped.
                if (!mIsRecording.get()) {
                    return
                }
                // The volume is computed from the short samples for every chunk, even those still
                // waiting for the handshake.
                val volume: Double =
                    MkAiSoundSizeUtil.calculateRealVolume(shortArray, shortArray.size)
                if (callback != null) {
                    callback.onSpeechVolumeUpdate(volume)
                }
                MkAiLogUtil.i(TAG, "streamBack onSpeechVolumeUpdate: $volume")
                if (mIsHandshakeSuccess.get()) {
                    if (mEvaluationCacheQueue.isEmpty()) {
                        TalAsrClient.instance.assessDecode(byteArray)
                    } else {
                        // Audio cached before the handshake is sent ahead of the current chunk
                        MkAiLogUtil.i(TAG, "streamBack assessDecode first")
                        event("sendFirstData", null)
                        val data = ArrayList<Byte>()
                        // take() cannot block here because the queue was just checked to be
                        // non-empty, and its result is never null. So the loop runs until the
                        // queue is empty. Example: header, c1 and c2 queued with the current chunk
                        // c3 gives one decode of header+c1+c2+c3.
                        while (!mEvaluationCacheQueue.isEmpty() && mEvaluationCacheQueue
                                .take().also { data.addAll(it.toMutableList()) } != null
                        ) {
                        }
                        data.addAll(byteArray.toMutableList())
                        TalAsrClient.instance.assessDecode(data.toByteArray())
                    }
                } else {
                    // Before the handshake, chunks only accumulate. They are flushed by the first
                    // chunk that arrives after onServiceInit.
                    mEvaluationCacheQueue.add(byteArray)
                }
            }

            override fun evalStop() {
                // Clearing the flag alone makes the next server result the final one.
                mIsRecording.compareAndSet(true, false)
            }
        })
    }

    private fun event(step: String, resultArray: JSONArray?) {
        MkAiEventUtil.voiceAIAirtasrStep(
            step, mRequestId, mSignatureNonce, System.currentTimeMillis(),
            resultArray, mHotWords, null)
    }

    private fun eventFail(errorMsg: String) {
        MkAiEventUtil.voiceAIAirtasrStep(
            "fail", mRequestId, mSignatureNonce, System.currentTimeMillis(),
            null, mHotWords, errorMsg)
    }

    private fun setupWavHeader() {
        // Clearing drops anything left from an earlier session before the new header goes in.
        mEvaluationCacheQueue.clear()
        mEvaluationCacheQueue.add(MkAiAudioUtil.getWavCommonHeader())
    }

    /**
     * Order matters: the recorder stops, then the client ends the stream only if the handshake
     * succeeded, then the timeout is posted and the flags are cleared. It returns false only when
     * one of these calls throws.
     */
    override fun stop(): Boolean {
        try {
            if (getMRecorder() != null) {
                getMRecorder()!!.stop()
            }
            if (mIsHandshakeSuccess.get()) {
                TalAsrClient.instance.stop()
                event("sendBackResult", mProcessList)
                event("sendEnd", null)
            } else {
                eventFail("握手超时")
            }
            // The timeout runs on mHandler after TIMEOUT ms. It is removed only by free(), or by
            // onServiceClose after a cancel.
            mHandler.postDelayed(mTimeoutRunnable, TIMEOUT)
            mIsRecording.compareAndSet(true, false)
            mIsHandshakeSuccess.compareAndSet(true, false)
            mInvalid.compareAndSet(false, true)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Unlike stop(), cancel() releases the client at once and posts no timeout. The cancel flag
     * keeps any late results away from the callback.
     */
    override fun cancel(): Boolean {
        try {
            if (getMRecorder() != null) {
                getMRecorder()!!.stop()
            }
            if (mIsHandshakeSuccess.get()) {
                TalAsrClient.instance.stop()
            }
            // The client is released whether or not the handshake succeeded.
            TalAsrClient.instance.release()
            mIsCancel.compareAndSet(false, true)
            mIsRecording.compareAndSet(true, false)
            mIsHandshakeSuccess.compareAndSet(true, false)
            mInvalid.compareAndSet(false, true)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Shared by the timeout, the final result and callers. Removing the timeout runnable is
     * harmless even when free() is called from that runnable itself.
     */
    override fun free(): Boolean {
        try {
            if (getMRecorder() != null) {
                getMRecorder()!!.stop()
            }
            TalAsrClient.instance.release()
            mHandler.removeCallbacks(mTimeoutRunnable)
            mIsRecording.compareAndSet(true, false)
            mIsCancel.compareAndSet(true, false)
            mIsHandshakeSuccess.compareAndSet(true, false)
            mInvalid.compareAndSet(false, true)
            clearAdapter()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun supportOnline(): Boolean {
        return true
    }

    override fun createAdapter(): AiLabAsrAdapter {
        return AiLabAsrAdapter()
    }

    companion object {
        private const val TAG = "AiLabAsrService"
        /**
         * Default endpoint, used when the service has no hostUrl.
         */
        private const val URL = "wss://asr-service.example/airtasr"
        /**
         * Milliseconds that stop() waits for a final result before the timeout runnable ends the
         * session.
         */
        private const val TIMEOUT = 2000L
    }
}
