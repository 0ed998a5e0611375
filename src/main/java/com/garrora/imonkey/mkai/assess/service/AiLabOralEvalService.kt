/*
 * Runs one online oral-evaluation session. start registers a listener on the shared
 * TalOralEvalClient, opens the session and starts the recorder. The recorder's stream callback
 * caches audio, beginning with a WAV header, until the server reports init; it then flushes the
 * cache and streams later chunks directly. A server result is converted by the base-class adapter,
 * delivered to the callback, and the session is freed. stop ends the audio and arms a timeout that
 * sends an empty end result. cancel hides any later result. free releases everything. The atomic
 * flags are shared between the recorder callback, client callbacks and these calls.
 */
package com.garrora.imonkey.mkai.assess.service

import com.garrora.imonkey.mkai.Constants
import com.garrora.imonkey.mkai.assess.AssessConstants
import com.garrora.imonkey.mkai.assess.AssessParameters
import com.garrora.imonkey.mkai.assess.adapter.AiLabOralAdapter
import com.garrora.imonkey.mkai.assess.bean.AssessServiceResult
import com.garrora.imonkey.mkai.assess.callback.AssessServiceResultCallback
import com.garrora.imonkey.mkai.assess.record.IMkAiRecorder
import com.garrora.imonkey.mkai.online_realtime.RealtimeServiceResultListener
import com.garrora.imonkey.mkai.online_realtime.oral_client.TalOralEvalClient
import com.garrora.imonkey.mkai.util.MkAiAudioUtil
import com.garrora.imonkey.mkai.util.MkAiEventUtil
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import com.garrora.imonkey.mkai.util.MkAiSoundSizeUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

internal class AiLabOralEvalService(implService: AssessConstants.ImplService) : BaseImplService(implService) {

    companion object {
        private const val TAG = "AiLabOralEvalService"
        /**
         * Used as the endpoint only when the service's hostUrl is null.
         */
        private const val URL = "wss://speech-service.example/aispeech/dolphin/oral-realtime"
        /**
         * Milliseconds that stop waits for a result before mTimeoutRunnable sends an end message
         * instead.
         */
        private const val TIMEOUT = 2000L
    }

    /**
     * Kept in a field so mTimeoutRunnable, which runs outside start, can reach the caller's
     * callback.
     */
    private var mAssessServiceResultCallback: AssessServiceResultCallback? = null
    /**
     * Set only by cancel; while true, results are adapted but not forwarded, and a close removes
     * the pending timeout. start and free clear it.
     */
    private val mIsCancel = AtomicBoolean(false)
    /**
     * True from the server's init event until stop, cancel or free; decides whether streamBack
     * sends audio or queues it.
     */
    private val mIsInitSuccess = AtomicBoolean(false)
    /**
     * Holds the WAV header and any audio recorded before init succeeded; drained in order on the
     * first chunk after init.
     */
    private val mEvaluationCacheQueue = LinkedBlockingQueue<ByteArray>()
    /**
     * Model version from the init event, passed to the adapter with the result.
     */
    private var mModelVersion: String? = null
    /**
     * This value and mRequestId are attached to every tracking event; start resets both before a
     * new session.
     */
    private var mSignatureNonce: String? = null
    private var mRequestId: String? = null
    private var mServiceUrl: String? = null


