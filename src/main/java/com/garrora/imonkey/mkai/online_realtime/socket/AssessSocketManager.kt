/*
 * Owns the single web socket used for scoring. connect signs the request, opens the socket on a
 * fresh OkHttp client and forwards its events to one SocketCallback, while send, sendByte, close
 * and cancel act on the current socket. mListener marks the current connection, and each event
 * handler checks it against itself, so events from a closed, cancelled or replaced connection are
 * dropped; onClosing is the exception and still runs after close or cancel. Two flags record
 * whether the socket opened and whether it is still open, which lets onFailure ignore failures
 * that follow a normal close.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.garrora.imonkey.mkai.online_realtime.socket

import com.garrora.imonkey.mkai.util.MkAiLogUtil
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

 class AssessSocketManager {
    private var mWebSocket: WebSocket? = null
    private var mSocketCallback : SocketCallback? = null
    @Volatile
    private var mListener: WebSocketListener? = null
    /**
     * Set on open and cleared on closing; it is compared with mSocketSuccess to tell a socket that
     * opened and then closed from one that never opened.
     */
    private var mSocketOpenState = AtomicBoolean(false)
    /**
     * Set only on open and reset only by connect, so it stays true after the socket closes.
     */
    private var mSocketSuccess = AtomicBoolean(false)

    companion object {
        private const val TAG = "AssessSocketManager"

        val instance: AssessSocketManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AssessSocketManager()
        }
    }

    fun connect(serverUrl: String, accessId: String, accessKey: String, urlParams: Map<String, String>,
                connectTimeMillis: Long, date: Date?, socketCallback: SocketCallback?) {
        try {
            // getSign receives a copy, so the caller's map is not the one that is passed on for
            // signing and for building the URL.
            val signParams = urlParams.toMutableMap()
            val headParam: Map<String, String> = AssessSocketSignature.getSign(accessId, accessKey, signParams, date)
            val request = AssessSocketSignature.generateWebSocketUrl(serverUrl, signParams, headParam)
            MkAiLogUtil.i(TAG, "connect WebSocket:url: ${request.url()}")
            MkAiLogUtil.i(TAG, "connect WebSocket:head: ${JSONObject(headParam)}")

            // This may be null if the signature headers hold no nonce; it is only handed to
            // onStart.
            val nonce = headParam["signature_nonce"]
            val httpClient = newClient(connectTimeMillis)

            // The flags and callback are reset before the new socket exists, so no state from the
            // previous connection reaches its events.
            mSocketOpenState.set(false)
            mSocketSuccess.set(false)
            mSocketCallback = socketCallback
            mWebSocket = httpClient.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    MkAiLogUtil.i(TAG, "WebSocketListener: onOpen")
                    // Events are dropped once close or cancel has run, or a newer connect has
                    // replaced this listener.
                    if (stale(this)) {
                        MkAiLogUtil.i(TAG, "WebSocketListener: closing")
                        return
                    }
                    mSocketOpenState.set(true)
                    mSocketSuccess.set(true)
                    mSocketCallback?.onOpen()
                }

                override fun onMessage(webSocket: WebSocket, message: String) {
                    MkAiLogUtil.i(TAG, "WebSocketListener: onMessage")
                    if (stale(this)) {
                        MkAiLogUtil.i(TAG, "WebSocketListener: closing")
                        return
                    }
                    mSocketCallback?.onMessage(webSocket, message)
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    // After close or cancel, mListener is null, so this check passes and the
                    // callback still gets onClosed; only a replaced connection is ignored here.
                    if (mListener != null && stale(this)) {
                        MkAiLogUtil.i(TAG, "WebSocketListener: onClosing of replaced socket")
                        return
                    }
                    mSocketOpenState.set(false)
                    MkAiLogUtil.i(TAG, "WebSocketListener: onClosing : $code")
                    mSocketCallback?.onClosed(webSocket, code, reason)
                    // Clearing the callback ends event delivery for this connection.
                    mSocketCallback = null
                }

                //连接失败、连接取消（建联前或建联后）
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    MkAiLogUtil.e(TAG, "WebSocketListener: onFailure: ", Exception(t))
                    //已建联后又关闭的连接，或socket已释放时，不再回调失败
                    if ((!mSocketOpenState.get() && mSocketSuccess.get()) || stale(this)) {
                        MkAiLogUtil.e(TAG, "WebSocketListener: onFailure: socket close intercept failure")
                        return
                    }
                    mSocketCallback?.onFailure(webSocket, t, response)
                }
            }.also { mListener = it })
            // Each connect has its own client; shutting down its executor rejects new calls on it,
            // while work already submitted still runs.
            httpClient.dispatcher().executorService().shutdown()
            // Runs on the caller's thread after the socket has been requested.
            mSocketCallback?.onStart(nonce)
        } catch (e: Exception) {
            MkAiLogUtil.e(TAG, "connect init failed: ", e)
        }
    }

    private fun newClient(connectTimeMillis: Long): OkHttpClient {
        val builder = OkHttpClient.Builder().connectTimeout(connectTimeMillis, TimeUnit.MILLISECONDS)
        return builder.build()
    }

    fun send(msg: String) {
        mWebSocket?.send(msg)
    }

    fun sendByte(byteString: ByteString) {
        mWebSocket?.send(byteString)
    }

    fun close(code: Int, reason: String) {
        mWebSocket?.close(code, reason)
        // Nulling the references makes send and sendByte no-ops. Of this socket's later events,
        // only onClosing still reaches the callback.
        mWebSocket = null
        mListener = null
    }

    fun cancel() {
        //每次请求单独一个oksocket，所以取消即可
        mWebSocket?.cancel()
        mWebSocket = null
        mListener = null
    }

    private fun stale(listener: WebSocketListener): Boolean {
        // The check compares identity, so a null mListener makes every listener stale.
        return mListener !== listener
    }

    fun close() {
        // Fixed code and reason used by release in the client.
        close(3110, "主动关闭")
    }
}
