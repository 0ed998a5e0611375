package com.garrora.imonkey.mkai.online_realtime.socket

import okhttp3.Response
import okhttp3.WebSocket

   /**
    * Callback for socket events: the first three carry the okhttp WebSocket, while onOpen and
    * onStart carry none.
    */
   interface SocketCallback {

    /**
     * Invoked when both peers have indicated that no more messages will be transmitted and the
     * connection has been successfully released. No further calls to this listener will be made.
     */
    fun onClosed(webSocket: WebSocket, code: Int, reason: String)


    /**
     * Invoked when an I/O error occurs while writing or reading from the stream, or when a
     * non-compliant frame or message is received. No further calls to this listener will be made.
     */
    fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?)

    /**
     * Invoked when a text (type `0x1`) message has been received.
     */
    fun onMessage(webSocket: WebSocket, message: String)

    /**
     * Invoked when a web socket has been accepted by the remote peer and may begin transmiting
     * messages.
     */
    fun onOpen()

     /**
      *发送start
      */
     fun onStart(signatureNonce :String?)
}
