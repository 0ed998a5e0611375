/*
 * Implements LocalWebRtcControl by forwarding starting and stopping to the shared
 * LocalWebRtcManager and bridge removal to a helper acting on the held web view.
 */
package com.evrirex.local.webrtc.camera.core

import android.content.Context
import com.evrirex.local.webrtc.camera.core.open.LocalWebRtcControl
import com.evrirex.local.webrtc.camera.core.utils.removeLocalWebRtcJsBridge
import java.lang.reflect.InvocationTargetException

/**
 *@Description: LocalWebRtcControl实现类
 */
class LocalWebRtcController(private val webView: Any, private val manager: LocalWebRtcManager) :
    LocalWebRtcControl {
    override fun startLocalRtcCamera(context: Context) {
        manager.startLocalRtcCamera(webView, context)
    }

    /**
     * Reflection errors from the removal helper are not caught here and reach the caller.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun removeLocalWebRtcJsBridge() {
        removeLocalWebRtcJsBridge(webView)
    }

    override fun stopLocalRtcCamera() {
        manager.closeConnect()
    }

}