    override fun start(
        data: String?,
        params: AssessParameters,
        callback: AssessServiceResultCallback?
    ) {
        // Marks the service valid again; stop, cancel and free set mInvalid, which
        // AssessServiceManager reads through invalid().
        mInvalid.compareAndSet(true, false)
        MkAiLogUtil.i(TAG, "start init")
        // The client is initialised on every call, even when the recording check below then
        // returns early.
        TalOralEvalClient.instance
            .init(Constants.accessId ?: "", Constants.accessKey ?: "")
        MkAiLogUtil.i(TAG, "start content: $data 1")
        // A second start while recording is ignored, so the earlier callback and listener stay in
        // place.
        if (mIsRecording.get()) {
            return
        }
        MkAiLogUtil.i(TAG, "start content: $data 2")
        mAssessServiceResultCallback = callback
        // Clears state left over from a previous session before any new client callback can
        // arrive.
        mIsInitSuccess.compareAndSet(true, false)
        mIsRecording.compareAndSet(false, true)
        mIsCancel.compareAndSet(true, false)
        mSignatureNonce = ""
        mRequestId = ""
        // Drops the old adapter so getAdapter builds a fresh one for this session.
        clearAdapter()
        TalOralEvalClient.instance
            .setListener(object : RealtimeServiceResultListener {
                override fun onServiceStart(url: String, signatureNonce: String?) {
                    mSignatureNonce = signatureNonce
                    mServiceUrl = url
                    event("startConnect")
                }

                override fun onServiceOpen(url: String) {
                    event("connectSuccess")
                    event("sendInitJson")
                }

                // The init event switches streamBack from caching to sending, and hands the ids to
                // the caller.
                override fun onServiceInit(url: String, requestId: String, modelVersion: String) {
                    mModelVersion = modelVersion
                    mRequestId = requestId
                    MkAiLogUtil.i(TAG, "onServiceInit requestId:$requestId")
                    mIsInitSuccess.compareAndSet(false, true)
                    event("initSuccess")

                    callback?.onServiceConnected(url, requestId, mSignatureNonce, modelVersion)
                }

                override fun onServiceResult(result: String) {
                    MkAiLogUtil.i(TAG, "onServiceResult")
                    val assessServiceResult =
                        adapt(result, data, params, mModelVersion, true)
                    // A null adapt result is replaced by an empty result flagged endMessage, and
                    // the false flag distinguishes this path from the timeout.
                    if (!mIsCancel.get()) {
                        callback?.onServiceResultCall(
                            assessServiceResult ?: AssessServiceResult().apply {
                                endMessage = true
                            }, false
                        )
                    }
                    //停止录音
                    getMRecorder()?.stop()
                    // free also removes the timeout posted by stop, so a real result prevents the
                    // timeout end message.
                    event("sendBackResult", result)
                    free()
                }

                override fun onServiceClose() {
                    MkAiLogUtil.i(TAG, "onServiceClose")
                    event("closeConnect")
                    // A close with no result leaves the pending timeout in place so it still sends
                    // its end message, unless the session was cancelled.
                    TalOralEvalClient.instance.unSetListener()
                    if (mIsCancel.get()) {
                        mHandler.removeCallbacks(mTimeoutRunnable)
                    }
                }

                override fun onServiceError(code: Int, message: String?) {
                    MkAiLogUtil.i(TAG, "onServiceError code: $code , message: $message")
                    // The URL reported is the one captured in onServiceStart; only the adapter is
                    // dropped here, and the flags stay as they are.
                    callback?.onServiceErrorCall(mServiceUrl, code, message)
                    eventFail("$code,$message")
                    clearAdapter()
                }
            })
        val param = HashMap<String, String>()
        TalOralEvalClient.instance
            .assessStart(mImplService.hostUrl ?: URL, data, params.date, param)
        val saveFilePath: String? = params.saveFilePath
        getMRecorder()?.startRecord(saveFilePath, object : IMkAiRecorder.StreamCallListener {
            // Resets the cache to just a WAV header, so the header goes out ahead of the first
            // audio bytes.
            override fun start() {
                setupWavHeader()
            }

            override fun streamBack(
                audioData: ShortArray,
                audioBytes: ByteArray
            ) {
                // 确保录音状态为true
                if (!mIsRecording.get()) {
                    return
                }
                // Volume is reported for every chunk, whether it is sent or cached.
                val volume = MkAiSoundSizeUtil.calculateRealVolume(audioData, audioData.size)
                callback?.onSpeechVolumeUpdate(volume)
                MkAiLogUtil.i(TAG, "streamBack onSpeechVolumeUpdate: $volume")

                // 先判断初始化是否成功
                if (mIsInitSuccess.get()) {
                    if (mEvaluationCacheQueue.isEmpty()) { //无缓存时直接发送数据
                        TalOralEvalClient.instance.assessDecode(audioBytes)
                    } else {
                        MkAiLogUtil.i(TAG, "streamBack assessDecode first")
                        event("sendFirstData")
                        // Example: cached header H and chunks A and B plus the current chunk C go
                        // out as one decode call H+A+B+C, keeping recording order.
                        val properties: MutableList<Byte> = mutableListOf()
                        while (!mEvaluationCacheQueue.isEmpty()) {
                            val cacheByteArray = mEvaluationCacheQueue.take()
                            properties.addAll(cacheByteArray.toMutableList())
                        }
                        properties.addAll(audioBytes.toMutableList())
                        TalOralEvalClient.instance.assessDecode(properties.toByteArray())
                    }
                } else {  //初始化未完成，先缓存数据
                    mEvaluationCacheQueue.add(audioBytes)
                }
            }

            override fun evalStop() {
                // Only clears the recording flag, so any later chunks are dropped by the guard at
                // the top of streamBack.
                mIsRecording.compareAndSet(true, false)
            }
        })
    }

