/*
 * Drives one realtime speech recognition session over a WebSocket owned by AssessSocketManager and
 * reports its progress to a RealtimeServiceResultListener. Callers set the credentials with init,
 * then the optional TalAsrParameter and the listener, and then call assessStart. When the server
 * answers with action "started", the client reports onServiceInit and sends a JSON init message
 * built from the parameters and hot words. After that, audio goes out as binary frames through
 * assessDecode, stop sends the text "end", and every other server message goes to onServiceResult.
 * mIsStop is shared between caller calls and socket callbacks, and it decides whether audio is
 * sent.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.imonkey.mkai.online_realtime.asr_client

import android.util.Log
import com.garrora.imonkey.mkai.online_realtime.RealtimeServiceResultListener
import com.garrora.imonkey.mkai.online_realtime.TalOnlineErrorType
import com.garrora.imonkey.mkai.online_realtime.socket.AssessSocketManager
import com.garrora.imonkey.mkai.online_realtime.socket.SocketCallback
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used through the lazy instance, so all callers share one set of credentials, parameters,
 * listener and stop flag.
 */
class TalAsrClient {

    companion object {

        private const val TAG = "TalAsrClient"

        /** 服务端返回的请求开始和出错的 action */
        private const val ACTION_START = "started"
        private const val ACTION_ERROR = "error"

        /** 评估请求结束，结束评估 */
        private const val EVAL_END = "end"

        private const val CONNECT_TIME = 10000L


        val instance by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED,
            initializer = { TalAsrClient() }
        )
    }

    // 评分Listener
    private var mResultListener: RealtimeServiceResultListener? = null

    // 是否需要发送声音
    private val mIsStop = AtomicBoolean(false)

    //oral 在线接口需要参数 accessid
    private var mAccessId: String? = null

    //oral 在线接口需要参数 accesskey
    private var mAccessKey: String? = null

    // 评分参数
    private var mParameter: TalAsrParameter? = null


    /* -----公开方法开始----- */

    fun init(accessId: String, accessKey: String) {
        MkAiLogUtil.i(TAG, "init assessId: $accessId")
        mAccessId = accessId
        // Only stored here; assessStart checks them for emptiness each time it runs.
        mAccessKey = accessKey
    }

    // 设置评估参数
    fun assessParams(parameter: TalAsrParameter) {
        mParameter = parameter
    }

    // 开始评估
    fun assessStart(
        url: String,
        content: String?,
        date: Date?,
        params: Map<String, String>
    ) {

        MkAiLogUtil.i(TAG, "assessStart content: $content")

        // socket 可以连接
        mIsStop.compareAndSet(true, false)

        // Local copies let the null checks smart-cast the values to non-null for connect.
        val accessId: String? = mAccessId
        val accessKey: String? = mAccessKey

        // Missing or empty credentials report code 970 and no connection is made, although the
        // stop flag has already been cleared.
        if (accessId.isNullOrEmpty() || accessKey.isNullOrEmpty()) {
            callError(
                TalOnlineErrorType.OPEN_ERROR,
                "在线功能id为空 accessId:$mAccessId, accessKey:$mAccessKey"
            )
        } else {

            // 创建连接，设置监听
            AssessSocketManager.instance.connect(
                url, accessId, accessKey, params, CONNECT_TIME, date,
                object : SocketCallback {
                    override fun onStart(signatureNonce: String?) {
                        MkAiLogUtil.i(TAG, "SocketCallback onStart nonce : $signatureNonce")
                        mResultListener?.onServiceStart(url, signatureNonce)
                    }

                    override fun onOpen() {
                        MkAiLogUtil.i(TAG, "SocketCallback onOpen")
                        // 打开了连接
                        mResultListener?.onServiceOpen(url)
                    }

                    // Every text message is parsed as a JSON object; a message that does not parse
                    // ends in the catch below and is reported as code 972.
                    override fun onMessage(webSocket: WebSocket, message: String) {
                        try {
                            val json = JSONObject(message)
                            val action = json.optString("action")
                            // Dispatches on action: "started" begins the session, "error" reports
                            // code 971, and any other action, including a missing one, is treated
                            // as a result.
                            if (action == ACTION_START) {
                                MkAiLogUtil.i(TAG, "SocketCallback ACTION_START $message")

                                // 链接成功
                                val requestId = json.optString("request_id")
                                val modelVersion = json.optString("model_version")
                                mResultListener?.onServiceInit(url, requestId, modelVersion)

                                //服务端链接成功后 发送 CONTENT
                                val initJson = createInitJson(content)
                                // The init JSON is sent only after the server's started reply, not
                                // at connect time.
                                AssessSocketManager.instance.send(initJson)
                                MkAiLogUtil.i(TAG, "initJson: $initJson")

                            } else if (action == ACTION_ERROR) {
                                MkAiLogUtil.i(TAG, "SocketCallback ERROR $message")
                                callError(TalOnlineErrorType.MESSAGE_ERROR, message)
                            } else {
                                MkAiLogUtil.i(TAG, "SocketCallback ACTION_RESULT $message")
                                // onServiceResult may throw JSONException, which is caught below
                                // and reported as a format error.
                                mResultListener?.onServiceResult(message)
                            }

                        } catch (e: Exception) {
                            val errorStr = Log.getStackTraceString(e)
                            MkAiLogUtil.i(TAG, "SocketCallback ERROR : $errorStr")
                            callError(TalOnlineErrorType.FORMAT_ERROR, errorStr)
                        }
                    }

                    // Marks the session stopped, so later assessDecode calls drop audio and stop
                    // sends nothing.
                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        MkAiLogUtil.i(TAG, "SocketCallback onClosed code: $code, reason: $reason")
                        // 关闭了连接
                        AssessSocketManager.instance.close(code, reason)
                        // socket 已关闭
                        mIsStop.compareAndSet(false, true)
                        mResultListener?.onServiceClose()
                    }

                    // A failure only reports code 990; it does not set the stop flag, so
                    // assessDecode still hands audio to the manager.
                    override fun onFailure(
                        webSocket: WebSocket, t: Throwable,
                        response: Response?
                    ) {
                        val errorStr = Log.getStackTraceString(t)
                        MkAiLogUtil.i(TAG, "SocketCallback onFailure : $errorStr")
                        callError(TalOnlineErrorType.SOCKET_ERROR, errorStr)
                    }
                })
        }

    }

    // 发送content 创建json
    private fun createInitJson(content: String?): String {

        val rootJson = JSONObject()
        // When no parameters were set, the defaults are 10 best results and output_end_silence
        // false, matching TalAsrParameter.
        rootJson.put("nbest", mParameter?.nbest ?: 10);

        val priorSetJson = JSONObject()
        val hotWords: JSONArray? = JSONArray()

        // Hot words are split on "|": "apple|banana" gives ["apple","banana"], null content gives
        // an empty array, and an empty string gives one empty entry.
        val strs = content?.split("\\|".toRegex())
        strs?.let {
            if (it.isNotEmpty()) {
                for (value in it) {
                    hotWords?.put(value)
                }
            }
        }
        priorSetJson.put("hot_words", hotWords)
        rootJson.put("prior_set", priorSetJson)

        rootJson.put("output_end_silence", mParameter?.output_end_silence ?: false);

        return rootJson.toString()
    }


    // 设置 监听
    fun setListener(resultListener: RealtimeServiceResultListener) {
        MkAiLogUtil.i(TAG, "setListener")
        mResultListener = resultListener
    }

    // 发送音频
    fun assessDecode(byteArray: ByteArray) {
        // Audio is wrapped in a ByteString and sent only while the session is not stopped; after
        // stop or a close it is logged and dropped.
        if (!mIsStop.get()) {
            val byteString = ByteString.of(byteArray, 0, byteArray.size)
            AssessSocketManager.instance.sendByte(byteString)
        } else {
            MkAiLogUtil.i(TAG, "assessDecode socket isStop")
        }
    }

    // 评分结束给server 发end
    fun stop() {
        MkAiLogUtil.i(TAG, "stop")
        // The flag makes stop send "end" only once per session; assessStart clears it for the next
        // session.
        if (!mIsStop.get()) {
            MkAiLogUtil.i(TAG, "socket send end")
            mIsStop.compareAndSet(false, true)
            AssessSocketManager.instance.send(EVAL_END)
        }
    }

    // 移除监听
    fun unSetListener() {
        MkAiLogUtil.i(TAG, "unSetListener")
        // All callbacks use safe calls, so events that arrive after this are dropped silently.
        mResultListener = null
    }

    // 释放资源
    fun release() {
        MkAiLogUtil.i(TAG, "release")
        // Only closes the socket; the listener, credentials and stop flag stay as they are.
        AssessSocketManager.instance.close()
    }
    /* -----公开方法结束----- */

    private fun callError(type: TalOnlineErrorType, appendMsg: String?) {
        // The message is the enum text plus the detail, for example "Service return failed :
        // {...}"; a null detail appears as "null".
        mResultListener?.onServiceError(type.code, type.msg + " : " + appendMsg)
    }


}
