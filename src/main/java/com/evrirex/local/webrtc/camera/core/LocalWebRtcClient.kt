/*
 * Entry point that wires the local WebRTC camera to one web view. install builds a controller and
 * injects the JS bridge, both over the same lazily created manager, and returns the controller.
 */
package com.evrirex.local.webrtc.camera.core

import com.evrirex.local.webrtc.camera.core.open.LocalWebRtcControl
import com.evrirex.local.webrtc.camera.core.utils.injectLocalWebRtcJsBridge

class LocalWebRtcClient(private val webView: Any) {
    private val manager by lazy {
        LocalWebRtcManager()
    }

    fun install(): LocalWebRtcControl {
        val controller = LocalWebRtcController(webView, manager)
        initLocalWebRtc()
        return controller
    }

    private fun initLocalWebRtc() {
        injectLocalWebRtcJsBridge(webView, manager)
    }
}
