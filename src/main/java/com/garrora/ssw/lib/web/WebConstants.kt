/*
 * Holds analytics event names and query keys for web pages, plus URL building for the H5 host.
 * getUrl joins a WebBean's base URL, or the host picked from AppBuildConfig.envType, with its
 * path. It then appends the query map as key=value pairs.
 */
package com.garrora.ssw.lib.web

import android.text.TextUtils
import com.socks.library.KLog
import com.garrora.app.AppBuildConfig
import com.garrora.tiku.api.web.WebBean

object WebConstants {
    /**
     * 埋点事件 - H5页面加载用时
     */
    const val EVENT_H5_LOAD_DURATION = "h5_load_duration"

    /**
     * 埋点事件 - Hybrid 命中次数
     */
    const val EVENT_HYBRID_HIT_COUNT = "hybrid_hit_count"

    /**
     * 埋点事件 - H5页面加载错误
     */
    const val EVENT_H5_LOAD_ERROR = "h5_load_error"

    /**
     * 埋点事件 - H5页面加载 SSL 错误
     */
    const val EVENT_H5_LOAD_SSL_ERROR = "h5_load_ssl_error"

    /**
     * 埋点事件 - H5页面资源加载错误
     */
    const val EVENT_H5_LOAD_RESOURCE_ERROR = "h5_load_resource_error"

    const val KEY_URL = "url"

    const val KEY_HIT_COUNT = "hit_count"
    const val KEY_TOTAL_COUNT = "total_count"

    /**
     * 问题反馈
     */
    const val VIDEO_FEEDBACK = "problemFeedback"

    /**
     * 视频评分
     */
    const val VIDEO_SCORE = "Rating"

    /**
     * 添加微信公众号
     */
    const val ADD_WECHAT_SERVICE = "addWeChat"

    /**
     * 线上环境
     */
    private const val ONLINE_H5_HOST_BUSINESS: String =
        "https://web.sdk-host.example/ssw-sdk/#/"

    /**
     * 灰度环境
     */
    private const val GRAY_H5_HOST_BUSINESS: String =
        "https://gray-web.sdk-host.example/ssw-sdk/#/"

    /**
     * 测试环境
     */
    private const val TEST_H5_HOST_BUSINESS: String =
        "https://test-web.sdk-host.example/ssw-sdk/#/"


    /**
     * Recomputed on each read, so a change to AppBuildConfig.envType takes effect on the next
     * call; any value other than 1 or 2 gives the online host.
     */
    private val baseUrl: String
        get() {
            val envType: Int = AppBuildConfig.envType
            return if (envType == 1) {
                //灰度环境
                GRAY_H5_HOST_BUSINESS
            } else if (envType == 2) {
                //测试环境
                TEST_H5_HOST_BUSINESS
            } else {
                //线上
                ONLINE_H5_HOST_BUSINESS
            }
        }


    @JvmStatic
    fun getUrl(webBean: WebBean?): String {
        if (webBean != null) {
            var url = webBean.baseUrl
            // This local shadows the environment host property, which is used only when webBean is
            // null or through concatEnvUrl.
            var baseUrl: String
            if (TextUtils.isEmpty(url)) {
                baseUrl = concatEnvUrl(webBean.path)
            } else {
                baseUrl = url
                if (!TextUtils.isEmpty(webBean.path)) {
                    baseUrl += webBean.path
                }
            }
            // An empty map is treated like null, so the URL comes back with no trailing "?".
            var map: Map<String, String>? = webBean.query
            if (map != null) {
                if (map.isEmpty()) {
                    map = null
                }
                if (map != null) {
                    val builder: StringBuilder = StringBuilder(baseUrl)
                    var index = 0
                    for (entry in map.entries) {
                        if (index == 0) {
                            if (baseUrl.contains("?")) {
                                builder.append("&")
                            } else {
                                builder.append("?")
                            }
                        } else {
                            builder.append("&")
                        }
                        builder.append(entry.key)
                        builder.append("=")
                        // A null value from the map becomes an empty value, as in "k=".
                        builder.append(entry.value ?: "")
                        index++
                    }
                    KLog.i("WebConstant", "getUrl: $builder")
                    return builder.toString()
                }
            }
            KLog.i("WebConstant", "getUrl: $baseUrl")
            return baseUrl
        }
        // With no WebBean, the bare environment host is returned, with no path.
        return baseUrl
    }

    @JvmStatic
    fun concatEnvUrl(path: String): String {
        // Plain concatenation: a path of "history" yields the host, which ends in "#/", followed
        // directly by "history".
        return baseUrl + path
    }
}
