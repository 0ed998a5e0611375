package com.garrora.publish.common.views.dsweb

import android.text.TextUtils
import com.garrora.publish.common.network.OkHttpDns
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * web 页面的 WebViewClient 基类：页面里的 GET 资源请求改走 app 的 DNS（OkHttpDns，含 httpdns），
 * 请求失败或非 http(s)/GET 时交回 WebView 自己加载。
 */
open class BookWebDnsClient : WebViewClient() {

    companion object {
        private const val TAG = "BookWebDnsClient"

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .dns(OkHttpDns.getInstance(ContextManager.getContext()))
                .build()
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url?.toString()
        if (TextUtils.isEmpty(url) || !"GET".equals(request.method, true)
            || !(url!!.startsWith("http://") || url.startsWith("https://"))
        ) {
            return super.shouldInterceptRequest(view, request)
        }
        return try {
            val builder = Request.Builder().url(url)
            request.requestHeaders?.forEach { (k, v) -> builder.header(k, v) }
            CookieManager.getInstance().getCookie(url)?.let { builder.header("Cookie", it) }
            val response = client.newCall(builder.build()).execute()
            val body = response.body ?: return super.shouldInterceptRequest(view, request)
            val contentType = body.contentType()
            val mimeType = contentType?.let { "${it.type}/${it.subtype}" } ?: "text/html"
            val encoding = contentType?.charset()?.name() ?: "utf-8"
            val headers = HashMap<String, String>()
            response.headers.names().forEach { name -> response.header(name)?.let { headers[name] = it } }
            val reason = if (TextUtils.isEmpty(response.message)) "OK" else response.message
            WebResourceResponse(mimeType, encoding, response.code, reason, headers, body.byteStream())
        } catch (e: Exception) {
            BookLogger.e(TAG, "shouldInterceptRequest fail: $url ${e.message}")
            super.shouldInterceptRequest(view, request)
        }
    }
}
