/*
 * Runs one spoken-answer scoring session over a web socket through a shared singleton. init stores
 * the credentials, setListener attaches the receiver, and assessStart connects through the socket
 * manager's singleton. Once the socket opens, a JSON setup message carrying the question text is
 * sent. Server replies are told apart by their numeric code and forwarded to the listener as
 * start, init, result, error or close events. Audio is then streamed as binary frames by
 * assessDecode until stop sends the end marker, and mIsStop is the flag that stop, assessDecode
 * and the close callback share to gate sending.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.imonkey.mkai.online_realtime.oral_client

import android.util.Log
import com.garrora.imonkey.mkai.online_realtime.RealtimeServiceResultListener
import com.garrora.imonkey.mkai.online_realtime.TalOnlineErrorType
import com.garrora.imonkey.mkai.online_realtime.socket.AssessSocketManager
import com.garrora.imonkey.mkai.online_realtime.socket.SocketCallback
import com.garrora.imonkey.mkai.util.MkAiLogUtil
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

 class TalOralEvalClient {
    /**
     * Every callback goes through a safe call, so events that arrive while no listener is set, or
     * after unSetListener, are dropped.
     */
    private var mResultListener: RealtimeServiceResultListener? = null

    /**
     * True after stop or after the server closes the socket; assessStart clears it for the next
     * session.
     */
    private val mIsStop = AtomicBoolean(false)
    private var mAccessId: String? = null
    private var mAccessKey: String? = null

    companion object {
        private const val TAG = "TalOralEvalClient"
        /**
         * Connect timeout in milliseconds, that is 10 seconds, passed on to the socket manager.
         */
        private const val CONNECT_TIME = 10000L
        private const val INIT_FAIL = "3003104000"
        private const val INIT_SUCCESS = "3003102000"
        private const val RESULT_SUCCESS = "20000"
        /**
         * Text frame sent by stop to tell the server that the audio has ended.
         */
        private const val EVAL_END = "end"

        val instance: TalOralEvalClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TalOralEvalClient()
        }
    }

    fun init(accessId: String, accessKey: String) {
        MkAiLogUtil.i(TAG, "init assessId: $accessId")
        mAccessId = accessId
        mAccessKey = accessKey
    }

    fun assessStart(url: String, content: String?, date: Date?, params: Map<String, String>) {
        MkAiLogUtil.i(TAG, "assessStart content: $content")
        // Clears a stop left over from the previous session so assessDecode sends again; this has
        // the same effect as set(false).
        mIsStop.compareAndSet(true, false)

        // Missing credentials are reported as OPEN_ERROR and no connection is attempted, which is
        // why the !! assertions below are reached only with both values set.
        if (mAccessId.isNullOrEmpty() || mAccessKey.isNullOrEmpty()) {
            callError(TalOnlineErrorType.OPEN_ERROR, "在线功能id为空 accessId:$mAccessId, accessKey:$mAccessKey")
            return
        }

        AssessSocketManager.instance.connect(url, mAccessId!!, mAccessKey!!, params, CONNECT_TIME, date, object :
            SocketCallback {
            override fun onStart(signatureNonce: String?) {
                MkAiLogUtil.i(TAG, "SocketCallback onStart nonce:$signatureNonce")
                mResultListener?.onServiceStart(url, signatureNonce)
            }

            override fun onOpen() {
                MkAiLogUtil.i(TAG, "SocketCallback onOpen")
                mResultListener?.onServiceOpen(url)
                // The setup message must come before any audio, and the server answers it with
                // INIT_SUCCESS or INIT_FAIL; JSONObject.put with a null content leaves the
                // question key out.
                val initJson = JSONObject()
                initJson.put("subject", "语文")
                initJson.put("type", "小猴语文")
                initJson.put("grade", 1)
                initJson.put("question", content)

                AssessSocketManager.instance.send(initJson.toString())
                MkAiLogUtil.i(TAG, "initJson:$initJson")
            }

            override fun onMessage(webSocket: WebSocket, message: String) {
                try {
                    val json = JSONObject(message)
                    // Codes are read as a number and compared as text, so code 20000 becomes
                    // "20000" and matches RESULT_SUCCESS; a missing or non-numeric code throws and
                    // ends in FORMAT_ERROR below.
                    val resultCode = json.getLong("code").toString()
                    when (resultCode) {
                        RESULT_SUCCESS -> {
                            MkAiLogUtil.i(TAG, "SocketCallback RESULT_SUCCESS $message")
                            mResultListener?.onServiceResult(message)
                        }
                        INIT_FAIL -> {
                            MkAiLogUtil.i(TAG, "SocketCallback INIT_FAIL $message")
                            callError(TalOnlineErrorType.INIT_ERROR, message)
                        }
                        INIT_SUCCESS -> {
                            MkAiLogUtil.i(TAG, "SocketCallback INIT_SUCCESS $message")
                            val requestId = json.optString("requestId")
                            // If the reply has no data object, the call on null throws, and the
                            // catch reports FORMAT_ERROR instead of calling onServiceInit.
                            val modelVersion = json.optJSONObject("data").optString("model_version")
                            mResultListener?.onServiceInit(url, requestId, modelVersion)
                        }
                        else -> {
                            MkAiLogUtil.i(TAG, "SocketCallback ERROR $message")
                            callError(TalOnlineErrorType.MESSAGE_ERROR, message)
                        }
                    }
                } catch (e: Exception) {
                    val errMsg = Log.getStackTraceString(e)
                    MkAiLogUtil.i(TAG, "SocketCallback ERROR : $errMsg")
                    callError(TalOnlineErrorType.FORMAT_ERROR, errMsg)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                MkAiLogUtil.i(TAG, "SocketCallback onClosed code: $code, reason: $reason")
                // This also nulls the manager's socket and listener, so later send and sendByte
                // calls do nothing.
                AssessSocketManager.instance.close(code, reason)
                // Marks the session stopped, so assessDecode drops further audio and stop returns
                // false.
                mIsStop.compareAndSet(false, true)
                mResultListener?.onServiceClose()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val errMsg = Log.getStackTraceString(t)
                MkAiLogUtil.i(TAG, "SocketCallback onFailure : $errMsg")
                callError(TalOnlineErrorType.SOCKET_ERROR, errMsg)
            }
        })
    }

    fun setListener(resultListener: RealtimeServiceResultListener) {
        MkAiLogUtil.i(TAG, "setListener")
        mResultListener = resultListener
    }

    fun assessDecode(byteArray: ByteArray) {
        // Each call sends the whole array as one binary frame; after stop or a close, the array is
        // dropped with only a log line.
        if (!mIsStop.get()) {
            val byteString = ByteString.of(byteArray, 0, byteArray.size)
            AssessSocketManager.instance.sendByte(byteString)
        } else {
            MkAiLogUtil.i(TAG, "assessDecode socket isStop")
        }
    }

    fun stop(): Boolean {
        MkAiLogUtil.i(TAG, "stop")
        // Only the first stop of a session sends the end marker, and the flag is set before
        // sending so no audio follows it. The socket stays open until the server closes it or
        // release runs.
        if (!mIsStop.get()) {
            //通知结束
            MkAiLogUtil.i(TAG, "socket send end")
            mIsStop.compareAndSet(false, true)
            AssessSocketManager.instance.send(EVAL_END)

            return true
        }
        return false
    }

    /**
     * 解绑回调
     */
    fun unSetListener() {
        MkAiLogUtil.i(TAG,"unSetListener")
        mResultListener = null
    }

    fun release() {
        MkAiLogUtil.i(TAG, "release -close socket")
        // Closes with the manager's default code and reason; onClosed then runs when the closing
        // event arrives, because close has nulled the listener and onClosing still passes.
        AssessSocketManager.instance.close()
    }

    private fun callError(errorType: TalOnlineErrorType, appendMsg: String) {
        // The listener gets the type's code and a message made of the type's text, a spaced colon,
        // then the detail.
        mResultListener?.onServiceError(errorType.code, "${errorType.msg} : $appendMsg")
    }
}
