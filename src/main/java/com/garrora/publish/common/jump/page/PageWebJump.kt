/*
 * Opens an in-app web view for the url parameter and chooses a landscape or a normal web activity.
 * When the url parses, its host is first checked against the cloud config key web_support_host.
 * Both navigation paths go through getResultUrl, which adds the source id and an optional from
 * value to the url. An empty url shows the version-too-low toast instead of opening anything.
 */
package com.garrora.publish.common.jump.page

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.jump.JumpUtil
import com.garrora.publish.common.jump.bean.JumpBean
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ToastUtils

class PageWebJump : PageBaseJump {
    override fun jump(jumpBean: JumpBean) {
        var url = jumpBean.paramObj?.optString("url").orEmpty()
        val title = jumpBean.paramObj?.optString("title").orEmpty()
        val landscape = jumpBean.paramObj?.optString("landscape").orEmpty()

        if (url.isEmpty()) {
            JumpUtil.toastVersionTooLow()
            return
        }

        // Only the exact string "1" picks the horizontal activity; an empty value or any other
        // value falls back to DsWebViewActivity.
        val path = if (landscape == "1") {
            "/bookcommon/HorizontalWebViewActivity"
        } else {
            "/bookcommon/DsWebViewActivity"
        }

        var uri: Uri? = null
        try {
            uri = Uri.parse(url)
        } catch (e: Exception) {
            BookLogger.e(TAG, "url解析错误：$e")
        }
        if (uri != null) {
            BookLogger.i(TAG,"scheme:${uri.scheme},host:${uri.host},path:${uri.path},query:${uri.query},url:$url")
            // The host, which can be null for a url without one, is what gets checked, so the path
            // and query do not affect the decision.
            CloudConfigUtil.checkConfig(
                "web_support_host",
                "", uri.host
            ) { isExist, isEnable, isPass ->
                BookLogger.i(TAG,"check web_support_host:isExist=$isExist,isEnable=$isEnable,isPass=$isPass")
                // The page is blocked only when the config is enabled and the host fails. For
                // example, isEnable=true with isPass=false shows a toast and opens nothing, while
                // isEnable=false opens the page whatever isPass is.
                if (isEnable && !isPass) {
                    BookLogger.i(TAG,"AppInvalidUrlJump_非法链接:$url")
                    ToastUtils.show("非法链接")
                } else {
                    url = getResultUrl(url, jumpBean)
                    ARouter.getInstance()
                        .build(path)
                        .withString("web_url_load_key", url)
                        .withString("web_url_title_key", title)
                        .navigation()
                }
            }
        } else {
            // When parsing fails there is no host to check, so the page opens without the cloud
            // config check.
            BookLogger.i(TAG,"uri parse exception:url=$url")
            url = getResultUrl(url, jumpBean)
            ARouter.getInstance()
                .build(path)
                .withString("web_url_load_key", url)
                .withString("web_url_title_key", title)
                .navigation()
        }

    }

    /**
     * Builds the extra values: sourceId is always included, and from is added only when customMap
     * has a non-null entry for it. For example, a from of 5 becomes the string "5".
     * UrlConfig.urlAddValue then merges the values into the url.
     */
    private fun getResultUrl(url: String, jumpBean: JumpBean): String {
        val valueList = mutableMapOf<String, String>()
        valueList["sourceId"] = jumpBean.sourceId


        val temp = jumpBean.customMap
        if (temp != null) {
            val from = temp["from"]
            if (from != null) {
                valueList["from"] = from.toString()
            }
        }
        return UrlConfig.urlAddValue(url, valueList)
    }

    companion object {
        private const val TAG = "PageWebJump"
    }
}
