/*
 * Turns a jump URL string into a JumpBean. parseUrl drops empty URLs and calls within 500 ms of
 * the last non-empty one, escapes '#', splits the URI, decodes the JSON 'parameters' query value
 * into paramObj and then settles sourceId. The debounce timestamp lives in this singleton, so a
 * rejected double tap still restarts the window.
 */
package com.garrora.publish.common.jump

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils
import org.json.JSONObject

object JumpUtil {
    private const val SPACE_TIME = 500
    private const val TAG = "JumpUtil"
    private var lastClickTime = 0L
    /**
     * Matched exactly and case-sensitively by checkScheme.
     */
    private val schemeList = mutableListOf<String>("evrirex", "xesznnr")

    /**
     * Records every call, so a rejected tap also moves the window. Taps at t, t+400 and t+900 ms
     * give false, true, true, since the last gap is exactly 500 and the test is <=.
     */
    private fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDblClick = currentTime - lastClickTime <= SPACE_TIME
        lastClickTime = currentTime
        return isDblClick
    }

    fun parseUrl(
        jumpUrl: String,
        typeMode: Int = 1,
        customMap: Map<String, Any>? = null
    ): JumpBean? {
        if (TextUtils.isEmpty(jumpUrl)) {
            BookLogger.d(TAG, "parseUrl---1")
            return null
        }
        if (isDoubleClick()) {
            BookLogger.d(TAG, "parseUrl---2")
            return null
        }
        // Stops a '#' from starting a URI fragment, so the text after it stays in the query.
        // getQueryParameter decodes it back to '#'.
        val certainJumpUrl = jumpUrl.replace("#", "%23")
        val uri = Uri.parse(certainJumpUrl)
        val jumpBean = JumpBean(
            typeMode = typeMode,
            jumpUrl = certainJumpUrl,
            scheme = uri.scheme,
            host = uri.host,
            path = uri.path,
            query = uri.query,
            parameters = uri.getQueryParameter("parameters"),
            customMap = customMap
        )
        if (jumpBean.parameters?.isNotEmpty() == true) {
            try {
                BookLogger.d(TAG, "parseUrl---3")
                // A string that Gson can't read as a flat string map throws and is caught below,
                // which leaves paramObj null.
                val parameters = GsonUtil.getInstance()
                    .fromJson<Map<String, String>>(
                        jumpBean.parameters,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                if (parameters != null) {
                    jumpBean.paramObj = JSONObject(parameters)
                }
            } catch (e: Exception) {
                BookLogger.d(TAG, "parseUrl---4")
                jumpBean.parametersRight = false
                BookLogger.e("parameters解析错误：${jumpBean.parameters}")
            }
        }
        // optString gives "" for a missing key. For example, {"sourceId":"0"} or a URL with no
        // parameters both fall back to the hot source's id.
        val paramSourceId = jumpBean.paramObj?.optString("sourceId") ?: ""
        jumpBean.sourceId = if (TextUtils.isEmpty(paramSourceId) || ("0" == paramSourceId)) {
            HotSourceManager.instance.obtainSourceBean().sourceId
        } else {
            paramSourceId
        }
        return jumpBean
    }

    fun checkScheme(scheme: String?): Boolean {
        val sc = scheme ?: ""
        if (TextUtils.isEmpty(sc)) {
            return false
        }
        return schemeList.contains(sc)
    }

    fun toastVersionTooLow() {
        ToastUtils.show("版本过低，快更新新版本来体验～")
    }
}
