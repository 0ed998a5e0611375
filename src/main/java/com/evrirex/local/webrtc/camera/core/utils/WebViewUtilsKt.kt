/*
 * Drives any WebView-like object through reflection, so it works with any object whose public
 * methods match the platform WebView's names and parameter types. Loading a URL, adding the bridge
 * and removing it each look up one public method, and they return Fail only when that method is
 * missing. The bridge is added and removed under one shared name. Script evaluation never throws:
 * it logs the error and falls back to loading a javascript URL.
 */
@file:JvmName("WebViewUtilsKt")

package com.evrirex.local.webrtc.camera.core.utils

import android.util.Log
import com.evrirex.local.webrtc.camera.core.LocalWebRtcJsBridge
import com.evrirex.local.webrtc.camera.core.LocalWebRtcManager
import com.evrirex.local.webrtc.camera.core.open.LocalWebRtcException
import com.evrirex.local.webrtc.camera.core.open.LocalWebRtcResponse
import com.evrirex.local.webrtc.camera.core.open.LocalWebRtcState
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * This log tag is used only by the script-evaluation paths.
 */
private const val TAG = "local_web_rtc_camera"

/**
 * jsBridge 名字
 */
const val WEBRTC_JS_BRIDGE_NAME = "local_webrtc_video_bridge"

/**
 * webView 加载 url，但是可以不是系统原生 webView
 *
 * @param webView 从任意 webView 加载
 * @param url 需要加载的网页地址
 *
 * @return webView 没有 loadUrl 方法时返回 Fail
 */
@Throws(IllegalAccessException::class, InvocationTargetException::class)
fun webViewLoadUrl(webView: Any, url: String): LocalWebRtcResponse {
    try {
        val webViewClass = webView.javaClass
        // getMethod finds public methods, including inherited ones, that take exactly one String
        // parameter.
        val loadUrl = webViewClass.getMethod("loadUrl", String::class.java)
        loadUrl.invoke(webView, url)
    } catch (e: NoSuchMethodException) {
        return LocalWebRtcResponse(
            LocalWebRtcState.Fail,
            LocalWebRtcException("抱歉，您传递的 webView 没有 loadUrl方法！！", e)
        )
    }
    return LocalWebRtcResponse(LocalWebRtcState.Success)
}

/**
 * 注入 jsBridge 到 webView 中
 *
 * @param webView 从任意 webView 的添加 jsBridge 的方法
 * @param manager 注入的 jsBridge 所使用的 manager
 *
 * @return 没有 addJavascriptInterface 方法时返回 Fail
 */
fun injectLocalWebRtcJsBridge(webView: Any, manager: LocalWebRtcManager): LocalWebRtcResponse {
    try {
        val webViewClass = webView.javaClass
        // The parameter types must be exactly Object and String to match the lookup.
        val loadUrl = webViewClass.getMethod(
            "addJavascriptInterface",
            Any::class.java,
            String::class.java
        )
        // Each call wraps the given manager in a new bridge instance.
        loadUrl.invoke(
            webView,
            LocalWebRtcJsBridge(manager),
            WEBRTC_JS_BRIDGE_NAME
        )
    } catch (e: NoSuchMethodException) {
        return LocalWebRtcResponse(
            LocalWebRtcState.Fail,
            LocalWebRtcException(
                "抱歉，您传递的 webView 没有 addJavascriptInterface，请确保传递的内容可以注入jsBridge！！",
                e
            )
        )
    }
    return LocalWebRtcResponse(LocalWebRtcState.Success)
}

@Throws(IllegalAccessException::class, InvocationTargetException::class)
fun removeLocalWebRtcJsBridge(webView: Any): LocalWebRtcResponse {
    try {
        val webViewClass = webView.javaClass
        // The same bridge name as injection is used, so this removes what
        // injectLocalWebRtcJsBridge registered.
        val loadUrl = webViewClass.getMethod("removeJavascriptInterface", String::class.java)
        loadUrl.invoke(
            webView,
            WEBRTC_JS_BRIDGE_NAME
        )
    } catch (e: NoSuchMethodException) {
        return LocalWebRtcResponse(
            LocalWebRtcState.Fail,
            LocalWebRtcException(
                "抱歉，您传递的 webView 没有 removeLocalWebRtcJsBridge，请确保传递的内容可以移除jsBridge！！",
                e
            )
        )
    }
    return LocalWebRtcResponse(LocalWebRtcState.Success)
}

fun Any.evaluateJavascript(script: String, resultCallback: Void? = null) {
    try {
        // 尝试通过反射调用 evaluateJavascript
        val method: Method = this.javaClass.methods.first {
            it.name == "evaluateJavascript"
        }

        // Void? can only hold null, so no result callback object is ever passed.
        method.invoke(this, script, resultCallback)
    } catch (e: Exception) {
        // 反射失败时，降级到 loadUrl 方案
        Log.e(TAG, "执行evaluateJavascript失败", e)
        // For example, the script alert(1) is loaded as javascript:alert(1).
        try {
            // 通过 javascript 协议执行脚本
            this.javaClass.getMethod("loadUrl", String::class.java)
                .invoke(this, "javascript:$script")
        } catch (e: Exception) {
            // Both failures are only logged, so the caller gets no signal that the script did not
            // run.
            Log.e(TAG, "备选执行loadUrl也失败", e)
        }
    }
}
