package com.evrirex.local.webrtc.camera.core.open

import android.content.Context
import java.lang.reflect.InvocationTargetException

/**
 * Declares IllegalAccessException and InvocationTargetException for removal so Java callers must
 * handle them.
 */
interface LocalWebRtcControl {
    /**
     * 通知本地 localWebRtc Camera 视频服务启动
     */
    fun startLocalRtcCamera(context: Context)

    /**
     * 通知本地 localWebRtc Camera 视频服务停止
     */
    fun stopLocalRtcCamera()

    /**
     * 将 jsBridge 从 webView 中移除
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun removeLocalWebRtcJsBridge()
}
