/*
 * Holds at most one WebRtcCameraLocalServer. Start creates it on demand and connects it, answers
 * from the page are passed to it, and close disconnects and drops it, so the next start builds a
 * fresh server.
 */
package com.evrirex.local.webrtc.camera.core

import android.content.Context

class LocalWebRtcManager() {
    private var rtcServer: WebRtcCameraLocalServer? = null

    fun startLocalRtcCamera(webView: Any, context: Context){
        if (rtcServer == null){
            rtcServer = WebRtcCameraLocalServer()
        }
        rtcServer?.connect(webView, context)
    }

    fun htmlToNativeAnswer(answer: String){
        // An answer that arrives while no server exists is silently dropped.
        rtcServer?.receiveAnswer(answer)
    }

    fun closeConnect(){
        rtcServer?.disConnect()
        rtcServer = null
    }
}
