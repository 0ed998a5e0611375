/*
 * Two-way signalling channel between native WebRTC and the page in the web view. The page calls
 * htmlToNativeAnswer to hand its SDP answer to the manager. The companion senders serialise a
 * native offer or ICE candidate to JSON and call the page's onOffer or onIceCandidate with it.
 */
package com.evrirex.local.webrtc.camera.core

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.evrirex.local.webrtc.camera.core.utils.evaluateJavascript
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

internal class LocalWebRtcJsBridge(private val manager: LocalWebRtcManager) {

    /**
     * On Android, page script can call a method of an injected object only if it carries this
     * annotation.
     */
    @JavascriptInterface
    fun htmlToNativeAnswer(message: String) {
        manager.htmlToNativeAnswer(message)
    }


    companion object {

        private const val TAG = "local_web_rtc_camera"

        /**
         * native发给H5 offer
         * 需要保证发送offer给H5 所使用的webView 是支持H5 WebRtc的
         * @param webView
         */
        fun sendOfferToHtml(webView: Any, sdp: SessionDescription?) {
            if (sdp == null) {
                Log.e(TAG, "WebRtcJsBridge 发送offer 出现异常 sessionDescription == null")
                return
            }
            val description = sdp.description
            // The JSON is later placed inside a single-quoted JavaScript literal, which consumes
            // one level of backslashes. A raw newline becomes backslash-n here, Gson doubles the
            // backslash, and the literal turns it back into backslash-n, so no line break ever
            // reaches the script text.
            val description2 = description.replace("\n", "\\n")
                .replace("\r", "\\r").replace("\t", "\\t")
            val hashMap = HashMap<String, String>()
            hashMap["type"] = "offer"
            hashMap["sdp"] = description2
            val par = Gson().toJson(hashMap)
            // WebView calls must run on the main thread, so the script is posted to the main
            // looper instead of running on the caller's thread.
            Handler(Looper.getMainLooper()).post {
                webView.evaluateJavascript("javascript:onOffer('$par')", null)
            }
        }

        /**
         * native发送给H5 IceCandidate
         * 需要保证发送IceCandidate给H5 所使用的webView 是支持H5 WebRtc的
         * @param webView
         */
        fun sendIceCandidateToHtml(
            webView: Any,
            iceCandidate: IceCandidate?
        ) {
            if (iceCandidate == null) {
                Log.e(TAG, "WebRtcJsBridge 发送IceCandidate 出现异常 iceCandidate == null")
                return
            }
            val iceCandidate1: String = iceCandidate.sdp.replace("\n", "\\n")
                .replace("\r", "\\r").replace("\t", "\\t")
            val hashMap = java.util.HashMap<String, Any>()
            // The payload uses id for sdpMid and label for the numeric sdpMLineIndex.
            hashMap["id"] = iceCandidate.sdpMid
            hashMap["label"] = iceCandidate.sdpMLineIndex
            hashMap["candidate"] = iceCandidate1
            val par = Gson().toJson(hashMap)
            Handler(Looper.getMainLooper()).post(Runnable {
                webView.evaluateJavascript(
                    "javascript:onIceCandidate('$par')",
                    null
                )
            })
        }
    }
}