    /**
     * Logs one session step with the current request id, nonce and timestamp; resultData defaults
     * to empty.
     */
    private fun event(step: String, resultData: String = "") {
        MkAiEventUtil.voiceAIOralStep(
            step,
            mRequestId,
            mSignatureNonce,
            System.currentTimeMillis(),
            resultData,
            null
        )
    }

    /**
     * Like event but with step "fail" and the message in the last slot instead of result data.
     */
    private fun eventFail(msg: String) {
        MkAiEventUtil.voiceAIOralStep(
            "fail",
            mRequestId,
            mSignatureNonce,
            System.currentTimeMillis(),
            null,
            msg
        )
    }

    /**
     * 缓存 wav 头，初始化成功后与录音数据一起发送
     */
    private fun setupWavHeader() {
        mEvaluationCacheQueue.clear()
        mEvaluationCacheQueue.add(MkAiAudioUtil.getWavCommonHeader())
    }

    /**
     * Stops recording, signals the end of audio and waits up to TIMEOUT for onServiceResult. If no
     * result comes, mTimeoutRunnable sends an end message and frees the session. Returns false
     * only when a step throws, leaving the later flags unchanged.
     */
    override fun stop(): Boolean {
        return try {
            getMRecorder()?.stop()
            if (TalOralEvalClient.instance.stop()) {
                event("sendEnd")
            }
            mHandler.postDelayed(mTimeoutRunnable, TIMEOUT)
            mIsRecording.compareAndSet(true, false)
            mIsInitSuccess.compareAndSet(true, false)
            mInvalid.compareAndSet(false, true)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Before init there is no session to end, so the client is released instead of stopped. No
     * timeout is posted, and mIsCancel stops a later result from reaching the callback.
     */
    override fun cancel(): Boolean {
        return try {
            getMRecorder()?.stop()
            if (mIsInitSuccess.get()) {
                if (TalOralEvalClient.instance.stop()) {
                    event("sendEnd")
                }
            } else {
                TalOralEvalClient.instance.release()
            }
            mIsCancel.compareAndSet(false, true)
            mIsRecording.compareAndSet(true, false)
            mIsInitSuccess.compareAndSet(true, false)
            mInvalid.compareAndSet(false, true)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Releases the client, removes the timeout and resets flags and adapter. It is reached from
     * onServiceResult, from the timeout, and from AssessServiceManager.prepare when a service is
     * replaced.
     */
    override fun free(): Boolean {
        return try {
            getMRecorder()?.stop()
            TalOralEvalClient.instance.release()
            mHandler.removeCallbacks(mTimeoutRunnable)
            mIsRecording.compareAndSet(true, false)
            mIsCancel.compareAndSet(true, false)
            mIsInitSuccess.compareAndSet(true, false)
            mInvalid.compareAndSet(false, true)
            clearAdapter()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Posted by stop; it passes true where onServiceResult passes false, then frees the session.
     */
    private val mTimeoutRunnable = Runnable {
        MkAiLogUtil.i(TAG, "onServiceResultCall timeout")
        //直接返回结束标志
        val assessServiceResult = AssessServiceResult()
        assessServiceResult.endMessage = true
        mAssessServiceResultCallback?.onServiceResultCall(assessServiceResult, true)
        eventFail("评测结果返回超时")
        free()
    }

    override fun supportOnline(): Boolean {
        return true
    }

    /**
     * Each call builds a new adapter; BaseImplService keeps it until clearAdapter.
     */
    override fun createAdapter(): AiLabOralAdapter {
        return AiLabOralAdapter()
    }
}
